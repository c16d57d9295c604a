/*
 * Presents the daily points sign-in as a TaskInfo with fixed answers: id -10, count -1, no
 * priority, title or subtitle, disabled, finished and status 1. url() returns the task name, and
 * refresh() does nothing. The default name is read from a string resource when the object is
 * built, so the app context must already be set up by then.
 */
package app.points2

import com.welnorix.geniex.R

import app.util3.Resources
import app.account.TaskInfo

data class IntegralSignInTask(
    private val taskName: String = Resources.appContext().getString(R.string.integral_sign_in),
    private val integralCount: Int = 10
) : TaskInfo {
    override fun getName(): String {
        return taskName
    }

    override fun getCount(): Int {
        return -1
    }

    override fun getPriority(): Int? {
        return null
    }

    override fun getEnabled(): Boolean {
        return false
    }

    override fun url(): String {
        return taskName
    }

    override fun getId(): Int {
        return -10
    }

    override fun refresh() {

    }

    override fun getTitle(): String? {
        return null
    }

    override fun getSubtitle(): String? {
        return null
    }

    override fun getStatus(): Int {
        return 1
    }

    /**
     * getIndex reports the points amount, which defaults to 10, and not a position in a list.
     */
    override fun getIndex(): Int {
        return integralCount
    }

    override fun isFinished(): Boolean {
        return true
    }
}
