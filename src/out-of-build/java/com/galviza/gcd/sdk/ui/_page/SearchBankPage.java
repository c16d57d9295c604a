/*
 * Bank picker screen. loadData starts two worker threads. One reads the recently picked banks from
 * preferences, newest first, for a three-column grid. The other reads the cached full list while a
 * network request fetches a fresh one. Results are posted to the main thread, and networkListShown
 * stops the cached list from replacing the network list once that is shown. Each refresh of the
 * full list rebuilds the sidebar's letter-to-row map, which scrollToLetter reads. Tapping a bank
 * in either list saves it as a recent bank and returns it as JSON in the activity result.
 */
package com.galviza.gcd.sdk.ui._page;

import com.google.gson.Gson;

import com.galviza.gcd.sdk.R;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cashier_desk.CashierBaseActivity;

import com.galviza.gcd.sdk.http.req.QueryBankListReq;
import com.galviza.gcd.sdk.http.resp.QueryBankListResp;
import com.galviza.gcd.sdk.ui.view.SideBarView;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import common.ApiCallback;
import common.AppContext;
import common.BankListType;
import common.DensityUtil;
import common.HttpClient;
import common.ImageLoader;
import common.ListenerKey;
import common.MessageToaster;
import common.ErrorInfo;
import common.SearchTextWatcher;

public class SearchBankPage extends CashierBaseActivity {

    /**
     * Replaced as a whole by loadHotBankList, then reversed so the bank saved last comes first.
     */
    public List<QueryBankListResp.DataBean> hotBanks = new ArrayList<>();

    /**
     * Backs the alphabetical list. It is filled from the cache and then from the network response.
     */
    public List<QueryBankListResp.DataBean> allBanks = new ArrayList<>();

    // Set once the network's list is shown; the cached list then no longer replaces it.
    public boolean networkListShown;

    public NestedScrollView scrollView;
    public RecyclerView hotBankRecycler;
    public RecyclerView bankRecycler;
    public SideBarView sideBar;
    public AppCompatEditText searchInput;

    public HotBankAdapter hotBankAdapter;
    public BankListAdapter bankAdapter;
    public HotBankCache hotBankCache;

    @Override
    public void initView() {
        // The adapter constructors attach themselves to recyclers found in bindViews. hotBankCache
        // must exist before loadData's threads and the request callback use it.
        initBase();

        hotBankAdapter = new HotBankAdapter();
        bankAdapter = new BankListAdapter();
        hotBankCache = new HotBankCache();

        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        setupSideBar();
    }

    @Override
    public void bindViews() {
        scrollView = findViewById(R.id.swipe_refresh_layout);
        hotBankRecycler = findViewById(R.id.rv_hot_banks);
        bankRecycler = findViewById(R.id.rv_banks);
        sideBar = findViewById(R.id.sidebar);
        searchInput = findViewById(R.id.input_search);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_bank_list;
    }

    @Override
    public void loadData() {
        // The two loads run independently and either may finish first.
        startHotBankLoad();
        queryBankList();
    }

    //查询热门银行(本地缓存)
    public final void startHotBankLoad() {
        new Thread(SearchBankPage.this::loadHotBankList).start();
    }

    //查询所有银行(远程更新)
    public final void queryBankList() {
        // Loading is hidden in refreshBankList, which runs after the cache read, not when the
        // network answers.
        showLoading();

        // The cache is read on a worker thread while the request below runs in parallel.
        new Thread(SearchBankPage.this::loadLocalBankList).start();

        QueryBankListReq.Bean bean = new QueryBankListReq.Bean();
        bean.businessType = 0;
        bean.queryCommonBankFlag = 0;

        QueryBankListReq req = new QueryBankListReq();
        req.bizInfo = new Gson().toJson(bean);

        HttpClient.postJson("/api/v1/payment/h5/bankInfo/list/bank", req, new ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                QueryBankListResp resp = (QueryBankListResp) obj;
                if (resp.isSuccess()) {
                    if (resp.data != null) {
                        // Set before the list is replaced, so a cache result posted later leaves
                        // it alone.
                        networkListShown = true;
                        allBanks.clear();
                        allBanks.addAll(resp.data);
                        BankListAdapter.refreshBanks(bankAdapter, allBanks);
                        //更新本地缓存
                        hotBankCache.saveLocalBankList(resp.data);
                    }
                } else {
                    // A non-success response keeps whatever list is already shown and only shows
                    // the server's message.
                    MessageToaster.show(resp.getRespMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                MessageToaster.show(message);
            }

            @Override
            public void onError(ListenerKey listenerKey, ErrorInfo errorInfo) {
                // Error details are stored in the base page's request registry under the listener
                // key instead of being shown here.
                SearchBankPage.this.requestRegistry.entries.put(listenerKey, errorInfo);
            }

        }, QueryBankListResp.class);
    }

