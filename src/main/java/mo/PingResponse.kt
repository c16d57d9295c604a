/*
 * Holds the output of one ping run and, on construction, parses its summary into packet loss,
 * total time and round-trip statistics. Parsing runs only when the output contains the rtt summary
 * line; otherwise every metric stays zero. Equality and hashing use the four constructor values,
 * not the parsed fields.
 */
package mo

import java.util.Scanner

class PingResponse(
    val target: String,
    val output: String,
    val error: String,
    val timestamp: Long
) {

    var loss = 0f
    var time  = 0
    var min = 0f
    var avg = 0f
    var max = 0f
    var mdev = 0f
    /**
     * True only when the output has the rtt summary line, and this gates all parsing below.
     */
    val success = output.contains("rtt min/avg/max/mdev = ")


    init {
        if(success){
            // A parse failure is printed, and any metrics already parsed keep their values.
            try {
                // Parses the summary lines of the ping output
                val scanner = Scanner(output)
                while (scanner.hasNext()) {
                    val line = scanner.nextLine()
                    if (line.contains("packet loss, time")) {
                        // For example, "3 packets transmitted, 3 received, 0% packet loss, time
                        // 2003ms" gives the tokens 0%, packet, loss,, time and 2003ms, so loss
                        // comes from the token before "packet" and time from the token after
                        // "time".
                        val content: List<String> = line.substringAfter("received,", "").trim().split(" ")
                        for ((index, item) in content.withIndex()){
                            if (item == "packet"){
                                content.getOrNull(index - 1)?.let { loss = (it.substring(0, it.indexOf("%"))).toFloat() }
                            }
                            if (item == "time"){
                                content.getOrNull(index + 1)?.let { time = (it.substring(0, it.indexOf("ms"))).toInt() }
                            }
                        }
                    } else if (line.contains("rtt min/avg/max/mdev = ")){
                        var content = line.substringAfter("rtt min/avg/max/mdev = ").trim()
                        // Removes the last two characters, the "ms" unit, before splitting on "/"
                        // into min, avg, max and mdev.
                        content = content.substring(0, content.length - 2)
                        val pieces: List<String> = content.split("/")
                        min = pieces[0].toFloat()
                        avg = pieces[1].toFloat()
                        max = pieces[2].toFloat()
                        mdev = pieces[3].toFloat()
                    }
                }
                scanner.close()
            } catch (e: Exception) { e.printStackTrace()}
        }

    }


    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PingResponse) return false
        val that = o
        if (target != that.target) return false
        if (output != that.output) return false
        if (error != that.error) return false
        return timestamp == that.timestamp
    }

    override fun hashCode(): Int {
        var result = target.hashCode()
        result = 31 * result + output.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        // Builds a JSON-like fragment by hand, with every value quoted as a string, numbers and
        // success included.
        return "\"PingResponse\": { \"target\": \"" + target + "\", \"timestamp\": \"" + timestamp + "\", \"success\": \"" + success + "\", \"loss\": \"" + loss + "\", \"time\": \"" + time + "\", \"min\": \"" + min + "\", \"avg\": \"" + avg + "\", \"max\": \"" + max + "\", \"mdev\": \"" + mdev + "\" }"
    }

}
