/*
 * Renders list items in one of two fixed modes chosen at construction: a Compose advertise card
 * that forwards to the supplied callback, or a sub-category row whose icons depend on the tag's
 * local image, direct flag and app count. getLayoutId, convert and onChildClick all branch on
 * whether velmevia is non-null, so the mode cannot change later. In row mode only the app icon
 * strip is registered for child clicks. A tap there hands the tag's app list to
 * onSubCategoryClick.
 */
package app.velmevia.ui

import android.view.View
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import app.coroutine.BoundDispatchFunction
import app.theme.AppThemeWrapper
import app.util.dpToPixels
import coil.load
import coil.transform.CircleCropTransformation
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnorix.commonui.widget.AppListViewShort
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.AppInfo
import com.welnorix.velmevia.api.response.SubCategoryTag

// Binds either an advertise card (Compose) or a sub-category row, depending on the constructor used.
class CategoryAdapter : QuickItemBinder<Any> {
    /**
     * Which constructor ran sets the mode: a non-null velmevia means advertise cards, otherwise
     * sub-category rows.
     */
    private val velmevia: ((AdvertiseEntry) -> Unit)?

    constructor(velmevia: (AdvertiseEntry) -> Unit) : super() {
        this.velmevia = velmevia
        this.onSubCategoryClick = null
    }

    private val onSubCategoryClick: BoundDispatchFunction?

    constructor(onSubCategoryClick: BoundDispatchFunction?) : super() {
        this.velmevia = null
        this.onSubCategoryClick = onSubCategoryClick
        // Registers the icon strip so its taps reach onChildClick. The advertise constructor
        // registers no child views.
        addChildClickViewIds(R.id.images)
    }

    override fun getLayoutId(): Int = when {
        // The item view must be a ComposeView, otherwise the safe cast in convert skips setContent
        // and the card stays blank.
        velmevia != null -> R.layout.layout_adapter_cv
        else -> R.layout.velmevia_mall_category
    }

    override fun convert(holder: BaseViewHolder, data: Any) {

        when {
            velmevia != null -> {
                // Unchecked cast: an advertise-mode binder must only receive AdvertiseEntry items,
                // or this throws ClassCastException.
                data as AdvertiseEntry
                (holder.itemView as? ComposeView)?.setContent {
                    AppThemeWrapper(false) {
                        showAdCard(data, this@CategoryAdapter.velmevia)
                    }
                }
            }
            else -> {
                data as SubCategoryTag
                with(holder) {
                    // The first row gets 8dp of top padding and every later row 16dp. The other
                    // paddings are passed back from the view's current values.
                    itemView.setPaddingRelative(
                        itemView.paddingLeft,
                        (if (bindingAdapterPosition == 0) 8 else 16).dpToPixels,
                        itemView.paddingEnd,
                        itemView.paddingBottom
                    )
                    // iv_local shows whenever localImage is set, and the strip whenever there are
                    // two or more apps. iv_sub_category shows only when localImage is null, the
                    // tag is not direct and there is at most one app. For example, a non-direct
                    // tag with three apps and no local image shows only the strip.
                    setText(R.id.text, data.subTagName)
                        .setGone(R.id.text, false)
                        .setGone(R.id.iv_local, data.localImage == null)
                        .setGone(
                            R.id.iv_sub_category,
                            when {
                                data.localImage != null -> true
                                data.directFlag == true -> true
                                (data.appInfoDTOList?.size ?: 0) > 1 -> true
                                else -> false
                            }
                        )
                        .setGone(
                            R.id.iv_dp_icon,
                            when {
                                // A direct tag with zero or one app shows this round icon. A
                                // direct tag with two or more apps hides it in favour of the
                                // strip, and non-direct tags never show it.
                                data.directFlag == true -> {
                                    (data.appInfoDTOList?.size ?: 0) > 1
                                }
                                else -> true
                            }
                        )
                        .setGone(R.id.images, !((data.appInfoDTOList?.size ?: 0) > 1))
                    data.localImage?.let { setImageResource(R.id.iv_local, it) }
                    // Images load only into views left visible above, so hidden icons start no
                    // request. Both icons load subTagImageUrl with different default drawables.
                    getViewOrNull<ImageView>(R.id.iv_sub_category)
                        ?.takeIf { it.visibility == View.VISIBLE }
                        ?.load(data.subTagImageUrl) {
                            placeholder(R.drawable.velmevia_ic_sub_category_default)
                            error(R.drawable.velmevia_ic_sub_category_default)
                        }
                    getViewOrNull<ImageView>(R.id.iv_dp_icon)
                        ?.takeIf { it.visibility == View.VISIBLE }
                        ?.load(data.subTagImageUrl) {
                            // Placeholder and error share one drawable, so a failed load looks the
                            // same as a pending one.
                            transformations(CircleCropTransformation())
                            placeholder(R.drawable.velmevia_iv_dp_icon_placeholder)
                            error(R.drawable.velmevia_iv_dp_icon_placeholder)
                        }
                    // The visibility check means this only runs when the tag has two or more apps.
                    getViewOrNull<AppListViewShort>(R.id.images)
                        ?.takeIf { it.visibility == View.VISIBLE }
                        ?.setData(data.appInfoDTOList?.map(AppInfo::iconUrl))
                }
            }
        }

    }

    override fun onChildClick(holder: BaseViewHolder, view: View, data: Any, position: Int) {
        when {
            // Advertise mode registers no child ids, so this branch only defers to the base
            // handler.
            velmevia != null -> super.onChildClick(holder, view, data, position)
            else -> {
                // The cast assumes row-mode items are SubCategoryTag. A null callback makes taps
                // do nothing, and the app list passed on may itself be null.
                onSubCategoryClick?.invoke((data as SubCategoryTag).appInfoDTOList)
            }
        }
    }
}
