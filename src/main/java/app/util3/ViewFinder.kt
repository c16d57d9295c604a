package app.util3

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBindings
import com.welnorix.geniex.core.api.response.OtherAccountInfo

/**
 * Looks a view up among the descendants of root (root itself is not matched), as generated view
 * bindings do. Null when no such view exists.
 */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, root: View): T? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    fun findChildView(id: Int, root: View): View? = findChildViewById<View>(id, root)

    @JvmStatic
    fun <T : View> find(id: Int, root: View): T? = findChildViewById(id, root)

    @JvmStatic
    fun findView(id: Int, root: View): View? = findChildViewById<View>(id, root)

    @JvmStatic
    fun findById(id: Int, root: View): View? = findChildViewById<View>(id, root)

    @JvmStatic
    fun findChild(id: Int, root: View): View? = findChildViewById<View>(id, root)

    /**
     * Asks whether to buy for the friend's account: title, the friend's name and phone and the
     * product, with a confirm button that runs onConfirm and a cancel button.
     */
    @JvmStatic
    fun buyFriendDialog(
        context: Context,
        account: OtherAccountInfo,
        title: String,
        product: String,
        onConfirm: () -> Any?,
    ): Dialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(listOfNotNull(account.userName, account.phone, product).joinToString("\n"))
        .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel, null)
        .create()
}
