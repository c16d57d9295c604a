/*
 * Gathers unrelated helpers behind one class that implements several hook interfaces. The
 * companion holds stateless helpers for HTTP responses, protocol lists and hop-by-hop headers, a
 * styled-attribute reader, a plain GET opener and a VM check. The instance methods supply a lazily
 * created UpgradeManager singleton, rebuild named component records, and return new objects for
 * the provider and builder interfaces. The session, error and failure callbacks do nothing, and
 * resolveFile returns null. AppUtils keeps no fields of its own; the shared state it touches is
 * UpgradeManager.instance.
 */
package app.util2

import app.tasks.ActionHandler
import ads.AdsClientHook
import android.content.Context
import android.graphics.Rect
import buffer.ProtocolBuffer
import builders.DefaultBuilder
import com.google.firebase.components.ComponentRegistrar
import components.ComponentProcessor
import components.ComponentRecord
import config.ConfigHook
import contexts.ThreadSafeHook
import crash.CrashReporter
import flow.FlowHandlerImpl
import app.http.HttpRequest
import http.Protocol
import listeners.SessionListener
import lists.ListUtils2
import logging.LogSink
import net.ConnectionWrapper
import provider.ComponentData
import provider.ComponentHolder
import provider.ComponentProvider
import res.StyleableIds
import session.SessionData
import styles.Default
import styles.StyleLoader
import app.tagged.TaggedHolder
import threads.ThreadPool
import app.util4.UpgradeManager
import util.Preconditions
import util.StyleHelper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

class AppUtils : ComponentProvider, SessionListener, AdsClientHook, LogSink, ThreadSafeHook, ConfigHook, CrashReporter, ComponentProcessor {

    companion object {
        /** Returns a copy of [response] without its body, or [response] itself when it has none. */
        fun withoutBody(response: HttpRequest?): HttpRequest? {
            // A null response skips the branch and comes back as null.
            if (response?.body != null) {
                val builder = response.toBuilder()
                builder.body = null
                return builder.build()
            }
            return response
        }

        /** Names of the given protocols, leaving out HTTP/1.0. */
        fun toProtocolNames(protocols: List<Protocol>): ArrayList<String> {
            // tls keeps every protocol other than HTTP_1_0, in input order, including duplicates.
            val tls = ArrayList<Protocol>()
            for (protocol in protocols) {
                if (protocol != Protocol.HTTP_1_0) {
                    tls.add(protocol)
                }
            }
            val strings = ArrayList<String>(ListUtils2.collectionSize(tls))

            for (protocol in tls) {
                strings.add(protocol.protocolName)
            }
            return strings
        }

        /** Writes each protocol name prefixed by its length. */
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val byteString = ProtocolBuffer()
            val tls = toProtocolNames(protocols)
            for (tlsName in tls) {
                // Example: a protocol named "h2" is written as the length 2 followed by h2. An
                // HTTP_1_0 entry adds nothing.
                byteString.writeByte(tlsName.length)
                byteString.writeString(tlsName)
            }
            return byteString.readBytes(byteString.size)
        }

