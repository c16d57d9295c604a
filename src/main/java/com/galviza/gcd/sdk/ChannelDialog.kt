/*
 * Shows a dialog that lists contact channels, and reports the one the user taps through a
 * listener. initViews inflates the layout, wires the close button and creates the adapter, which
 * attaches itself to the list when it is created. It then posts refreshOptions, which builds the
 * rows from the email field and ConfigCenter. Tapping a row dismisses the dialog and then passes
 * that row's type code to listener.
 */
package com.galviza.gcd.sdk

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galviza.gcd.sdk.config.ConfigCenter

/**
 * email is read only when refreshOptions runs, and a null or empty value leaves out the email row.
 */
class ChannelDialog(context: Context, var email: String?) : BaseDialog(context) {
    var closeButton: View? = null
    var channelList: RecyclerView? = null
    var adapter: ChannelAdapter? = null
    /**
     * listener may stay null, and then a row tap only dismisses the dialog.
     */
    var listener: ChannelSelectListener? = null

    init {
        this.context = context
    }

    /**
     * Builds the rows in a fixed order. Voice call (type 1) is always added, email (type 3) only
     * when email is non-empty, and WhatsApp (type 2) only when the config value is exactly "true".
     * With an email and WhatsApp on there are three rows, and with neither there is one. The list
     * is cleared first so that a repeated call does not duplicate rows.
     */
    private fun refreshOptions() {
        adapter?.items?.clear()
        run {
            val item = ChannelItem()
            item.title = "Voice Call"
            item.content = null
            item.type = 1
            item.iconRes = R.drawable.gcd_voice_call
            adapter?.items?.add(item)
        }
        if (!TextUtils.isEmpty(email)) {
            val item = ChannelItem()
            item.iconRes = R.drawable.gcd_email
            item.title = "Via Email"
            item.content = "(${email})"
            item.type = 3
            adapter?.items?.add(item)
        }
        if ("true" == ConfigCenter.get().whatsApp) {
            val item = ChannelItem()
            item.iconRes = R.drawable.gcd_whatsapp
            item.title = "Use WhatsApp"
            // Empty content hides the subtitle view in bindItem, just as the null content on the
            // voice row does.
            item.content = ""
            item.type = 2
            adapter?.items?.add(item)
        }

        // A full refresh is used because the whole list was replaced.
        adapter?.notifyDataSetChanged()
    }

    override fun initViews() {
        setContentView(R.layout.gcd_other_channel_otp_dialog_layout)
        applyWindowStyle(window)

        closeButton = findViewById(R.id.gcd_close)
        channelList = findViewById(R.id.gcd_list)
        closeButton?.setOnClickListener {
            dismiss()
        }

        // This must come after the findViewById calls, because the adapter's init attaches itself
        // to channelList. Any earlier, channelList would still be null and the list would get no
        // adapter.
        adapter = ChannelAdapter()
        // The rows are built in a message posted to the list view, so refreshOptions runs after
        // initViews has returned.
        channelList?.post { refreshOptions() }
    }

    inner class ChannelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = mutableListOf<ChannelItem>()

        init {
            this@ChannelDialog.channelList?.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
            this@ChannelDialog.channelList?.adapter = this
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ChannelViewHolder).bindItem(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.gcd_other_channel_item_layout, parent, false)
            return ChannelViewHolder(view)
        }

        inner class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById(R.id.gcd_name)
            val contentView: TextView = itemView.findViewById(R.id.gcd_content)
            val divider: View = itemView.findViewById(R.id.gcd_line)
            val iconView: ImageView = itemView.findViewById(R.id.gcd_icon)

            fun bindItem(position: Int) {
                val item = items[position]
                titleView.text = item.title
                if (TextUtils.isEmpty(item.content)) {
                    contentView.visibility = View.GONE
                } else {
                    contentView.visibility = View.VISIBLE
                    contentView.text = item.content
                }
                itemView.setOnClickListener { v ->
                    onItemClick(item, v)
                }

                // The last row has no divider
                divider.visibility =
                    if (position >= items.size - 1) {
                        // With three rows, positions 0 and 1 show the divider and position 2 hides
                        // it. INVISIBLE keeps the row height unchanged, unlike GONE.
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }

                iconView.setImageResource(item.iconRes)
            }

            /**
             * The dialog is dismissed before the listener is told, and bean.type is 1, 2 or 3 as
             * set in refreshOptions.
             */
            private fun onItemClick(bean: ChannelItem, view: View) {
                dismiss()
                listener?.onTypeSelected(bean.type)
            }
        }
    }

    inner class ChannelItem {
        var title: String? = null
        var content: String? = null
        /**
         * This default is always overwritten, because each row built in refreshOptions sets its
         * own icon.
         */
        var iconRes: Int = R.drawable.gcd_voice_call
        /**
         * 0 is never assigned by refreshOptions, so a listener only ever receives 1, 2 or 3.
         */
        var type: Int = 0
    }

    interface ChannelSelectListener {
        fun onTypeSelected(type: Int)
    }
}
