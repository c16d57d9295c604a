/*
 * Environment-dependent endpoints plus shared SDK constants. initEnv records the environment, sets
 * the root service, risk, H5 and storage URLs for it, and then builds every page and agreement URL
 * by appending paths to those roots. The derived URL fields are null until initEnv runs, except
 * OK_CARD_PT_DOWNLOAD_URL. Templates carry positional %n$s placeholders meant for String.format.
 */
package com.galviza.gcd.sdk.config;

public class Constants {
    /**
     * Stays 0, which matches no ENV_ constant, until initEnv runs.
     */
    public static int ENV;
    public static final int ENV_PROD = 1;
    public static final int ENV_PREM = 2;
    public static final int ENV_DEV = 3;
    public static final int ENV_CI = 4;
    public static final int ENV_PRE_PROD = 5;

    private static final String TEST_BASE_URL = "";
    private static final String TEST_RISK_URL = "";
    private static final String TEST_H5_URL = "";
    private static final String TEST_H5_URL2 = "";
    private static final String TEST_H5_AGREE_URL = "";
    private static final String TEST_H5_NOT_RECEIVE_OTP_URL = "";
    private static final String PREM_BASE_URL = "";
    private static final String PREM_RISK_URL = "";
    private static final String PREM_H5_URL = "";
    private static final String PREM_H5_URL2 = "";
    private static final String PREM_H5_AGREE_URL = "";
    private static final String PREM_H5_NOT_RECEIVE_OTP_URL = "";
    private static final String RELEASE_BASE_URL = "https://open-gw-prod.gateway.example";
    private static final String RELEASE_RISK_URL = "https://risk.service.example/android3_8/profile.json";
    private static final String RELEASE_H5_URL = "https://openapi.pay-service.example/wallet-h5/geniex/credit-service";
    private static final String RELEASE_H5_URL2 = "https://openapi.pay-service.example/wallet-h5";
    private static final String RELEASE_H5_AGREE_URL = "https://h5.wallet-app.example";
    private static final String RELEASE_H5_NOT_RECEIVE_OTP_URL = "https://openapi.pay-service.example/wallet-h5/geniex/otp-faq?sdk=1";
    /**
     * Null until initEnv runs with a recognised environment.
     */
    public static String S3_SERVER_URL;
    public static String BucketName;
    public static final int MIN_USER_AGE = 18;
    public static final int MAX_USER_AGE = 100;

    /**
     * Roots that initEnv overwrites. An environment that skips a root keeps its earlier value.
     */
    public static String BASE_URL = "";
    public static String H5_URL = "";
    public static String RISK_URL = "";
    public static String H5_URL2 = "";
    public static String H5_AGREE_URL = "";
    public static String H5_NOT_RECEIVE_OTP_URL = "";

    /**
     * Built at class initialisation from the H5_AGREE_URL value at that moment and rebuilt on every
     * initEnv call.
     */
    public static String OK_CARD_PT_DOWNLOAD_URL = H5_AGREE_URL + "/h5/pt-download?loanProduct=%1$s";


    public static final int REQUEST_CODE_BIND_JALREVO = 4626;

    public static final int PAGE_PAYMENT = 1;
    public static final int PAGE_ME = 2;
    public static final int PAGE_TRANSFER = 3;
    public static final int PAGE_LOG_IN = 5;
    public static final int PAGE_POLYMERIZATION = 6;
    public static final int PAGE_AUTHORIZE = 7;

    public static final int JOB_SERVICE_ID_COLLECT_DEVICE_INFO = 1005;

    public static final String COUNTRY_NG = "NG";
    public static final String COUNTRY_CN = "CN";

    public static final String ORDER_TYPE_MERCHANT_PAYMENT = "70";
    public static final String TRANS_TYPE_MERCHANT_PAYMENT = "24";

    public static final boolean NEW_SDK = true;

    public static final int OTP_TYPE_SMS = 0;
    public static final int OTP_TYPE_VOICE = 1;
    public static final int OTP_TYPE_WHATSAPP = 2;
    public static final int OTP_TYPE_EMAIL = 3;

