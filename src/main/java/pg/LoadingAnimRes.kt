package pg

import com.welnorix.geniex.R

/** The loading view's colours (LoadingAnimView). */
object ColorRes {
    @JvmField val mainColor = R.color.loading_anim_main
    @JvmField val bgColor = R.color.loading_anim_bg
    /** The policy links' colour in the sign-in screen (LoginActivity2). */
    @JvmField val link_text = R.color.link_text
}

/** The loading view's XML attributes (declare-styleable LoadingAnimView2). */
object StyleableAttrs {
    @JvmField val LoadingAnimView2: IntArray = R.styleable.LoadingAnimView2
    @JvmField val LoadingAnimView2_autoStart = R.styleable.LoadingAnimView2_la_autoStart
}
