/*
 * Shows earn items in a RecyclerView, plus an info icon that opens a tips dialog. Init inflates
 * the layout, attaches a lazily built adapter and wires the icon to EarnTipsClickListener, which
 * calls the companion showTipsDialog with this layout. setEarnInfoList and setEarnInfoTips feed
 * the data, and the dialog reads whatever tips and callback were stored last.
 */
package com.galviza.gcd.sdk.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galviza.gcd.sdk.PaymentEarnAdapter
import com.galviza.gcd.sdk.ModelPaymentEarnItem
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.util.SizeUtils
import app.ui.dialog2.BaseDialog

open class ModelPaymentEarnLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context,attrs,defStyle) {
    /**
     * Filled by findCachedView; entries are only added, never removed.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private var earnTips:String?=null

    /**
     * Runs just before the tips dialog is built; it starts as a no-op rather than null.
     */
    private var tipsClickListener:(() -> Unit)?=NoOpTipsClickAction

    /**
     * Held as a Lazy, so the adapter is created on first read, which happens in init.
     */
    private val paymentEarnAdapterLazy = lazy(
        EarnAdapterFactory
    )
    val paymentEarnAdapter: PaymentEarnAdapter by paymentEarnAdapterLazy

    init {
        inflate(context,R.layout.gcd_layout_payment_earn_layout,this)
        setPadding(SizeUtils.dp2px(16f),0,SizeUtils.dp2px(16f),SizeUtils.dp2px(16f))
        val payEarnList = findViewById<RecyclerView>(R.id.gcd_payment_earn_list)
        payEarnList.layoutManager = LinearLayoutManager(context)
        payEarnList.adapter = paymentEarnAdapter
        val payEarnTipsIcon = findViewById<View>(R.id.iv_earn_tips_icon)
        // The listener holds this layout, so each tap reads the tips that were set most recently.
        payEarnTipsIcon.setOnClickListener(EarnTipsClickListener(this,context))
    }

    /**
     * Null changes nothing; an empty list hides the layout; otherwise the adapter's items are
     * replaced in place and everything is redrawn.
     */
    fun setEarnInfoList(list: List<ModelPaymentEarnItem>?){
        list?.let {
            if (it.isEmpty()){
                visibility = View.GONE
            }else{
                visibility = View.VISIBLE
                paymentEarnAdapter.apply {
                    items.clear()
                    items.addAll(it)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Keeps the text for the dialog; the icon is hidden when the tips are null or empty.
     */
    fun setEarnInfoTips(tips: String?) {
        earnTips = tips
        val earnTipsIcon = findCachedView(R.id.iv_earn_tips_icon) as ImageView?
        earnTipsIcon?.visibility = if (TextUtils.isEmpty(tips)) View.GONE else View.VISIBLE
    }

    fun setTipsClickListener(listener: () -> Unit) {
        tipsClickListener = listener
    }

    /**
     * Checks the cache first, then findViewById; a null result is not cached, so a missing id is
     * searched on every call.
     */
    open fun findCachedView(@IdRes id:Int): View?{
        var view = viewCache[id]
        if (null == view){
            view = findViewById(id)
            if (null !=view){
                viewCache[id] = view
            }
        }
        return view
    }

    companion object{
        /**
         * Fires the tips callback, then opens a non-cancelable dialog with one confirm button that
         * shows the stored tips, or an empty message if there are none.
         */
        fun showTipsDialog(
            layout:ModelPaymentEarnLayout,
            context:Context,
            v:View?
        ){
            layout.tipsClickListener?.invoke()
            val tips = layout.earnTips?:""
            val confirm = context.getString(R.string.gcd_str_got_it)
            BaseDialog(
                context,
                com.welnorix.geniex.R.layout.lib_ui_layout_dialog_type_1
            ).apply {
                message = tips
                title = null
                cancelText = null
                confirmText = confirm
                cancelListener = null
                confirmListener = null
                notCancelable = true
                gravity = Gravity.NO_GRAVITY
                iconRes = 0
                this.context = context
                positionType = 1
                themeRes = com.welnorix.geniex.R.style.ppDefaultDialogTheme
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }.show()
        }
    }
}

private class EarnTipsClickListener(
    private val layout:ModelPaymentEarnLayout,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ModelPaymentEarnLayout.showTipsDialog(layout,context,v)
    }

}