    /**
     * Agreement-page addresses rebuilt from H5_AGREE_URL on each initEnv call.
     */
    public static String OK_CARD_PROTO_DETAIL;
    public static String OK_CARD_PROTO_DETAIL_TWO;
    public static String OK_CARD_PROTO_DETAIL_THREE;
    public static String OK_CARD_PROTO_DETAIL_FOUR;
    public static String OK_CARD_PROTO_DETAIL_FIVE;
    public static String OK_CARD_PROTO_ONE_LOOP;
    public static String OK_CARD_PROTO_ONE_LOOP_TWO;

    /**
     * Templates filled with memberId, token and similar values, paired with the H5_PAGE_
     * identifiers below.
     */
    public static String H5_CHANGE_ACCOUNT_PAGE_URL;
    public static String H5_SET_PIN_PAGE_URL;
    public static String H5_SET_FOUR_ELEMENTS_PAGE_URL;
    public static String H5_SET_FOUR_ELEMENTS_PAGE_ONLY_URL;
    public static final int H5_PAGE_ACCOUNT = 1;
    public static final int H5_PAGE_SET_PIN = 2;
    public static final int H5_PAGE_SET_FOUR_ELEMENTS = 3;
    public static final int H5_PAGE_SET_FOUR_ELEMENTS_ONLY = 4;

    public static String H5_REFUND_PAGE_URL;
    public static final int H5_PAGE_REFUND = 5;

    public static String H5_SET_PIN_PAGE_URL2;
    public static String H5_SET_FOUR_ELEMENTS_PAGE_URL2;

    public static String PAY_BY_BANK_TRANSFER_AGREEMENT_URL;

