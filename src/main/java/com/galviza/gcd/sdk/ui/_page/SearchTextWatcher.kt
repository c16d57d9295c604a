/*
 * Debounces the bank search box. Each text change bumps a shared counter and posts a check 300 ms
 * later on the search field. Only the task whose count is still the latest filters the bank lists.
 */
package com.galviza.gcd.sdk.ui._page

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import com.galviza.gcd.sdk.R

internal class SearchTextWatcher(val page: SelectBankPage) : TextWatcher {

    var changeCount = 0
    override fun afterTextChanged(s: Editable) {
        changeCount++
        applySearch(changeCount, page, s.toString())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    // Filters only if no further text change happened within the delay
    private fun applySearch(count: Int, thisPage: SelectBankPage, text: String) {
        thisPage.findViewById<AppCompatEditText>(R.id.gcd_search_et).postDelayed({
            // Typing "a" then "b" within 300 ms posts counts 1 and 2. The first task sees 1 ≠ 2
            // and does nothing. The second filters by "ab" and resets the counter to 0.
            if (count == changeCount) {
                thisPage.mD.run {
                    hotBankDataByKey = filterBanks(hotBankData, text)
                    netDankDataByKey = filterBanks(netBankData, text)
                }
                changeCount = 0
            }
        }, 300)
    }
}
