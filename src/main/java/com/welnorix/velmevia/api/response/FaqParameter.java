/*
 * Constants for building help-page links: two base addresses and the query keys and value they
 * use. The index address already carries the payment-order category.
 */
package com.welnorix.velmevia.api.response;

public final class FaqParameter {

    /**
     * 常见问题首页
     */
    public static final String FAQ_INDEX_URL =
            "https://static.helpdesk.example/faq/question.html?category=paymentOrder";

    /**
     * 问题答案页
     */
    public static final String FAQ_ANSWER_URL =
            "https://static.helpdesk.example/faq/answer.html";

    /**
     * 分类参数key
     */
    public static final String QUERY_KEY_CATEGORY = "category";

    /**
     * 移动国家码参数key
     */
    public static final String QUERY_KEY_MCC = "mcc";

    /**
     * 问题ID参数key
     */
    public static final String QUERY_KEY_QUESTION = "question";

    /**
     * 版本号参数key
     */
    public static final String QUERY_KEY_VERSION = "version";

    /**
     * 分类参数value：支付订单相关
     */
    public static final String QUERY_VALUE_PAYMENT_ORDER = "paymentOrder";

    /**
     * This stateless instance only exposes the constants.
     */
    public static final FaqParameter INSTANCE = new FaqParameter();
}
