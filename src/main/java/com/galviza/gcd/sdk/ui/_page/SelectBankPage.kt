/*
 * Lets the user pick a bank from a searchable list indexed by letter, and returns the chosen bank
 * as JSON in the activity result. On start the page shows loading, and BankDataHolder renders any
 * cached response before querying the server. Each result splits out the ★-marked hot banks and
 * assigns netBankData. That observer filters both lists by the search text and stores the filtered
 * full list, which in turn rebuilds the side bar's letter positions and refreshes BankListAdapter.
 * The list shows a grid row of hot banks at position 0 when any survive filtering, then the
 * remaining banks grouped under letter headers.
 */
package com.galviza.gcd.sdk.ui._page

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.http.HttpApi
import com.galviza.gcd.sdk.http.req.QueryBankListReq
import com.galviza.gcd.sdk.http.resp.BankInfo
import com.galviza.gcd.sdk.http.resp.QueryBankListResp
import com.galviza.gcd.sdk.ui.base.BaseStyleActivity
import com.galviza.gcd.sdk.ui.base.gone
import com.galviza.gcd.sdk.ui.base.visible
import com.galviza.gcd.sdk.ui.view.SideBarView
import com.galviza.gcd.sdk.util.GsonUtil
import com.galviza.gcd.sdk.util.ImageNet
import com.galviza.gcd.sdk.util.SdkSpUtil
import kotlin.properties.Delegates

class SelectBankPage : BaseStyleActivity() {
    private val mU: PageViews by lazy { PageViews() }
    /**
     * Left public; the same instance is handed to BankListListener when the bank list is
     * requested.
     */
    val mD: BankDataHolder by lazy { BankDataHolder() }
    private val mAdapter: BankListAdapter by lazy { BankListAdapter() }
    private val mHotBankAdapter: HotBankAdapter by lazy { HotBankAdapter() }

    override fun layoutId(): Int {
        return R.layout.gcd_select_bank_page_layout
    }

    override fun initView() {
        mU.initViews()
    }

    /**
     * onQueryResult hides the loading indicator whether or not the response is usable, so with a
     * cached list it disappears before the network call is even made.
     */
    override fun process() {
        showLoading()
        mD.requestBankList()
    }

    private inner class PageViews {
        fun initViews() {
            findViewById<AppCompatEditText>(R.id.gcd_search_et).addTextChangedListener(SearchTextWatcher(this@SelectBankPage))
            findViewById<RecyclerView>(R.id.gcd_list).apply {
                layoutManager = LinearLayoutManager(pageActivity)
                adapter = mAdapter
            }
            setupSideBar()
        }

        /**
         * init side bar
         */
        private fun setupSideBar() {
            val sideBarView = findViewById<SideBarView>(R.id.gcd_side_bar)
            sideBarView.setOnLetterChangedListener { index, char ->
                onSideBarLetterChanged(this@SelectBankPage, index, char)
            }
        }
        /**
         * Index 0 always scrolls to the top, where the hot-bank row sits when present. Any other
         * letter scrolls to the adapter position stored by rebuildSideBar. A letter absent from
         * letterPositions does nothing, for example when the search left no bank under it.
         */
        fun onSideBarLetterChanged(page: SelectBankPage, index: Int, char: String) {
            if (index == 0) {
                page.findViewById<RecyclerView>(R.id.gcd_list).smoothScrollToPosition(0)
                return
            }

            // 获取字母在 letters 中对应的位置
            page.findViewById<SideBarView>(R.id.gcd_side_bar).letterPositions[char]?.let { position ->
                // 如果找到了，移动到指定的索引位置
                page.findViewById<RecyclerView>(R.id.gcd_list).smoothScrollToPosition(position)
            }
        }
    }

