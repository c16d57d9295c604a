package app.coroutine3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import androidx.recyclerview.widget.RecyclerView

import com.welnorix.geniex.R

import app.traffic.CommonUtils as CountryData
import app.traffic.ItemInfo as CountryInfo

import ui.list.BaseListAdapter
import ui.list.BaseViewHolder

/**
 * Lists CountryData.countries and checks the row whose code equals countryCode.
 */
internal class CountryCodeAdapter(
    private val inflater: LayoutInflater,
    private var countryCode: String,
) : BaseListAdapter(bp.l_2.C(CountryData.countries)) {
    var selectionListener: q0.s_2? = null
    private var selectedIndex: Int
    
    init {
        // Position of the initially selected country code, -1 if it is not listed
        var index = 0
        val iterator = getDataList().iterator()
        while (true) {
            if (!iterator.hasNext()) {
                index = -1
                break
            }
            // The comparison is case-sensitive and the first match wins, so a duplicate code later
            // in the list is never checked.
            if ((iterator.next() as CountryInfo).code.equals(this.countryCode)) {
                break
            }
            index++
        }
        selectedIndex = index
    }
    
    override fun bindItem(holder: BaseViewHolder, position: Int, item: Any?) {
        val textListItemViewHolder = holder as TextListItemViewHolder
        val country = item as CountryInfo
        // When selectedIndex is -1, no row is checked.
        val checked = position == this.selectedIndex
        val listener = o0.s_2(position, 1, this)
        val textView: CheckedTextView = textListItemViewHolder.textView
        // For example, name "X" and code "44" give "X (44) ", with a trailing space.
        textView.setText(country.name + " (" + country.code + ") ")
        textView.setChecked(checked)
        // Relative order is start, top, end, bottom, so the flag sits at the start and elementView
        // at the end.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            textView.getContext().getDrawable(country.flagRes),
            null,
            textListItemViewHolder.elementView,
            null
        )
        textView.setOnClickListener(pe.e_2(15, listener))
    }
    
    /** The picked code's receiver, under the name the picker dialog sets it by. */
    var onItemClick: q0.s_2?
        get() = selectionListener
        set(value) {
            selectionListener = value
        }

    /** Checks the row at [position] and hands its country code to the selection listener. */
    fun select(position: Int) {
        selectedIndex = position
        val country = getDataList()[position] as CountryInfo
        countryCode = country.code
        notifyDataSetChanged()
        selectionListener?.invoke(country.code)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself. parent still supplies
        // the layout params.
        val view: View = inflater.inflate(
            R.layout.os_prompt_dialog_list_item_compat,
            parent,
            false
        )
        return TextListItemViewHolder(view)
    }
}

/** The picker's countries: the app's list of supported countries. */
internal val CountryData.countries get() = COUNTRIES

/** A country's name, dialling code and flag under the names the picker reads them by. */
internal val CountryInfo.name: String get() = title

internal val CountryInfo.code: String get() = url

internal val CountryInfo.flagRes: Int get() = priority
