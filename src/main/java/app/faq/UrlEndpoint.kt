package app.faq

import androidx.annotation.StringRes
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.FaqParameter

/**
 * The help pages of the payment screens: PAYMENT_INDEX is the payment FAQ's index page, each other
 * entry a question whose answer page is FaqParameter.FAQ_ANSWER_URL with the question's id (its
 * name) under FaqParameter.QUERY_KEY_QUESTION. [titleRes] is the question's text.
 */
enum class UrlEndpoint(@StringRes val titleRes: Int) {
    PAYMENT_INDEX(R.string.faq_payment_index),
    PAY_PENDING_1(R.string.faq_pay_pending_1),
    PAY_PENDING_2(R.string.faq_pay_pending_2),
    PAY_PENDING_3(R.string.faq_pay_pending_3),
    PAY_FAIL_1(R.string.faq_pay_fail_1),
    PAY_FAIL_2(R.string.faq_pay_fail_2),
    PAY_CLOSED_1(R.string.faq_pay_closed_1),
    PAY_CLOSED_2(R.string.faq_pay_closed_2),
    PAY_CLOSED_3(R.string.faq_pay_closed_3),
    PAY_CLOSED_4(R.string.faq_pay_closed_4);

    /** The page: the index page for PAYMENT_INDEX, else the question's answer page. */
    val url: String
        get() = if (this == PAYMENT_INDEX) {
            FaqParameter.FAQ_INDEX_URL
        } else {
            FaqParameter.FAQ_ANSWER_URL + "?" + FaqParameter.QUERY_KEY_QUESTION + "=" + name
        }

    /** The question's text under the names the payment result page reads. */
    val questionStr: Int get() = titleRes
    val text: Int get() = titleRes

    /** The answer page under the name the payment result page reads. */
    val extra: String get() = url
}
