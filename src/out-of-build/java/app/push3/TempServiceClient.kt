/*
 * Bundles three roles into one object whose three untyped fields and one flag mean different
 * things depending on how it was set up. The roles are: a config file store under the app files
 * directory, a client that binds to a remote service and calls it through a Parcel transaction,
 * and a mutex-guarded slot holding the current coroutine Job. Each method casts the fields to the
 * types it expects, so it relies on a constructor, or setDirectory, having filled them for its
 * role.
 */
package app.push3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import app.callbacks.OwnerCallback
import app.config.AppConfig
import app.config.CoroutineAbort
import app.config.CounterStateChange
import app.core2.DelegatingHolder
import app.device.telemetry.BindingCallback
import app.jobs.JobOwner
import app.logging.AppLogger
import app.overlay.Logger2
import app.silver.ISilverService
import app.silver.SilverServiceProxy
import app.util3.FileCodec
import app.util3.FileOps
import app.util3.ServiceDetector
import kotlin.jvm.Volatile
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File

/**
 * The config methods read contextOrKey as the byte array passed to FileCodec. bindTempService
 * reads it as a Context, and cancelAndWait reads it as a JobOwner.
 */
class TempServiceClientUnreached {
    // 共享字段：存放的内容取决于所用的构造函数
    @JvmField
    var contextOrKey: Any? = null

    /**
     * Read as the config directory path, the bound ISilverService, or the Mutex guarding the job
     * slot.
     */
    @JvmField
    var dirOrService: Any? = null

    /**
     * Read as the config file path, the BindingCallback given to bindService, or the Job currently
     * recorded.
     */
    @JvmField
    var pathOrConnection: Any? = null

    /**
     * For the config methods, true means the directory is known to exist; constructors that set it
     * skip the directory check. In cancelAndWait, true lets a still-active job be cancelled and
     * replaced.
     */
    @JvmField
    var dirChecked = false

    constructor(context: Context) {
        contextOrKey = context
        pathOrConnection = BindingCallback(0, this)
        dirChecked = true
    }

    constructor(kind: Int) {
        when (kind) {
            6 -> pathOrConnection = OwnerCallback(5, this)
            else -> {
                contextOrKey = Any()
                dirOrService = ArrayList<Any?>()
                pathOrConnection = ArrayList<Any?>()
                dirChecked = true
            }
        }
    }

    /**
     * Leaves every field null and dirChecked false, which is the state the config methods expect
     * before setDirectory runs.
     */
    constructor()

    /**
     * An empty or null name keeps the current paths. For example, "cfg" gives <filesDir>/cfg and
     * <filesDir>/cfg/remote_config.cfg. If that folder cannot be created, the file goes directly
     * into filesDir.
     */
    fun setDirectory(directory: String?) {
        if (TextUtils.isEmpty(directory)) return
        this.dirOrService = "${AppConfig.instance.filesDir}${File.separator}${directory}"
        if (!ensureDirectory()) {
            this.dirOrService = AppConfig.instance.filesDir.path
        }
        this.pathOrConnection = "${this.dirOrService as String}${File.separator}remote_config.cfg"
    }

    fun ensureDirectory(): Boolean {
        // The check repeats until it succeeds once. After that the result is cached and the
        // directory is not examined again.
        if (!dirChecked) {
            val file = File(dirOrService as String)
            try {
                dirChecked = if (file.exists()) true else file.mkdirs()
            } catch (e: Exception) {
                // An exception leaves dirChecked false, so the method returns false and the next
                // call tries again.
                AppLogger.logError(Log.getStackTraceString(e))
            }
        }
        return dirChecked
    }

