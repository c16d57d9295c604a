package common

import com.welnorix.geniex.R

/* The captcha screen's colours and messages under the names it imports them by. */

object ColorRes {
    @JvmField val textDisabled = R.color.text_disabled
    @JvmField val textAccent = R.color.link_text
}

object ErrorCodes {
    @JvmField val NO_NETWORK = R.string.no_internet_message
}