        fun fromStyle(context: Context, i: Int): AppUtils {
            // A style resource of 0 is rejected before any attributes are read.
            Preconditions.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", i != 0)

            val obtainStyledAttributes = context.obtainStyledAttributes(i, StyleableIds.calendarItem)

            // Attribute indices 0, 2, 1 and 3 become left, top, right and bottom of the Rect. An
            // attribute that is not set gives 0.
            val dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(0, 0)
            val dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0)
            val dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0)
            val dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0)

            val rect = Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4)

            StyleHelper.read(context, obtainStyledAttributes, 4)

            StyleHelper.read(context, obtainStyledAttributes, 9)

            StyleHelper.read(context, obtainStyledAttributes, 7)

            obtainStyledAttributes.getDimensionPixelSize(8, 0)

            StyleLoader.load(
                context,
                obtainStyledAttributes.getResourceId(5, 0),
                obtainStyledAttributes.getResourceId(6, 0),
                Default(0)
            ).apply()

            // The TypedArray is recycled after its last read and must not be used after this line.
            obtainStyledAttributes.recycle()

            val calendarItemStyle = AppUtils()

            Preconditions.checkDimension(rect.left)
            Preconditions.checkDimension(rect.top)
            Preconditions.checkDimension(rect.right)
            Preconditions.checkDimension(rect.bottom)

            return calendarItemStyle
        }

        fun openGetConnection(s: String): ConnectionWrapper {
            // The cast holds for http and https URLs, since HttpsURLConnection extends
            // HttpURLConnection; other schemes throw ClassCastException. A failing connect throws
            // IOException to the caller.
            val connection = URL(s).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            return ConnectionWrapper(connection)
        }

        fun isDalvikVm(): Boolean {
            // If the property is missing it reads as null, which does not equal "Dalvik", so the
            // result is false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        /** False for hop-by-hop headers. */
        fun isEndToEndHeader(str: String?): Boolean {
            // Matching ignores case, so "keep-alive" returns false. A null str equals none of the
            // names and returns true.
            return !str.equals("Connection", ignoreCase = true) && !str.equals(
                "Keep-Alive",
                ignoreCase = true
            )
                    && !str.equals("Proxy-Authenticate", ignoreCase = true)
                    && !str.equals("Proxy-Authorization", ignoreCase = true)
                    && !str.equals("TE", ignoreCase = true)
                    && !str.equals("Trailers", ignoreCase = true)
                    && !str.equals("Transfer-Encoding", ignoreCase = true)
                    && !str.equals("Upgrade", ignoreCase = true)
        }
    }

    fun getInstance(): UpgradeManager {
        // Double-checked creation: the instance is read without a lock, then read again under this
        // AppUtils object's lock before one is created. Callers that hold different AppUtils
        // objects use different locks.
        var instance = UpgradeManager.instance
        if (instance == null) {
            synchronized(this) {
                instance = UpgradeManager.instance
                if (instance == null) {
                    instance = UpgradeManager()
                    // enabled is set to true before the new instance is stored in
                    // UpgradeManager.instance.
                    instance?.enabled = true
                    UpgradeManager.instance = instance
                }
            }
        }
        return instance!!
    }

    override fun processComponents(component: ComponentRegistrar): List<ComponentRecord> {
        val components = ArrayList<ComponentRecord>()
        @Suppress("UNCHECKED_CAST")
        for (original in component.components as List<ComponentRecord>) {
            var componentRecord = original
            val s = componentRecord.name
            // Records without a name pass through unchanged. A named record is rebuilt with its
            // other fields kept and an ActionHandler built from 7, the name and the original
            // record in the sixth slot.
            if (s != null) {
                componentRecord = ComponentRecord(
                    s,
                    componentRecord.type,
                    componentRecord.version,
                    componentRecord.flags,
                    componentRecord.deps,
                    ActionHandler(7, s, componentRecord),
                    componentRecord.instantiator
                )
            }
            components.add(componentRecord)
        }
        return components
    }

    /**
     * These three callbacks ignore their arguments.
     */
    override fun onSessionStart(data: SessionData, session: TaggedHolder) {
    }

    override fun onError(err: Exception, str: String) {
    }

    override fun onFailure(err: Throwable, str: String, f: Float) {
    }

    override fun get(): Any {
        // Each call creates a new single-thread executor wrapped in a ThreadPool.
        return ThreadPool(1, Executors.newSingleThreadExecutor())
    }

    override fun resolveFile(data: SessionData): File? {
        // No file is resolved for any session.
        return null
    }

    override fun create(): Any {
        return DefaultBuilder()
    }

    override fun createHolder(componentData: ComponentData): ComponentHolder {
        // The holder is built from five fields copied from componentData.
        return FlowHandlerImpl(
            componentData.name,
            componentData.type,
            componentData.version,
            componentData.flags,
            componentData.deps
        )
    }
}
