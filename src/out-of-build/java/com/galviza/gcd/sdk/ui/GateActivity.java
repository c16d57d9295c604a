/*
 * Runs the entry screen of the cashier flow, which startGate launches with a PAGE value that
 * becomes pageType. queryBindStatus, which overrides the host, sends the bind query.
 * queryOkCardByMemberId then decides the next step. With no card, it either asks for a pending
 * application or, on refresh, may log out. Otherwise loadPageData either verifies the prepay code
 * over GET or requests a token, and each reply goes to its own callback class. openPayPage and
 * openWebPage replace the gate with the target page. Request errors are stored in the inherited
 * requestRegistry through the add…Callback helpers.
 */
package com.galviza.gcd.sdk.ui;

import com.galviza.gcd.sdk.R;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import broadcast.BroadcastManager;

import cashier_desk.CashierHost;

import com.galviza.gcd.sdk.http.req.GetTokenReq;
import com.galviza.gcd.sdk.http.req.PrepayVerifyReq;
import com.galviza.gcd.sdk.http.req.QueryBindReq;
import com.galviza.gcd.sdk.http.req.QueryOKCardInfoByMemberIdReq;
import com.galviza.gcd.sdk.http.req.QueryOKCardInfoByPhoneReq;
import com.galviza.gcd.sdk.http.resp.PrepayVerifyResp;
import com.galviza.gcd.sdk.http.resp.QueryBindResp;
import com.galviza.gcd.sdk.http.resp.QueryOKCardInfoByMemberIdResp;
import com.galviza.gcd.sdk.http.resp.QueryOKCardInfoByPhoneResp;
import com.galviza.gcd.sdk.ui._page.CorrelateJalreVoPage;
import com.galviza.gcd.sdk.ui._page.WebPage;
import com.galviza.gcd.sdk.ui._page._PayPage;

import core.ApiCallback;
import core.ApiConfig;
import core.ApiRequest;
import core.AppContext;
import core.ErrorInfo;
import core.ExcludeFromParams;
import core.ExcludeFromSerialize;
import core.HttpClient;
import core.HttpMethod;
import core.ListenerKey;
import core.LogUtils;
import core.LoginManager;
import core.MessageToaster;
import core.OkCardQueryCallback;
import core.PhoneFormatter;
import core.PrepayVerifyCallback;
import core.QueryBindCallback;
import core.RequestParams;
import core.TokenCallback;
import core.UserSession;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import com.google.gson.Gson;


public class GateActivity extends CashierHost {

    /**
     * Chooses the branch in loadPageData: 1 verifies the prepay code, 2 fetches a token, and any
     * other value sends nothing.
     */
    public int pageType;
    /**
     * Unregistered in onDestroy only when non-null, so leaving it unset is allowed.
     */
    public BroadcastReceiver broadcastReceiver;

    /**
     * Tied to this activity instance, so isPageReady reads this activity's pageType.
     */
    public final PageGuard guard = new PageGuard();

    @Override
    public void readPageFromIntent() {
        // A missing PAGE extra falls back to 1, the prepay-code branch.
        pageType = getIntent().getIntExtra("PAGE", 1);
    }

