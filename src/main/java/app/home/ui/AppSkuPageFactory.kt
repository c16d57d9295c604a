package app.home.ui

import com.welnorix.geniex.core.BaseActivity

/**
 * The kind of the merged factory that the app builds (the original, with the goods adapter of
 * kind 0, is SkuPageFactoryUnreached): kind 1, read by the shop tab's empty page (PageContent),
 * tells whether the hosting activity is an online BaseActivity.
 */
class SkuPageFactory(val owner: MallFragment, val index: Int) : () -> Any? {

    override fun invoke(): Any? = when (index) {
        // A null activity fails the type check, so a fragment with no activity yields false.
        1 -> (owner.activity as? BaseActivity)?.isOnline() == true
        else -> throw IllegalArgumentException("SkuPageFactory kind $index is not built by the app")
    }
}
