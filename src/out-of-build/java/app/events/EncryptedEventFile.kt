/*
 * Keeps an on-disk buffer of encrypted event lines behind a fixed 32808-byte header, and also
 * serves as a referrer-setup listener and a value provider, depending on what value holds. The
 * path constructor creates the file and allocates the shared buffer once. It writes a fresh header
 * only into files shorter than MAX_BYTES. readBuffer later loads that header back into the same
 * shared buffer under an exclusive file lock, decrypts each line with the password the header
 * names, and keeps the JSON lines that have tid and event. readBuffer needs a path construction to
 * have run first in the process, since buffer starts null.
 */
package app.events

import android.content.Context
import android.os.BaseBundle
import android.os.Bundle
import android.util.Log
import appcore.AppInject
import common.ClientLog
import common.CollectionUtils
import config.GlobalConfig
import crypto.EventCipher
import eventbuffer.BufferReader
import factory.ValueFactory
import holder.ConfigHolder
import logging.AppLogger
import provision.ValueSource
import referrerclient.ReferrerClient
import referrerlistener.ReferrerStateListener
import referrerreport.ReferrerReporter
import referrerservice.ReferrerServiceConnection
import tracking.DebugLog
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import org.json.JSONObject

/**
 * A file on the disk that stores events, acts as a buffer.
 */
class EncryptedEventFileUnreached : BufferReader, ReferrerStateListener, ValueFactory {

    companion object {
        /**
         * Also the bound of the header loop, so slot indices run 0, 4, ..., 8188, and the length
         * under which the path constructor rewrites the header.
         */
        const val MAX_BYTES = 1 shl 13 // 8k

        @JvmField
        var buffer: ByteBuffer? = null
    }

    @JvmField
    val value: Any

    constructor(value: Any) {
        this.value = value
    }

    constructor() {
        value = ArrayList<Any?>()
    }

    /**
     * Reads and decrypts the stored lines and returns those that carry both "tid" and "event",
     * joined by newlines.
     */
    override fun readBuffer(): String {
        val file = value as File
        val res = StringBuilder()
        // Password list from the global config; the header's int at byte 4 indexes into it, so
        // with an empty list nothing can be decrypted and the read stops before the file is
        // opened.
        val onReferrerResult =
            ((AppInject.injector().module.configHolder as ConfigHolder).value as GlobalConfig).passwords
        if (CollectionUtils.isEmpty(onReferrerResult)) {
            AppLogger.debug("readBuffer passwords is empty")
            return ""
        }
        var outChannel: FileChannel? = null
        var outLock: FileLock? = null
        var raf: RandomAccessFile? = null
        // The exclusive lock is held for the whole read and released in the finally block, so
        // other processes that lock the file wait until the lines are read.
        try {
            // Create a random access file stream
            raf = RandomAccessFile(file, "rw")
            // Get the file's read and write access
            outChannel = raf.getChannel()
            // Get exclusive file lock
            outLock = outChannel.lock()

            // put the stream position at the start
            raf.seek(0)
            // read the header to buffer
            raf.read(buffer!!.array(), 0, 32808)

            // Reading the full 32808-byte header leaves the file pointer at the first encrypted
            // line, so the line reads below run in sequence; an index outside the password list
            // throws into the outer catch, which deletes the file, and a null entry returns an
            // empty string.
            val cipher = onReferrerResult[buffer!!.getInt(1 * 4)] as ByteArray?
            if (cipher != null) {
                val crypto = EventCipher(cipher)
                var first = true
                run {
                    var i = 0
                    while (i < buffer!!.getInt(0)) {
                        val line: String
                        if (i == 0) {
                            val lineSize = buffer!!.getInt((i + 10) * 4)
                            // read first line to string line
                            val bytes = ByteArray(lineSize)
                            raf.read(bytes, 0, lineSize)
                            line = String(crypto.decrypt(bytes))
                        } else {
                            // calculate size with previous & current value
                            val lineSize: Int =
                                buffer!!.getInt((i + 10) * 4) - buffer!!.getInt((i + 9) * 4)
                            val bytes = ByteArray(lineSize)
                            raf.read(bytes, 0, lineSize)
                            line = String(crypto.decrypt(bytes))
                        }
                        try {
                            val obj = JSONObject(line)
                            // Lines without both keys are dropped silently, and a line that fails
                            // to parse is logged and skipped without stopping the loop; newlines
                            // go only between kept lines.
                            if (obj.has("tid") && obj.has("event")) {
                                if (!first) {
                                    res.append("\n")
                                }
                                res.append(line)
                                first = false
                            }
                        } catch (e: Exception) {
                            AppLogger.error(Log.getStackTraceString(e))
                        }
                        i++
                    }
                }
            }
        } catch (e: Exception) {
            // A failure while reading or decrypting deletes the whole file, losing every stored
            // line, while any lines already collected are still returned.
            AppLogger.error(Log.getStackTraceString(e))
            // exception then delete all file
            if (file.delete()) AppLogger.info("file deleted")
        } finally {
            // The lock is released before its channel is closed, and the file is closed in a
            // separate try so that a failure in the first step still lets it close.
            try {
                if (outLock != null) outLock.release()
                outChannel?.close()
            } catch (ignored: IOException) {
                AppLogger.error(Log.getStackTraceString(ignored))
            }

            try {
                raf?.close()
            } catch (ignored: IOException) {
                AppLogger.error(Log.getStackTraceString(ignored))
            }
        }
        return res.toString()
    }