    //加载本地存储的银行
    private void loadLocalBankList() {
        // Gives an empty list when nothing was cached, because the stored default is an empty JSON
        // array.
        List<QueryBankListResp.DataBean> dataList = hotBankCache.readLocalBankList();
        // The shown list is changed on the main thread only, and not after the network's came.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!networkListShown) {
                allBanks.clear();
                allBanks.addAll(dataList);
            }
            // Runs even when the network list won, so the adapter is redrawn and loading hidden
            // either way.
            refreshBankList();
        });
    }

    //刷新本地更新的银行列表
    private void refreshBankList() {
        BankListAdapter.refreshBanks(bankAdapter, allBanks);
        hideLoading();
    }

    //加载本地存储的常用银行
    private void loadHotBankList() {
        // Read on the worker thread. The saved order is oldest first, so reversing puts the newest
        // first.
        hotBanks = hotBankCache.readHotBanks();
        Collections.reverse(hotBanks);
        new Handler(Looper.getMainLooper()).post(this::refreshHotBankList);
    }

    //刷新当前界面的常用银行列表
    private void refreshHotBankList() {
        // Copies into the adapter's own list, so later changes to hotBanks reach the grid only on
        // another refresh.
        HotBankAdapter.refreshHotBanks(hotBankAdapter, hotBanks);
    }

    //设置字母栏监听
    public final void setupSideBar() {
        sideBar.setOnLetterChangedListener(this::scrollToLetter);
    }

    //滚动到字母对应的位置
    private void scrollToLetter(int index, String letter) {
        // Index 0 is the sidebar's first entry and scrolls to the very top, above the hot-bank
        // grid.
        if (index == 0) {
            scrollView.smoothScrollTo(0, 0);
        } else {
            // A letter with no bank in the current list has no entry and is ignored.
            Integer scrollPosition = sideBar.letterPositions.get(letter);
            if (scrollPosition != null) {
                // findViewByPosition gives null for a row with no laid-out view, and then nothing
                // scrolls.
                View view = Objects.requireNonNull(bankRecycler.getLayoutManager())
                        .findViewByPosition(scrollPosition);
                if (view != null) {
                    // The list sits below the hot-bank grid. When the grid has items, the row top
                    // is shifted by the grid height plus 28dp. For example, a 300px grid with 28dp
                    // at 84px sends a row at top 500 to scroll offset 884.
                    int offset = hotBankAdapter.items.size() == 0 ? 0 :
                            hotBankRecycler.getHeight() + DensityUtil.dpToPx(28.0F);
                    int top = view.getTop() + offset;
                    scrollView.smoothScrollTo(0, top);
                }
            }
        }
    }

    //银行列表缓存
    public class HotBankCache {
        /**
         * Uses the private CASHIER_DESK preferences file, which holds both lists as JSON arrays
         * under separate keys.
         */
        public SharedPreferences prefs;

        HotBankCache() {
            prefs = AppContext.get()
                    .getSharedPreferences("CASHIER_DESK", Context.MODE_PRIVATE);
        }

        //保存本地的所有银行
        void saveLocalBankList(List<QueryBankListResp.DataBean> beanList) {
            // Each successful query overwrites the whole cache with its response. apply updates
            // memory at once and writes to disk in the background.
            prefs.edit()
                    .putString("LOCAL_BANK_LIST", new Gson().toJson(beanList))
                    .apply();
        }

        //读取本地所有银行
        List<QueryBankListResp.DataBean> readLocalBankList() {
            String contact = prefs.getString("LOCAL_BANK_LIST", "[]");
            return (List<QueryBankListResp.DataBean>) new Gson().fromJson(contact, new BankListType(this).f());
        }

        //读取本地的热门银行
        public final List<QueryBankListResp.DataBean> readHotBanks() {
            String content = prefs.getString("HOT_BANK_LIST", "[]");
            return (List<QueryBankListResp.DataBean>) new Gson().fromJson(content,
                    new je.a_2<List<QueryBankListResp.DataBean>>() {
                    }.f());
        }

        //保存一个本地的热门银行
        public void saveHotBank(QueryBankListResp.DataBean bean) {
            // Reads the stored list again, oldest first, instead of using hotBanks, which is
            // reversed.
            List<QueryBankListResp.DataBean> list = readHotBanks();
            Iterator<QueryBankListResp.DataBean> iterator = list.iterator();
            // Drops every entry with the same bankCode, so picking a bank again moves it to the
            // end instead of duplicating it.
            while (iterator.hasNext()) {
                QueryBankListResp.DataBean current = iterator.next();
                if (current.bankCode.equals(bean.bankCode)) {
                    iterator.remove();
                }
            }
            //超过6个就删除第一个位置的银行
            if (list.size() == 6) {
                list.remove(0);
            }
            list.add(bean);
            prefs.edit()
                    .putString("HOT_BANK_LIST", new Gson().toJson(list))
                    .apply();
        }

        //搜索筛选银行卡
        public List<QueryBankListResp.DataBean> filterBanks(List<QueryBankListResp.DataBean> list, String keyword) {
            // A null or empty keyword returns the same list object, unfiltered.
            if (!TextUtils.isEmpty(keyword)) {
                List<QueryBankListResp.DataBean> result = new ArrayList<>();
                for (QueryBankListResp.DataBean bean : list) {
                    // Matching is a case-insensitive substring test on bankName. Beans without a
                    // name never match, and the result keeps the input order.
                    if (bean.bankName != null && bean.bankName.toUpperCase().contains(keyword.toUpperCase())) {
                        result.add(bean);
                    }
                }
                return result;
            } else {
                return list;
            }
        }
    }

    //常用银行
    public class HotBankAdapter extends RecyclerView.Adapter<HotBankAdapter.HotBankViewHolder> {

        public List<QueryBankListResp.DataBean> items = new ArrayList<>();

        public HotBankAdapter() {
            // Attaches itself to hotBankRecycler as a three-column grid, so bindViews must have
            // run.
            hotBankRecycler.setLayoutManager(
                    new GridLayoutManager(SearchBankPage.this, 3));
            hotBankRecycler.setAdapter(this);
        }

        /**
         * Copies the list, hides the grid when it is empty, and redraws. scrollToLetter reads
         * items.size() to decide whether the grid takes up space.
         */
        public static void refreshHotBanks(HotBankAdapter a, List<QueryBankListResp.DataBean> items) {
            a.items.clear();
            a.items.addAll(items);
            a.outerPage().hotBankRecycler.setVisibility(a.items.size() == 0 ? View.GONE : View.VISIBLE);
            a.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public HotBankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createViewHolder(parent);
        }

        public HotBankViewHolder createViewHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(SearchBankPage.this);
            View itemView = inflater.inflate(R.layout.item_hot_bank, parent, false);
            return new HotBankViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull HotBankViewHolder holder, int position) {
            HotBankViewHolder.bindFromAdapter(holder, items.get(position));
        }

        public class HotBankViewHolder extends RecyclerView.ViewHolder {

            public ImageView logoView;
            public TextView nameView;

            public HotBankViewHolder(@NonNull View itemView) {
                super(itemView);
                logoView = itemView.findViewById(R.id.iv_hot_bank_logo);
                nameView = itemView.findViewById(R.id.tv_hot_bank_name);
            }

            public static void bindFromAdapter(HotBankViewHolder h, QueryBankListResp.DataBean item) {
                h.bindBank(item);
            }

            public final void bindBank(QueryBankListResp.DataBean bean) {
                //加载圆形图片
                ImageLoader loader = new ImageLoader();
                loader.placeholder = R.drawable.empty;
                loader.url = bean.bankUrl;
                loader.circle = true;
                loader.into(logoView);
                nameView.setText(bean.bankName);
                // Tapping saves the bank again, which moves it to the newest slot, and then
                // returns it to the caller.
                itemView.setOnClickListener(v -> onItemClick(bean, v));
            }

            private void onItemClick(QueryBankListResp.DataBean bank, View v) {
                hotBankCache.saveHotBank(bank);
                returnBankResult(bank);
            }
        }

        private SearchBankPage outerPage() {
            return SearchBankPage.this;
        }
    }

    //所有银行
    public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankViewHolder> {

        public List<QueryBankListResp.DataBean> items = new ArrayList<>();

        public BankListAdapter() {

            // A vertical list whose rows are bound by position, so each row can compare itself
            // with its neighbours.
            bankRecycler.setLayoutManager(
                    new LinearLayoutManager(SearchBankPage.this, RecyclerView.VERTICAL, false));
            bankRecycler.setAdapter(this);
        }

        /**
         * Takes the whole list, because the letter positions are rebuilt from scratch.
         */
        public static void refreshBanks(BankListAdapter a, List<QueryBankListResp.DataBean> beans) {
            a.items.clear();
            a.items.addAll(beans);
            List<QueryBankListResp.DataBean> items = a.items;

            //更新每个首字母的位置，方便快速滚动
            SearchBankPage page = a.outerPage();
            // Cleared first so letters from a previous list don't point at old rows.
            page.sideBar.letterPositions.clear();
            // Records the index of each row whose first letter differs from the row before. For
            // example, first letters A, A, B, C, C give A at 0, B at 2 and C at 3.
            for (int i = 0; i < items.size(); i++) {
                QueryBankListResp.DataBean item = items.get(i);
                if (i == 0) {
                    page.sideBar.putLetterPosition(item.firstLetter(), 0);
                } else {
                    QueryBankListResp.DataBean previous = items.get(i - 1);
                    if (!item.firstLetterEq(previous)) {
                        page.sideBar.putLetterPosition(item.firstLetter(), i);
                    }
                }
            }
            a.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public BankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createViewHolder(parent);
        }

        public BankViewHolder createViewHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(SearchBankPage.this);
            View convertView = inflater.inflate(R.layout.item_bank, parent, false);
            return new BankViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(@NonNull BankViewHolder holder, int position) {
            BankViewHolder.bindFromAdapter(holder, position);
        }

        public class BankViewHolder extends RecyclerView.ViewHolder {

            public TextView letterView;
            public ImageView logoView;
            public TextView nameView;
            public View divider;

            public BankViewHolder(@NonNull View itemView) {
                super(itemView);
                letterView = itemView.findViewById(R.id.tv_letter);
                logoView = itemView.findViewById(R.id.iv_logo);
                nameView = itemView.findViewById(R.id.tv_name);
                divider = itemView.findViewById(R.id.v_divider);
            }

            public static void bindFromAdapter(BankViewHolder holder, int position) {
                holder.bindItem(position);
            }

            public final void bindItem(int position) {
                // items is the adapter's copy, the same list the letter positions were counted
                // from.
                QueryBankListResp.DataBean item = items.get(position);
                nameView.setText(item.bankName);
                ImageLoader loader = new ImageLoader();
                loader.placeholder = R.drawable.empty;
                loader.url = item.bankUrl;
                loader.circle = true;
                loader.into(logoView);

                // Reset before the checks because holders are reused and may still carry the
                // previous row's state.
                letterView.setVisibility(View.GONE);
                // The letter header shows on the first row of each run of equal first letters,
                // matching the rows stored in the sidebar map.
                if (position == 0) {
                    letterView.setVisibility(View.VISIBLE);
                    letterView.setText(item.firstLetter());
                } else {
                    QueryBankListResp.DataBean previous = items.get(position - 1);
                    if (!item.firstLetterEq(previous)) {
                        letterView.setVisibility(View.VISIBLE);
                        letterView.setText(item.firstLetter());
                    }
                }

                // The divider is hidden on the last row overall and on the last row of each letter
                // run. For example, with A, A, B only the first row shows it.
                divider.setVisibility(View.VISIBLE);
                if (position == items.size() - 1) {
                    divider.setVisibility(View.GONE);
                } else {
                    QueryBankListResp.DataBean bottomNeighbor = items.get(position + 1);
                    if (!item.firstLetterEq(bottomNeighbor)) {
                        divider.setVisibility(View.GONE);
                    }
                }

                letterView.setEnabled(false);

                // Captures this row's bean, so the listener is replaced on every bind.
                itemView.setOnClickListener(v -> onItemClick(item, v));
            }

            private void onItemClick(QueryBankListResp.DataBean bank, View v) {
                hotBankCache.saveHotBank(bank);
                returnBankResult(bank);
            }
        }

        private SearchBankPage outerPage() {
            return SearchBankPage.this;
        }
    }

    /**
     * Returns the chosen bank to the caller as JSON under BANK_ITEM with RESULT_OK, then closes
     * the page.
     */
    private void returnBankResult(QueryBankListResp.DataBean bean) {
        Intent intent = new Intent();
        String json = new Gson().toJson(bean);
        intent.putExtra("BANK_ITEM", json);
        setResult(RESULT_OK, intent);
        finish();
    }

}