    fun saveConfig(value: String?) {
        // Nothing is written until setDirectory has given a path, or when the directory cannot be
        // made.
        if (TextUtils.isEmpty(dirOrService as String?) || !ensureDirectory()) {
            return
        }
        val file = File(pathOrConnection as String)
        try {
            FileCodec.write(file, value, contextOrKey as ByteArray?)
        } catch (e: Exception) {
            // A write failure is reported under "bufferSave". If the config path is a directory,
            // it is then removed.
            CounterStateChange.storeFromIntents(CoroutineAbort(e, "bufferSave"))
            try {
                if (file.isDirectory) {
                    FileOps.removePath(AppConfig.instance, pathOrConnection as String?)
                }
            } catch (ex: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun readConfig(): String? {
        // Returns null, the same as a read failure, when no directory is set or it cannot be made.
        if (TextUtils.isEmpty(dirOrService as String?) || !ensureDirectory()) {
            return null
        }
        val file = File(pathOrConnection as String)
        try {
            return FileCodec.read(file, contextOrKey as ByteArray?)
        } catch (e: Exception) {
            try {
                // A failed read is reported with the exception class name and the file length,
                // then the file is deleted, so the next read finds no file.
                val bundle = Bundle()
                bundle.putString("e", e.javaClass.simpleName)
                bundle.putLong("len", file.length())
                CounterStateChange.storeFromIntents(CoroutineAbort(bundle, "bufferRead"))
                FileOps.removeFile(AppConfig.instance, file)
            } catch (ex: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * 绑定远程服务
     */
    fun bindTempService() {
        val intent = Intent("com.silver.service.TEMP_SERVICE")
        val context = contextOrKey as Context
        val applicationContext = context.applicationContext

        val popupIntent = Intent("com.silver.service.POPUP_SERVICE")
        popupIntent.setPackage("com.geniex.vsimhelper")
        try {
            // Records whether any service answers the popup action in the second package, and that
            // result picks the package the temp service intent targets. If the query throws, the
            // previous ServiceDetector value is kept.
            ServiceDetector.isInstalled =
                applicationContext.packageManager.queryIntentServices(popupIntent, 0).size > 0
        } catch (e: Throwable) {
        }
        intent.setPackage(if (!ServiceDetector.isInstalled) "com.skyroam.silverhelper" else "com.geniex.vsimhelper")
        try {
            // Binding results arrive in the BindingCallback stored by the Context constructor. A
            // bind failure is only logged.
            context.bindService(intent, pathOrConnection as BindingCallback, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            Logger2.logThrowable("PushService", "bind service", e)
        }
    }

    /**
     * 加载服务至远程
     */
    suspend fun loadSilverService(list: ArrayList<*>?): Boolean {
        // If no service is bound yet, the method waits five seconds once and then uses whatever is
        // bound. If there is still none, the non-null assertion throws, and that is caught and
        // returned as false.
        val service = dirOrService as ISilverService?
        if (service == null) {
            Logger2.logTagged("PushService", "silverService is null, delay 5s")
            delay(5000L)
        }
        return try {
            val proxy = (dirOrService as ISilverService?)!! as SilverServiceProxy
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken("com.skyroam.silverhelper.ITempService")
                data.writeList(list)
                proxy.remote.transact(2, data, reply, 0)
                // readException rethrows an error reported by the remote side, so that error also
                // ends in the false result below.
                reply.readException()
            } finally {
                // Both parcels are recycled whether or not the call fails.
                reply.recycle()
                data.recycle()
            }
            true
        } catch (e: Throwable) {
            Logger2.logThrowable("PushService", "load silver", e)
            false
        }
    }

    /** 任务结束时清除记录 */
    suspend fun releaseJob(job: Job) {
        val mutex = dirOrService as Mutex
        mutex.withLock {
            // The slot is cleared only if it still holds this job, so a job that has already
            // replaced it is kept.
            if (job === pathOrConnection as Job?) {
                pathOrConnection = null
            }
        }
    }

    /** 取消并等待上一个任务结束后记录新任务；上一个任务仍在运行且不允许替换时返回 false */
    suspend fun cancelAndWait(job: Job): Boolean {
        val mutex = dirOrService as Mutex
        mutex.withLock {
            val current = pathOrConnection as Job?
            if (current != null && current.isActive && !dirChecked) {
                return false
            }
            // Cancelling and joining while the lock is held means the old job has fully ended
            // before the new one is stored. It also stops two callers from recording jobs at the
            // same time.
            current?.cancel(DelegatingHolder(contextOrKey as JobOwner))
            current?.join()
            pathOrConnection = job
            return true
        }
    }

    companion object {
        /**
         * Volatile makes a value written by one thread visible to readers on others.
         */
        @Volatile
        @JvmField
        var instance: TempServiceClient? = null
    }
}