    /**
     * Only response code 0 reads the referrer; codes 1 and 2 are logged, and any other code is
     * ignored.
     */
    override fun onSetupFinished(responseCode: Int) {
        val client = value as ReferrerClient
        if (responseCode != 0) {
            if (responseCode == 1) {
                DebugLog.log("referrer", "SERVICE_UNAVAILABLE")
                return
            }
            if (responseCode == 2) {
                DebugLog.log("referrer", "FEATURE_NOT_SUPPORTED")
                return
            }
        } else {
            try {
                // The referrer string must be present (a null throws), and anything thrown in this
                // block is swallowed, so a failed report also skips the teardown below.
                val bundle: BaseBundle = client.getReferrerDetails().bundle as Bundle
                val referrer: String = bundle.getString("install_referrer")!!
                ReferrerReporter.report(
                    bundle.getLong("referrer_click_timestamp_seconds"),
                    bundle.getLong("install_begin_timestamp_seconds"),
                    referrer,
                    bundle.getBoolean("google_play_instant")
                )
                // After reporting, the client is set to state 3 and its service connection is
                // unbound and cleared, along with the service reference.
                client.clientState = 3
                val connection = client.serviceConnection as ReferrerServiceConnection?
                if (connection != null) {
                    ClientLog.verbose("Unbinding from service.")
                    (client.context as Context).unbindService(connection)
                    client.serviceConnection = null
                }
                client.service = null
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Reads the package name from the Context that the ValueSource yields; a null name raises the
     * NullPointerException below instead of being returned.
     */
    override fun get(): Any {
        val packageName = ((value as ValueSource).get() as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    constructor(path: String) {
        val file = File(path)
        value = file
        // A failure to create the file is only logged, and construction goes on.
        if (!file.exists()) {
            try {
                if (file.createNewFile()) AppLogger.info("EncryptFile created")
            } catch (e: Exception) {
                AppLogger.error(Log.getStackTraceString(e))
            }
        }
        // 40-byte header followed by 8192 int slots
        if (buffer == null) buffer = ByteBuffer.allocate(32808)

        // header   : int at 0 holds the number of stored lines
        //            int at 4 holds the current password index
        // line end offsets are stored from byte 40 on
        var outChannel: FileChannel? = null
        var outLock: FileLock? = null
        var raf: RandomAccessFile? = null
        // Only files shorter than MAX_BYTES get a fresh header; a new file is 0 bytes and becomes
        // 32808 after the write, so later constructions on the same path keep its header and
        // lines.
        try {
            // Create a random access file stream
            if (file.length() < MAX_BYTES) {
                raf = RandomAccessFile(file, "rw")
                // Get the file's read and write access
                outChannel = raf.getChannel()
                outLock = outChannel.lock()
                // Initialize header
                buffer!!.putInt(0, 0)
                // The password index current at creation is stored at byte 4, so readBuffer later
                // decrypts with that same entry even if the current password changes.
                val pwdIndex: Int = AppInject.injector().module.currentPassword().first as Int
                buffer!!.putInt(4, pwdIndex)
                // For each i = 0, 4, ..., 8188, the value i goes into the int at byte (i+10)*4,
                // e.g. i = 4 puts 4 at byte 56.
                for (i in 0 until MAX_BYTES step 4) {
                    buffer!!.putInt((i + 10) * 4, i)
                }
                // put the stream write position at the start
                raf.seek(0)
                // overwrite to file
                raf.write(buffer!!.array())
            }
        } catch (e: Exception) {
            AppLogger.error(Log.getStackTraceString(e))
        } finally {
            try {
                if (outLock != null) outLock.release()
                outChannel?.close()
            } catch (ignored: IOException) {
                AppLogger.error(Log.getStackTraceString(ignored))
            }

            try {
                raf?.close()
            } catch (ignored: IOException) {
                AppLogger.error(Log.getStackTraceString(ignored))
            }
        }
    }
}
