/*
 * Keeps an allow set and a block set of domains, both seeded with fixed defaults, and refreshes
 * them at most once an hour. The refresh first reads a cache file in the app's files directory
 * and, if that is stale or unreadable, fetches the remote system config and rewrites the cache.
 * matchesDomain reads the same shared sets and limit, so its results depend on whether a refresh
 * has run.
 */
package app.traffic

import android.text.TextUtils
import app.account.SyncTask
import app.home.TrafficStateManager
import app.util3.ActivityStack
import com.welnorix.geniex.core.api.response.ConfigItem
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NetworkListManager {

    val instance: NetworkListManager get() = this

    /**
     * Update time in epoch seconds; 0 means never, so the first refresh always proceeds past the
     * age check.
     */
    var lastUpdate: Long = 0
    var limit: Long = 0
    /**
     * Hash sets drop duplicates, and refreshLists relies on add returning false to skip writing
     * repeats to the cache.
     */
    val whiteList: MutableSet<String> = HashSet()
    val blackList: MutableSet<String> = HashSet()

    init { resetLists() }

    fun resetLists() {
        whiteList.clear()
        whiteList.add("app-home.example")
        whiteList.add("service-care.example")
        whiteList.add("pay-gateway.example")
        whiteList.add("merchant-portal.example")
        whiteList.add("wallet-app.example")
        whiteList.add("flutterwave.com")
        whiteList.add("herokuapp.com")
        whiteList.add("203.0.113.10")
        blackList.clear()
    }

    suspend fun refreshLists() {
        // Skips when the last update was under an hour ago, e.g. lastUpdate 1000 and now 4000
        // gives 3000 < 3600.
        if (System.currentTimeMillis() / 1000 - lastUpdate < 3600) return

        // 缓存文件格式：更新时间、limit、阈值、whitelist、域名…、blacklist、域名…
        val file = File(ActivityStack.getInstance().filesDir, "white.list")
        if (file.exists()) {
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(FileReader(file))
                // The first cache line is the update time in seconds; a missing or malformed line
                // throws and is swallowed by the empty catch, which falls through to the network
                // fetch.
                lastUpdate = reader.readLine().toLong()
                resetLists()
                var line = reader.readLine()
                // The cache body is parsed only when the second line is the literal marker;
                // otherwise the lists stay at their defaults.
                if (line == "limit") {
                    line = reader.readLine()
                    val limitText = yp.m_2.s(line)
                    // limit and the line pointer advance only when the conversion yields a value.
                    if (limitText != null) {
                        limit = limitText.toLong()
                        line = reader.readLine()
                    }
                    if (line == "whitelist") line = reader.readLine()
                    // Whitelist entries run until the blacklist marker or end of file.
                    while (line != null && "blacklist" != line) {
                        whiteList.add(line)
                        line = reader.readLine()
                    }
                    if (line == "blacklist") {
                        line = reader.readLine()
                        while (line != null) {
                            blackList.add(line)
                            line = reader.readLine()
                        }
                    }
                    // A fresh cache returns here without a network call, and the finally block
                    // still closes the reader.
                    if (System.currentTimeMillis() / 1000 - lastUpdate < 3600) return
                }
            } catch (_: Exception) {
            } finally {
                closeQuietly(reader)
            }
        }

        var writer: FileWriter? = null
        try {
            val config: ConfigItem? = withContext(Dispatchers.IO) {
                SyncTask().getAppSystemConfig() as ConfigItem?
            }
            val item = config?.item
            // Set before the null check, so an empty response also suppresses retries for an hour;
            // a thrown fetch leaves it unchanged.
            lastUpdate = System.currentTimeMillis() / 1000
            if (item != null) {
                // FileWriter truncates, so the cache is replaced whole.
                writer = FileWriter(file)
                // Refreshes traffic state when a nonzero old limit is raised or the new threshold
                // is 0, e.g. 500 to 800 refreshes, while 0 to 800 only stores 800.
                item.freeFlowThreshold?.toLong()?.let { threshold ->
                    if ((limit != 0L && limit < threshold) || threshold == 0L) {
                        TrafficStateManager.refresh(false, false)
                    }
                    limit = threshold
                }
                writer.write("$lastUpdate\nlimit\n$limit\nwhitelist\n")
                // Reset after the header so defaults are back in the sets; because add then
                // returns false for them, defaults are never written to the cache.
                resetLists()
                item.whiteList?.forEach { rule ->
                    if (TextUtils.isEmpty(rule.domain)) return@forEach
                    // A rule counts when domainStatus is null or 1; any other value skips it.
                    if (rule.domainStatus == null || rule.domainStatus == 1) {
                        if (whiteList.add(rule.domain)) {
                            writer.write("${rule.domain}\n")
                        }
                    }
                }
                // The marker is written even when the server sends no blacklist, so the reader
                // always finds it.
                writer.write("blacklist\n")
                item.blackList?.forEach { rule ->
                    if (TextUtils.isEmpty(rule.domain)) return@forEach
                    if (rule.domainStatus == null || rule.domainStatus == 1) {
                        if (blackList.add(rule.domain)) {
                            writer.write("${rule.domain}\n")
                        }
                    }
                }
            }
        } catch (_: Exception) {
        } finally {
            // Closing also flushes what was written.
            closeQuietly(writer)
        }
    }

    // 命中黑名单返回 true；不走白名单时，未命中白名单也返回 true
    fun matchesDomain(domain: String, useWhiteList: Boolean): Boolean {
        for (bk in blackList) {
            if (yp.f_2.t(domain, bk, false)) return true
        }
        if (!useWhiteList) {
            for (wk in whiteList) {
                if (yp.f_2.t(domain, wk, false)) return false
            }
            return true
        }
        // With useWhiteList true, the allow set is never consulted, so a domain not blocked yields
        // false.
        return false
    }

    override fun toString(): String =
        "white list is $whiteList \n black list is $blackList"

    private fun closeQuietly(closeable: Closeable?) {
        try { closeable?.close() } catch (_: Exception) {}
    }
}