    @Override
    public void setStatusBarColor() {
        setStatusBar(Color.parseColor("#171B24"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4626 is the request code that openCorrelatePage uses. A successful return from that page
        // re-checks the card with refresh false, which leads to the application query rather than
        // a possible logout.
        if (requestCode == 4626 && resultCode == RESULT_OK) {
            queryOkCardByMemberId(false);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so the receiver does not outlive the activity.
        if (broadcastReceiver != null) {
            BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onNothing() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.gate;
    }

    @Override
    public void queryBindStatus() {
        QueryBindReq req = new QueryBindReq();
        QueryBindReq.Bean bean = new QueryBindReq.Bean();
        bean.userId = UserSession.getInstance().userId;
        // The phone is normalized by PhoneFormatter before being serialized into bizInfo, as in
        // the other requests here.
        bean.phone = PhoneFormatter.format(UserSession.getInstance().phone);
        req.bizInfo = new Gson().toJson(bean);
        // The reply goes to QueryBindCallback, which is given this activity.
        HttpClient.query("/api/v1/open/cashier/sdk/queryBind", req, new QueryBindCallback(this), QueryBindResp.class);
    }

    public static void openCorrelatePage(GateActivity activity, QueryBindResp.DataBean bean) {
        Intent intent = new Intent(activity, CorrelateJalreVoPage.class);
        // ACTION is 1 for a registered account, which also passes its avatar and nickname, and 2
        // otherwise, without those extras.
        intent.putExtra("ACTION", bean.register ? 1 : 2);
        if (bean.register) {
            intent.putExtra("PP_ICON", bean.headPortrait);
            intent.putExtra("PP_NAME", bean.nickName);
        }
        // Started for a result so that onActivityResult can match code 4626.
        activity.startActivityForResult(intent, 4626);
    }

    public final void queryOkCardByMemberId(boolean refresh) {
        QueryOKCardInfoByMemberIdReq req = new QueryOKCardInfoByMemberIdReq();
        QueryOKCardInfoByMemberIdReq.Bean bean = new QueryOKCardInfoByMemberIdReq.Bean();
        bean.userId = UserSession.getInstance().userId;
        req.bizInfo = new Gson().toJson(bean);
        HttpClient.query("/api/v1/okCard/geniex/query/by/memberId", req, new ApiCallback() {
            // A transport failure shows the message and closes the gate.
            @Override
            public void onFailure(String message) {
                MessageToaster.show(message);
                GateActivity.this.finish();
            }

            @Override
            public void onSuccess(Object o) {
                QueryOKCardInfoByMemberIdResp resp = (QueryOKCardInfoByMemberIdResp) o;
                if (resp.isSuccess()) {
                    // With no card, the first pass (refresh false) looks for a pending
                    // application. On refresh it logs out only when the guard passes; otherwise it
                    // falls through to loadPageData. For example, refresh true with pageType 2
                    // skips the logout and starts the token request.
                    if (!resp.isOKCardExist()) {
                        if (!refresh) {
                            queryOkCardApplication(GateActivity.this);
                            return;
                        }
                        if (PageGuard.isPageReady(guard)) {
                            LoginManager.getInstance().logout();
                            return;
                        }
                    }
                    loadPageData(GateActivity.this);
                } else {
                    // A business-level failure also shows the server message and closes the gate.
                    MessageToaster.show(resp.getRespMsg());
                    GateActivity.this.finish();
                }
            }

            @Override
            public void onError(ListenerKey key, ErrorInfo error) {
                // Errors here are only recorded in the registry, not shown and not followed by
                // finish.
                addFailureCallback(GateActivity.this, key, error);
            }
        }, QueryOKCardInfoByMemberIdResp.class);
    }

    public static void queryOkCardApplication(GateActivity activity) {
        QueryOKCardInfoByPhoneReq req = new QueryOKCardInfoByPhoneReq();
        QueryOKCardInfoByPhoneReq.Bean bean = new QueryOKCardInfoByPhoneReq.Bean();
        // Looks up a new application by formatted phone and user id; OkCardQueryCallback handles
        // the reply with this activity.
        bean.mobileNo = PhoneFormatter.format(UserSession.getInstance().phone);
        bean.userId = UserSession.getInstance().userId;
        req.bizInfo = new Gson().toJson(bean);
        HttpClient.query("/api/v1/okCard/geniex/query/new/application", req, new OkCardQueryCallback(activity), QueryOKCardInfoByPhoneResp.class);
    }

    public static void loadPageData(GateActivity activity) {
        if (activity.pageType == 1) {
            String prepayCode = UserSession.getInstance().prepayCode;
            PrepayVerifyReq req = new PrepayVerifyReq();
            req.prepayCode = prepayCode;
            PrepayVerifyCallback callback = new PrepayVerifyCallback(activity);
            // Built by hand because this endpoint is a GET whose inputs travel as query
            // parameters, not as a bizInfo body.
            ApiRequest request = new ApiRequest<>(ApiConfig.baseUrl + "/api/v1/prepay/code/verify", HttpMethod.GET, PrepayVerifyResp.class);
            HttpClient.prepare(request, req);
            // copy the non-static, non-excluded request fields into the query parameters
            for (Field field : PrepayVerifyReq.class.getDeclaredFields()) {
                // Every field is made accessible, including static ones that the check below then
                // skips.
                field.setAccessible(true);
                if (!Modifier.isStatic(field.getModifiers()) && field.getAnnotation(ExcludeFromParams.class) == null
                        && field.getAnnotation(ExcludeFromSerialize.class) == null) {
                    try {
                        Object value = field.get(req);
                        // Null fields are left out entirely; any other value is sent as its
                        // toString text.
                        if (value != null) {
                            String name = field.getName();
                            String text = value.toString();
                            if (!TextUtils.isEmpty(name)) {
                                RequestParams params = request.params;
                                if (TextUtils.isEmpty(text)) {
                                    text = "";
                                }
                                // Removing the name first leaves exactly one entry per field name,
                                // even if prepare already stored one.
                                params.values.remove(name);
                                params.add(name, text);
                            }
                        }
                    } catch (IllegalAccessException e) {
                        // An access failure is only logged and skips that field; the request is
                        // still executed.
                        LogUtils.error(e);
                    }
                }
            }
            // Sent once, after all fields are copied; PrepayVerifyCallback receives the reply.
            HttpClient.execute(request, callback);
        } else if (activity.pageType == 2) {
            GetTokenReq req = new GetTokenReq();
            GetTokenReq.Bean bean = new GetTokenReq.Bean();
            bean.userId = UserSession.getInstance().userId;
            bean.phone = PhoneFormatter.format(UserSession.getInstance().phone);
            bean.memberId = UserSession.getInstance().memberId;
            req.bizInfo = new Gson().toJson(bean);
            // The token branch sends user id, formatted phone and member id; TokenCallback handles
            // the result.
            HttpClient.getToken(req, new TokenCallback(activity));
        }
    }

    public static void openPayPage(GateActivity activity) {
        // The gate finishes after starting the target, so Back does not return to it.
        activity.startActivity(new Intent(activity, _PayPage.class));
        activity.finish();
    }

    public static void openWebPage(GateActivity activity, String token) {
        Intent intent = new Intent(activity, WebPage.class);
        // Produces webUrl?token=T&countryCode=C; the token and country code are inserted as given,
        // without URL encoding.
        intent.putExtra("URL", String.format("%1$s?token=%2$s&countryCode=%3$s",
                ApiConfig.webUrl, token, UserSession.getInstance().countryCode));
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Static entry point that lets callbacks rerun the card check with a chosen refresh flag.
     */
    public static void startOkCardQuery(GateActivity activity, boolean refresh) {
        activity.queryOkCardByMemberId(refresh);
    }

    /**
     * All five add…Callback helpers do the same thing: store the error under its ListenerKey in
     * the host's requestRegistry entries.
     */
    public static void addBindQueryCallback(GateActivity activity, ListenerKey key, ErrorInfo error) {
        activity.requestRegistry.entries.put(key, error);
    }

    public static void addPrepayVerifyCallback(GateActivity activity, ListenerKey key, ErrorInfo error) {
        activity.requestRegistry.entries.put(key, error);
    }

    public static void addPhoneQueryCallback(GateActivity activity, ListenerKey key, ErrorInfo error) {
        activity.requestRegistry.entries.put(key, error);
    }

    public static void addTokenCallback(GateActivity activity, ListenerKey key, ErrorInfo error) {
        activity.requestRegistry.entries.put(key, error);
    }

    public static void addFailureCallback(GateActivity activity, ListenerKey key, ErrorInfo error) {
        activity.requestRegistry.entries.put(key, error);
    }

    public static void startGate(int page) {
        Intent intent = new Intent(AppContext.context, GateActivity.class);
        // NEW_TASK is required because the launch goes through an application context rather than
        // an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("PAGE", page);
        AppContext.context.startActivity(intent);
    }

    /**
     * An inner class, so each guard is bound to the enclosing activity instance.
     */
    public class PageGuard {

        public static boolean isPageReady(PageGuard guard) {
            // True only on the prepay-code branch with HttpClient enabled; for pageType 2 it is
            // always false, so a refresh with no card never logs out there.
            return guard.activity().pageType == 1 && HttpClient.isEnabled();
        }

        private GateActivity activity() {
            return GateActivity.this;
        }
    }

}
