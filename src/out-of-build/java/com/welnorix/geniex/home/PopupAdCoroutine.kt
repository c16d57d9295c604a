/*
 * Shows a full-screen ad popup on top of the activity's decor view, but only if the frequency
 * check on the stored home_pop record passes. The icon is loaded through Coil first. Then
 * PopupHandler gets a block that saves the show time, inflates the layout, sets up the tap and
 * close targets, and fades the popup in. Both ways of dismissing it fade the view out, remove it
 * from the decor view and call PopupHandler.releaseLock.
 */
package com.welnorix.geniex.home

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.load
import coil.request.ImageRequest
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.AdvertiseType
import com.welnorix.geniex.core.util.PopupFrequencyRecord
import com.welnorix.geniex.core.util.PopupRepository
import com.welnorix.geniex.tools.PopupHandler
import databinding.PopupAdBinding
import kotlinx.coroutines.launch
import views.bind

internal class PopupAdCoroutine(
    private val item: AdvertiseItem,
    private val provider: TrialProvider,
    private val type: AdvertiseType
) {
    suspend fun run() {
        val data: PopupFrequencyRecord = PopupRepository.getInstance().getRecord("home_pop")
        // Returns without showing anything when the item's frequency rule rejects the last stored
        // show time.
        if (!item.isFrequencyOK(data.lastShowTime)) return
        // Preload the icon so the popup shows with its image ready
        val load = Coil.imageLoader(provider.context)
        val build = ImageRequest.Builder(provider.context).data(item.iconUrl).build()
        // execute suspends until the request completes, so the popup is not handed to PopupHandler
        // before the fetch ends. The returned result is not used.
        load.execute(build)

        PopupHandler.show(provider.lifecycleOwner, {
            // The show time is saved in a separate coroutine on the lifecycle scope, so the view
            // setup below does not wait for the save. The record is read again here before it is
            // written.
            provider.lifecycleOwner.lifecycleScope.launch {
                val it = PopupRepository.getInstance().getRecord("home_pop")
                it.lastShowTime = System.currentTimeMillis()
                PopupRepository.getInstance().saveRecord(it)
            }
            val binding: PopupAdBinding = PopupAdBinding.inflate(LayoutInflater.from(provider.context))

            binding.ivPopAd.load(item.iconUrl)
            // This listener only reports the click to analytics. The ad action is attached to
            // vTouch.
            binding.ivPopAd.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // On a tap, the first entry of the type's list (null if the list is empty) is passed
            // to handleAdClickFrom without the flag, and then the popup fades out.
            binding.vTouch.bind {
                binding.vTouch.setOnClickListener(null)
                provider.handleAdClickFrom(type.list.firstOrNull(), false)
                val animator = ObjectAnimator.ofFloat(binding.root, "alpha", 1f, 0f)
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) {
                        // runCatching keeps an exception thrown while removing the view inside
                        // this callback, so releaseLock below still runs.
                        runCatching {
                            (provider.context as? Activity)?.window?.decorView?.let { it as? ViewGroup }
                                ?.removeView(binding.root)
                        }
                        PopupHandler.releaseLock()
                    }
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
                animator.start()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // The close button follows the same fade, remove and release steps as the tap target,
            // but skips the ad click handling.
            binding.ivClosePopAd.bind {
                binding.ivClosePopAd.setOnClickListener(null)
                val animator = ObjectAnimator.ofFloat(binding.root, "alpha", 1f, 0f)
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) {
                        runCatching {
                            (provider.context as? Activity)?.window?.decorView?.let { it as? ViewGroup }
                                ?.removeView(binding.root)
                        }
                        PopupHandler.releaseLock()
                    }
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
                animator.start()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            (provider.context as? Activity)?.window?.decorView?.let { it as? ViewGroup }
                ?.addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // Starting this animator sets alpha to 0 and fades it to 1 after the view is attached.
            // If the context has no decor ViewGroup, the view is never added, but the animation
            // still runs.
            ObjectAnimator.ofFloat(binding.root, "alpha", 0f, 1f).start()
        })
        return
    }
}
