package util

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.webkit.WebView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import widgets.DialogBuilder

/** The app's confirmation dialogs. */
object Dialogs {
    @JvmStatic
    fun builder(context: Context): DialogBuilder = DialogBuilder(context)
}

object DialogHelper {
    @JvmStatic
    fun createBuilder(context: Context): DialogBuilder = DialogBuilder(context)
}

/** A dialog listing the rows of a RecyclerView adapter, the adapter handling the picks itself. */
class ListDialogBuilder(val context: Context) {
    private var title: CharSequence? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    private var checkedItem = -1

    fun setTitle(@StringRes titleId: Int) = apply { title = context.getText(titleId) }

    /**
     * Lists [adapter]'s rows. The adapter marks the checked row and handles the clicks itself, so
     * [checkedItem] only scrolls that row into view and a list click goes to no [listener].
     */
    fun setSingleChoiceItems(adapter: RecyclerView.Adapter<*>, checkedItem: Int, listener: DialogInterface.OnClickListener?) = apply {
        this.adapter = adapter
        this.checkedItem = checkedItem
    }

    fun create(): AlertDialog {
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ListDialogBuilder.adapter
            if (checkedItem >= 0) scrollToPosition(checkedItem)
        }
        return AlertDialog.Builder(context).setTitle(title).setView(list).create()
    }
}

fun newAlertDialogBuilder(context: Context): ListDialogBuilder = ListDialogBuilder(context)

/** A short toast of [message]; nothing shows for null or empty text. */
fun showToast(message: CharSequence?) = ToastHelper.show(message)

/** Stops [webView] and frees it; a null view is left alone. */
object WebViewUtils {
    @JvmStatic
    fun destroy(webView: WebView?) {
        if (webView == null) return
        webView.stopLoading()
        (webView.parent as? android.view.ViewGroup)?.removeView(webView)
        webView.removeAllViews()
        webView.destroy()
    }
}
