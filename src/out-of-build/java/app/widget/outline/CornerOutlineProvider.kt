/*
 * Supplies view outlines for two kinds of view, chosen by type. Type 0 copies the outline from a
 * chip's e member, and every other type builds a smooth-cornered outline for an
 * OSSmoothCornerFrameLayout, with the size taken from the view passed in and the radius taken from
 * target.
 */
package app.widget.outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.chip.Chip
import com.transsion.widgetslib.widget.OSSmoothCornerFrameLayout
import drawer.OutlineDrawer
import drawer.smooth.SmoothOutlineDrawer
import feature.Feature
import feature.FeatureChecker
import id.RoundOutlineDrawer
import ui.SmoothCornerHelper

class CornerOutlineProvider(val target: View,val type: Int):ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        when(type){
            0-> {
                // If e is null the outline gets alpha 0, and any error is ignored, leaving the
                // outline as it was.
                try {
                    (target as Chip).e?.getOutline(outline) ?: outline.setAlpha(0F)
                } catch (ignored:Throwable){}
            }
            else-> {
                with(target as OSSmoothCornerFrameLayout) {
                    val helper = g
                    val width = view.width
                    val height = view.height
                    // The radius is b scaled by 1.4; for example, b = 10 gives 14.
                    val radius = b * 1.4F
                    // Drawers are created lazily and cached on the helper
                    val drawer: OutlineDrawer
                    // The feature flag selects the smooth drawer; without it the round drawer is
                    // used.
                    if (FeatureChecker.isEnabled(Feature.PRIMARY_OUTLINE)) {
                        drawer = helper.primaryDrawer ?: SmoothOutlineDrawer().also { helper.primaryDrawer = it }
                    } else {
                        drawer = helper.fallbackDrawer ?: RoundOutlineDrawer().also { helper.fallbackDrawer = it }
                    }
                    // Smoothness comes from entry 8 of CORNER_SMOOTHNESS.
                    drawer.applyTo(outline, width, height, radius, SmoothCornerHelper.CORNER_SMOOTHNESS[8])
                }
            }
        }
    }
}