    /**
     * Can be called again to switch environments. Every derived URL is recomputed from the roots
     * current at the end of the switch.
     */
    public static void initEnv(int env) {
        ENV = env;
        switch (ENV) {
            // CI does not set H5_AGREE_URL or H5_NOT_RECEIVE_OTP_URL, so both keep whatever value
            // they held before this call.
            case ENV_CI:
                BASE_URL = TEST_BASE_URL;
                RISK_URL = TEST_RISK_URL;
                H5_URL = TEST_H5_URL;
                H5_URL2 = TEST_H5_URL2;
                S3_SERVER_URL = "https://s3-ap-southeast-1.amazonaws.com/";
                BucketName = "sample-apps-images-test";
                break;
            case ENV_DEV:
                BASE_URL = TEST_BASE_URL;
                RISK_URL = TEST_RISK_URL;
                H5_URL = TEST_H5_URL;
                H5_URL2 = TEST_H5_URL2;
                H5_AGREE_URL = TEST_H5_AGREE_URL;
                H5_NOT_RECEIVE_OTP_URL = TEST_H5_NOT_RECEIVE_OTP_URL;
                S3_SERVER_URL = "https://s3-ap-southeast-1.amazonaws.com/";
                BucketName = "sample-apps-images-test";
                break;
            // Both pre-release environments share one set of roots.
            case ENV_PREM:
            case ENV_PRE_PROD:
                BASE_URL = PREM_BASE_URL;
                RISK_URL = PREM_RISK_URL;
                H5_URL = PREM_H5_URL;
                H5_URL2 = PREM_H5_URL2;
                H5_AGREE_URL = PREM_H5_AGREE_URL;
                H5_NOT_RECEIVE_OTP_URL = PREM_H5_NOT_RECEIVE_OTP_URL;
                S3_SERVER_URL = "https://s3-eu-west-1.amazonaws.com/";
                BucketName = "sample-app-images-prod";
                break;
            case ENV_PROD:
                // A non-null ServerConfig.local overrides the release gateway. A local value X
                // gives a base of X followed by "/gcd".
                BASE_URL = app.support.ServerConfig.local != null ? app.support.ServerConfig.local + "/gcd" : RELEASE_BASE_URL;
                RISK_URL = RELEASE_RISK_URL;
                H5_URL = RELEASE_H5_URL;
                H5_URL2 = RELEASE_H5_URL2;
                H5_AGREE_URL = RELEASE_H5_AGREE_URL;
                H5_NOT_RECEIVE_OTP_URL = RELEASE_H5_NOT_RECEIVE_OTP_URL;
                S3_SERVER_URL = "https://s3-eu-west-1.amazonaws.com/";
                BucketName = "sample-app-images-prod";
                break;
            default:
                // unknown environments keep the current URLs
                break;
        }

        // Built after the switch so they follow the chosen environment's roots. An unknown env
        // value rebuilds them from the unchanged roots.
        OK_CARD_PROTO_DETAIL = Constants.H5_AGREE_URL + "/#/protocol/okcard/NG/TermsAndConditions";
        OK_CARD_PROTO_DETAIL_TWO = Constants.H5_AGREE_URL + "/#/protocol/okcard/NG/PrivatePolicy";
        OK_CARD_PROTO_DETAIL_THREE = Constants.H5_AGREE_URL + "/#/protocol/okcard/NG/Disclaimer";
        OK_CARD_PROTO_DETAIL_FOUR = Constants.H5_AGREE_URL + "/#/protocol/okcard/NG/PhoneBlockAuthorizationLetter";
        OK_CARD_PROTO_DETAIL_FIVE = Constants.H5_AGREE_URL + "/#/protocol/okcard/NG/TermsOfSecuritySolutionService";
        OK_CARD_PROTO_ONE_LOOP = Constants.H5_AGREE_URL + "/#/protocol/okcard/NG/TermsAndConditionOfOneloop";
        OK_CARD_PROTO_ONE_LOOP_TWO = Constants.H5_AGREE_URL + "/#/protocol/okcard/NG/PPOfOneloop";

        // Seven placeholders, in order: memberId, from, token, countryCode, sdkToken, ppToken,
        // loginType.
        H5_CHANGE_ACCOUNT_PAGE_URL = H5_URL2 + "/geniex/bindAnotherAccount?memberId=%1$s&from=%2$s&token=%3$s&countryCode=%4$s&sdkToken=%5$s&ppToken=%6$s&loginType=%7$s";
        H5_SET_PIN_PAGE_URL = H5_URL2 + "/geniex/limit/otp-verify?memberId=%1$s&token=%2$s";
        H5_SET_FOUR_ELEMENTS_PAGE_URL = H5_URL2 + "/geniex/limit/four-elements?nextPage=/geniex/limit/otp-verify&memberId=%1$s&token=%2$s";
        H5_SET_FOUR_ELEMENTS_PAGE_ONLY_URL = H5_URL2 + "/geniex/limit/four-elements?nextPage=setPinResult&memberId=%1$s&token=%2$s";
        // Two placeholders: token, then from.
        H5_REFUND_PAGE_URL = H5_URL2 + "/geniex/fund-ways?token=%1$s&from=%2$s";
        H5_SET_PIN_PAGE_URL2 = H5_URL2 + "/geniex/limit/set-pin?memberId=%1$s&token=%2$s";
        H5_SET_FOUR_ELEMENTS_PAGE_URL2 = H5_URL2 + "/geniex/limit/four-elements?nextPage=/geniex/limit/set-pin&memberId=%1$s&token=%2$s";
        PAY_BY_BANK_TRANSFER_AGREEMENT_URL = H5_AGREE_URL + "/h5/agreement/ng/automatic-debit?showTitle=true";
        // Replaces the value computed at class initialisation with one based on the current
        // H5_AGREE_URL.
        OK_CARD_PT_DOWNLOAD_URL = H5_AGREE_URL + "/h5/pt-download?loanProduct=%1$s";
    }

    public static final String PAYSTACK_CLOSE_URL = "https://standard.paystack.co/close";
    public static final String SELCOM_CLOSE_URL = "https://www.wallet.example/complete";

}
