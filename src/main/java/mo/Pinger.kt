/*
 * Composes a ping argument string from the options and host, runs it as a process, and wraps
 * stdout, stderr and the start time in a PingResponse. The running flag stays true only while ping
 * executes.
 */
package mo

import android.util.Base64
import android.util.Log
import util.ProcessUtils

class Pinger {
    var host = "127.0.0.1"
    val options = hashSetOf<Option>()
    @Volatile
    var running = false


    /**
     * The two options are shared companion instances, so setting their values here changes them
     * for every Pinger.
     */
    init {
        timeoutOption.value = 1
        options.add(timeoutOption)
        countOption.value = 1
        options.add(countOption)
    }

    companion object {
        public val countOption = Option("-c")
        public val timeoutOption = Option("-W")

        /**
         * Allows only letters, digits and the characters . - : _ %, and rejects a leading dash so
         * the host cannot be read as a flag.
         */
        private fun isValidHost(host: String): Boolean {
            return host.isNotEmpty() && !host.startsWith("-") &&
                host.all { it.isLetterOrDigit() || it in ".-:_%" }
        }

        fun ping(pinger: Pinger): PingResponse {
            if (!isValidHost(pinger.host))
                return PingResponse(pinger.host, "", "invalid host", System.currentTimeMillis())
            val stringBuilder = StringBuilder()
            for (option in pinger.options) {
                stringBuilder.append(" ").append(option.parameter)
                option.value?.let { stringBuilder.append(it) }
            }
            val composedHost = stringBuilder.append(" ").append(pinger.host).toString()


            var errOutString = ""
            var outString = ""
            pinger.running = true
            val timestamp = System.currentTimeMillis()
            if (composedHost.isEmpty())
                return PingResponse("", "", "arguments should not be empty", timestamp)
            try {
                // Runs the Base64-decoded command name followed by the composed arguments.
                val process: Process = ProcessUtils.exec(Base64.decode("cGluZw==", Base64.DEFAULT).decodeToString() + composedHost) /** Executing the command **/
                outString = process.inputStream.bufferedReader().readText()
                errOutString = process.errorStream.bufferedReader().readText()
                process.destroy()
            } catch (e: Exception) { errOutString = e.message.orEmpty() } finally {
                pinger.running = false
                Log.d("ping", "args: $composedHost")
                if (outString.isNotEmpty())
                    Log.d("ping", "stdOut: $outString")
                if (errOutString.isNotEmpty())
                    Log.e("ping", "errOut: $errOutString")
            }

            // substringAfter drops only the leading space, so the target still holds the option
            // flags before the host.
            return PingResponse(composedHost.substringAfter(" "), outString, errOutString, timestamp)
        }
    }
}
