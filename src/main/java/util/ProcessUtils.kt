package util

/** Runs shell commands in a child process. */
object ProcessUtils {
    /** Starts [command]; the caller reads the process's streams and destroys it. */
    @JvmStatic
    fun exec(command: String): Process = Runtime.getRuntime().exec(command)
}
