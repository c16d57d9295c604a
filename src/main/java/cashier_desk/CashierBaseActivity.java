package cashier_desk;

import android.graphics.Color;

import com.galviza.gcd.sdk.R;
import com.galviza.gcd.sdk.ui.base.BaseActivity;
import com.galviza.gcd.sdk.util.BarUtils;

/**
 * Base of the cashier desk's pages (the OK card, bank and USSD pages). After the layout is set
 * the hooks run in this order: readIntent, initParams, findViews, bindViews, initView, initPage,
 * initData, loadData. A page overrides the hooks it needs; the others do nothing.
 */
public abstract class CashierBaseActivity extends BaseActivity {

    public abstract int getLayoutId();

    @Override
    public int layoutId() {
        return getLayoutId();
    }

    @Override
    public void extras() {
        readIntent();
        initParams();
        findViews();
        bindViews();
    }

    @Override
    public void init() {
        initPage();
        initData();
    }

    @Override
    public void process() {
        loadData();
    }

    /** Hook: sets up the page's views; a page that needs no set-up leaves it to initPage. */
    @Override
    public void initView() {
    }

    /** Hook: reads the extras of the intent that started the page. */
    public void readIntent() {
    }

    /** Hook: sets up the page's parameters from the intent. */
    public void initParams() {
    }

    /** Hook: looks up the page's views. */
    public void findViews() {
    }

    /** Hook: looks up the page's views. */
    public void bindViews() {
    }

    /** Hook: sets up the page once its views are set up. */
    public void initPage() {
    }

    /** Hook: requests the page's data. */
    public void initData() {
    }

    /** Hook: loads the page's lists. */
    public void loadData() {
    }

    /**
     * Draws the page under a transparent status bar with dark icons.
     */
    public void setupStatusBar() {
        initStatusBar();
    }

    /**
     * The cashier desk's page style: the status bar in the page background colour, with light or
     * dark icons as the theme says.
     */
    public void initBase() {
        setStatusBarColor(Color.parseColor(getString(R.string.gcd_text_page_bg)));
        BarUtils.setStatusBarLightMode(this, Boolean.parseBoolean(getString(R.string.gcd_light_status_bar)));
    }
}
