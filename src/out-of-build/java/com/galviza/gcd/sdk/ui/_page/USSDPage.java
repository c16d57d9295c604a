/*
 * Screen for paying by USSD code. It shows the code passed in the DIAL_CONTENT extra and offers
 * two buttons. One opens the phone dialer with the code filled in. The other queries the payment
 * result for the session's order and opens ResultPage with its status and message, or shows an
 * error dialog that logs the user out. Back presses are ignored.
 */
package com.galviza.gcd.sdk.ui._page;

import com.google.gson.Gson;

import com.galviza.gcd.sdk.R;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cashier_desk.CashierBaseActivity;

import com.galviza.gcd.sdk.http.req.QueryPaymentResultReq;
import com.galviza.gcd.sdk.http.resp.QueryPaymentResultResp;
import com.galviza.gcd.sdk.ui.view.GCDButton;


import common.ApiCallback;
import common.ErrorDialog;
import common.HttpClient;
import common.ListenerKey;
import common.LoginManager;
import common.MessageToaster;
import common.ErrorInfo;
import common.UserSession;

public class USSDPage extends CashierBaseActivity {

    public String dialContent;
    public TextView dialContentView;
    public GCDButton confirmButton;
    public GCDButton dialButton;

    @Override
    public void readIntent() {
        Intent intent = getIntent();
        // Read once and used both for display and for the dial URI.
        dialContent = intent.getStringExtra("DIAL_CONTENT");
    }

    @Override
    public void initView() {
        initBase();

        // Posted, so the colours are applied after initView returns, when the button's message
        // queue runs it.
        confirmButton.post(this::applyButtonStyle);
        dialContentView.setText(dialContent);

        confirmButton.setOnGCDClickListener(this::queryPaymentResult);

        dialButton.setOnGCDClickListener(this::dialNumber);
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回动作
    }

    @Override
    public void bindViews() {
        dialContentView = findViewById(R.id.tv_content);
        confirmButton = findViewById(R.id.btn_confirm);
        dialButton = findViewById(R.id.btn_dial);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_ussd;
    }

    private void applyButtonStyle() {
        confirmButton.setBackgroundColor(Color.parseColor("#F0ECFC"));
        confirmButton.setForegroundColor(ContextCompat.getColor(this, R.color.primary_purple));
    }

    public void dialNumber() {
        Intent intent = new Intent(Intent.ACTION_DIAL);//调起拨号界面
        // Uri.encode escapes characters such as * and #, which USSD codes use. An unescaped #
        // would start a URI fragment and be cut from the number.
        intent.setData(Uri.parse("tel:" + Uri.encode(dialContent)));
        // ACTION_DIAL only opens the dialer filled in; the user places the call, and no call
        // permission is needed.
        startActivity(intent);
    }

    public final void queryPaymentResult() {
        //交易参数
        QueryPaymentResultReq.Bean bean = new QueryPaymentResultReq.Bean();
        // Only the order number comes from the session. The token and channel id are sent blank,
        // with endFlag set.
        bean.orderNo = UserSession.get().orderNo;
        bean.token = "";
        bean.channelTransactionId = "";
        bean.endFlag = true;

        QueryPaymentResultReq req = new QueryPaymentResultReq();
        req.bizInfo = new Gson().toJson(bean);

        //请求接口
        showLoading();
        HttpClient.post(req, new ApiCallback<QueryPaymentResultResp>() {
            @Override
            public void onSuccess(QueryPaymentResultResp resp) {
                hideLoading();
                // A success response opens the result page. Any other response shows the server's
                // message in a dialog whose button logs the user out.
                if (resp.isSuccess()) {
                    openResultPage(resp.data.status, resp.data.msg);
                } else {
                    ErrorDialog dialog = new ErrorDialog(USSDPage.this);
                    dialog.show();
                    String title = getString(R.string.err_sys);
                    dialog.titleView.setText(title);
                    String message = resp.getRespMsg();
                    dialog.messageView.setText(message);
                    String button = getString(R.string.btn_back_home2);
                    dialog.buttonView.setText(button);
                    dialog.onConfirmListener = () -> LoginManager.get().logout();
                }
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                MessageToaster.show(message);
            }

            @Override
            public void onError(ListenerKey listenerKey, ErrorInfo errorInfo) {
                // Records the error in the base page's registry, keyed by the listener.
                USSDPage.this.requestRegistry.entries.put(listenerKey, errorInfo);
            }
        });
    }

    private void openResultPage(int status, String msg) {
        Intent intent = new Intent(this, ResultPage.class);
        intent.putExtra("RESULT_CODE", status);
        intent.putExtra("RESULT_INFO", msg);
        // This page stays open beneath the result page.
        startActivity(intent);
    }

}
