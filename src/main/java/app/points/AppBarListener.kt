package app.points

import com.google.android.material.appbar.AppBarLayout

/**
 * Follows the coin page's app bar: the current vertical offset is kept in the fragment's
 * pageState, where the coin fly-in animation reads it to place its coin under the header.
 */
class AppBarListener(private val fragment: PointMallFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        fragment.pageState = verticalOffset
    }
}