    inner class BankDataHolder {
        val hotBankData = ArrayList<BankInfo>()
        /**
         * Starts as the same list object as hotBankData, and filterBanks returns its input
         * unchanged for an empty key, so with no search text both names refer to one list.
         */
        var hotBankDataByKey: ArrayList<BankInfo> = hotBankData

        /**
         * Every assignment re-filters with the current search text. hotBankDataByKey is set first
         * because the netDankDataByKey observer rebuilds the side bar and refreshes the list, and
         * both read the hot list to decide whether position 0 is the hot row.
         */
        var netBankData: ArrayList<BankInfo> by Delegates.observable(
            arrayListOf()
        ) { _, old, new ->
            val key = findViewById<AppCompatEditText>(R.id.gcd_search_et).text?.toString() ?: ""
            hotBankDataByKey = filterBanks(hotBankData, key)
            netDankDataByKey = filterBanks(new, key)
        }
        var netDankDataByKey: ArrayList<BankInfo> by Delegates.observable(
            arrayListOf()
        ) { _, old, new ->
            rebuildSideBar()
        }

        /**
         * list search
         */
        fun filterBanks(
            origin: ArrayList<BankInfo>,
            key: String
        ): ArrayList<BankInfo> {
            // An empty key returns the original list itself, not a copy. Otherwise matching is a
            // case-insensitive substring test on bankName, and a bank with a null name never
            // matches: key "ch" keeps "China Bank" and drops it.
            return if (TextUtils.isEmpty(key)) {
                origin
            } else origin.filterTo(ArrayList()) { bean: BankInfo ->
                bean.bankName?.uppercase()?.contains(key.uppercase()) ?: false
            }
        }

        /**
         * bizInfo carries the request parameters as a JSON string, here businessType 0 and
         * queryCommonBankFlag 0.
         */
        fun requestBankList() {
            val req = QueryBankListReq().also { r ->
                r.bizInfo = QueryBankListReq.Bean().let {
                    it.businessType = 0
                    it.queryCommonBankFlag = 0
                    it
                }.let{ GsonUtil.toJson(it) }
            }
            // show the cached list first while the request is running
            val cached = SdkSpUtil.get("TRANSFER_BANK_LIST", null)
            if (!TextUtils.isEmpty(cached)) {
                onQueryResult(GsonUtil.fromJson(cached, QueryBankListResp::class.java))
            }
            HttpApi.queryBankList(
                req,
                BankListListener(mD, this@SelectBankPage)
            )
        }

        /**
         * A null or failed response, or one without data, only hides loading and leaves the
         * current lists untouched.
         */
        fun onQueryResult(resp: QueryBankListResp?) {
            hideLoading()
            resp?.takeIf { it.isSuccess }
                ?.takeIf { it.data != null }
                ?.let { result ->
                    // show hot bank list
                    hotBankData.clear()
                    // The hot list is refilled in place from the entries whose indexType is ★.
                    // Those entries also stay in the full list, since netBankData receives every
                    // item.
                    result.data?.forEach { data: BankInfo ->
                        if ("★" == data.indexType) hotBankData.add(data)
                    }
                    // Assigning a new list fires the netBankData observer, even when the content
                    // is equal, and that observer drives filtering, the side-bar rebuild and the
                    // list refresh.
                    netBankData = result.data?.let { ArrayList(it) } ?: arrayListOf()
                }
        }

        /**
         * Maps each first letter to the adapter position of the first bank in its run, starting a
         * new entry only when the letter differs from the previous bank. With a hot row present,
         * filtered banks A1, A2, B1 give A→1 and B→3; the +1 accounts for the hot row at position
         * 0.
         */
        private fun rebuildSideBar() {
            findViewById<SideBarView>(R.id.gcd_side_bar).let {
                it.letterPositions.clear()
                val hasHotBankData = !hotBankDataByKey.isNullOrEmpty()

                netDankDataByKey.forEachIndexed { index, bean ->
                    @Suppress("ConstantConditionIf")
                    if (0 == index) {
                        it.letterPositions[bean.firstLetter()] =
                            0 + (if (hasHotBankData) 1 else 0)
                    } else {
                        if (!bean.firstLetterEq(netDankDataByKey[index - 1])) {
                            it.letterPositions[bean.firstLetter()] =
                                index + (if (hasHotBankData) 1 else 0)
                        }
                    }
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    private inner class BankListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            // The whole hot-bank grid takes one extra row, so 4 hot matches and 20 other matches
            // give 21 rows, and no hot matches give 20.
            return if (mD.hotBankDataByKey.isEmpty()) mD.netDankDataByKey.size else mD.netDankDataByKey.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0 && !mD.hotBankDataByKey.isEmpty()) {
                HOT_BANK
            } else {
                NORMAL_BANK
            }
        }

        /**
         * Both view types share BankListViewHolder and differ only in layout; bind chooses the
         * content by calling getItemViewType again.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == NORMAL_BANK) {
                val view = LayoutInflater.from(pageActivity).inflate(
                    R.layout.gcd_bank_list_item_layout,
                    parent, false
                )
                return BankListViewHolder(view)
            }
            val view = LayoutInflater.from(pageActivity).inflate(
                R.layout.gcd_hot_bank_list_layout,
                parent, false
            )
            return BankListViewHolder(view)
        }


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as BankListViewHolder).bind(position)
        }

        private inner class BankListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(
                position: Int
            ) {
                when (getItemViewType(position)) {
                    HOT_BANK -> {
                        val recyclerView: RecyclerView =
                            itemView.findViewById(R.id.gcd_hot_recycler_view)
                        recyclerView.apply {
                            // The hot row embeds a three-column grid backed by the single shared
                            // HotBankAdapter, which reads hotBankDataByKey itself.
                            layoutManager = GridLayoutManager(pageActivity, 3)
                            adapter = mHotBankAdapter
                        }
                    }

                    NORMAL_BANK -> {
                        val bankName: TextView = itemView.findViewById(R.id.gcd_name)
                        val bankLogo: ImageView = itemView.findViewById(R.id.gcd_logo)
                        val letter: TextView = itemView.findViewById(R.id.gcd_letter)
                        val divider: View = itemView.findViewById(R.id.gcd_divider)
                        val hotBankSize = if (mD.hotBankDataByKey.isNotEmpty()) 1 else 0
                        // Subtracting the hot-row offset maps the adapter position back into the
                        // filtered list, so with a hot row position 1 shows item 0.
                        val bean: BankInfo = mD.netDankDataByKey[position - hotBankSize]
                        ImageNet.getInstance()
                            .DEFAULT(R.drawable.gcd_bank_card_logo)
                            .load(bean.bankUrl)
                            .circle()
                            .into(bankLogo)
                        bankName.text = bean.bankName
                        letter.gone()
                        // A header letter appears on the first bank row or where the first letter
                        // changes from the previous bank. The position test short-circuits first,
                        // so index -1 is never read.
                        if (position == hotBankSize ||
                            !bean.firstLetterEq(mD.netDankDataByKey[position - hotBankSize - 1])
                        ) {
                            letter.visible()
                            letter.text = bean.firstLetter()
                        }
                        // The divider is hidden on the last row and before a letter change, so it
                        // separates banks only within one letter group. The last-row test also
                        // guards the read of the next item.
                        if (position == mAdapter.itemCount - 1 ||
                            !bean.firstLetterEq(mD.netDankDataByKey[position - hotBankSize + 1])
                        ) {
                            divider.gone()
                        } else {
                            divider.visible()
                        }
                        letter.isEnabled = false
                        itemView.setOnClickListener { requestBack(bean) }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Returns the chosen bank to the caller as JSON under BANK_ITEM with RESULT_OK, then closes
     * the page. Taps in the hot grid and in the main list both end here.
     */
    private fun requestBack(bank: BankInfo) {
        Intent().apply {
            putExtra("BANK_ITEM", GsonUtil.toJson(bank))
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    private inner class HotBankAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(pageActivity)
                .inflate(
                    R.layout.gcd_hot_bank_item_layout,
                    parent, false
                )
            return HotBankViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as HotBankViewHolder).bind(position)
        }

        /**
         * Sized from the filtered hot list, so a search narrows the grid the same way it narrows
         * the main list.
         */
        override fun getItemCount(): Int {
            return mD.hotBankDataByKey.size
        }

        private inner class HotBankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(
                position: Int
            ) {
                val bankLogo: ImageView = itemView.findViewById(R.id.gcd_bank_logo)
                val bankName: TextView = itemView.findViewById(R.id.gcd_bank_name)
                val bean: BankInfo = mD.hotBankDataByKey[position]
                ImageNet.getInstance()
                    .DEFAULT(R.drawable.gcd_bank_card_logo)
                    .load(bean.bankUrl)
                    .circle()
                    .into(bankLogo)
                bankName.text = bean.bankName
                itemView.setOnClickListener { requestBack(bean) }
            }
        }
    }

    companion object {
        /**
         * View-type codes: HOT_BANK marks the grid row at position 0, and NORMAL_BANK marks every
         * single-bank row.
         */
        private const val NORMAL_BANK = 0x01
        private const val HOT_BANK = 0x02
    }
}
