/*
 * A two-page guidance screen that ends by opening OcProtocolActivity. A ViewPager takes its pages
 * from GuidancePagerAdapter, which creates a GuidanceFragment for each position and passes the
 * index in the "POSITION" argument. A page-change listener keeps the two indicator images in step
 * with the current page. The next button forwards the caller's extras to the protocol screen and
 * closes this one. Back sends a local broadcast first, but only when the caller was "GATE".
 */
package com.galviza.gcd.sdk.ui._page;

import com.galviza.gcd.sdk.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cashier_desk.CashierBaseActivity;

import com.galviza.gcd.sdk.ui.view.GCDButton;


public class OKCGuidancePage extends CashierBaseActivity {

    public ViewPager viewPager;

    public ImageView firstIndicator;

    public ImageView secondIndicator;

    public GCDButton nextButton;

    @Override
    public int getLayoutId() {
        return R.layout.gcd_activity_okc_guidance;
    }

    @Override
    public void findViews() {
        viewPager = findViewById(R.id.view_pager);
        firstIndicator = findViewById(R.id.indicator_first);
        secondIndicator = findViewById(R.id.indicator_second);
        nextButton = findViewById(R.id.btn);
    }

    @Override
    public void initView() {
        initBase();

        GuidancePagerAdapter adapter = new GuidancePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Both indicators are reset and then only the current one is marked. ViewPager does
            // not call this for the first page when the adapter is set, so the starting look comes
            // from the layout.
            @Override
            public void onPageSelected(int position) {
                firstIndicator.setImageResource(R.drawable.gcd_okc_indicator_normal);
                secondIndicator.setImageResource(R.drawable.gcd_okc_indicator_normal);
                switch (position) {
                    case 0:
                        firstIndicator.setImageResource(R.drawable.gcd_okc_indicator_selected);
                        break;
                    case 1:
                        secondIndicator.setImageResource(R.drawable.gcd_okc_indicator_selected);
                        break;
                    default:
                        break;
                }
            }
        });

        nextButton.setOnGCDClickListener(this::openProtocol);
    }

    /**
     * Forwards FROM, the enter point and the source. The source default is parsed from a string
     * resource, so that resource must hold an integer. finish() removes the guidance page from the
     * back stack.
     */
    public final void openProtocol() {
        Intent intent = new Intent(this, OcProtocolActivity.class);
        intent.putExtra("FROM", getIntent().getStringExtra("FROM"));
        intent.putExtra("oc_apply_enter_point", getIntent().getStringExtra("oc_apply_enter_point"));
        intent.putExtra("oc_apply_source", getIntent().getIntExtra("oc_apply_source", Integer.parseInt(getString(R.string.gcd_normal_oc_source))));

        startActivity(intent);
        finish();
    }

    /**
     * Shows the image and two text lines for its index. Any index other than 0 or 1 keeps the
     * layout's defaults.
     */
    public static class GuidanceFragment extends Fragment {

        public int position;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The index is read here, before onViewCreated uses it. Missing arguments or a missing
            // key leave the index at 0, the first page.
            if (getArguments() != null) {
                position = getArguments().getInt("POSITION", 0);
            }

            return inflater.inflate(R.layout.gcd_fragment_okc_guidance, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            ImageView image = view.findViewById(R.id.image);
            TextView str1 = view.findViewById(R.id.str1);
            TextView str2 = view.findViewById(R.id.str2);

            switch (position) {
                case 0:
                    image.setImageResource(R.drawable.gcd_okc_guide_1);
                    str1.setText(R.string.gcd_okc_guidance_1);
                    str2.setText(R.string.gcd_okc_guidance_2);
                    break;
                case 1:
                    image.setImageResource(R.drawable.gcd_okc_guide_2);
                    str1.setText(R.string.gcd_okc_guidance_3);
                    str2.setText(R.string.gcd_okc_guidance_4);
                    break;
                default:
                    break;
            }
        }
    }

    public static class GuidancePagerAdapter extends FragmentStatePagerAdapter {

        public GuidancePagerAdapter(FragmentManager fm) {
            // The flag 1 is the library's resume-only-current-fragment behaviour, so only the
            // visible page reaches the resumed state.
            super(fm, 1);
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of cases in GuidanceFragment and to the two
            // indicators.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment mf = new GuidanceFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", position);
            mf.setArguments(bundle);

            return mf;
        }
    }

    /**
     * Only a "GATE" caller gets the oc_active_finish local broadcast. Every caller's back press
     * just finishes this page, not the whole stack.
     */
    @Override
    public void onBackPressed() {
        String from = getIntent().getStringExtra("FROM");
        if ("GATE".equals(from)) {
            Intent intent = new Intent("oc_active_finish");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }
}
