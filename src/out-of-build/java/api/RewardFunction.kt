/*
 * Runs a bound two-argument function reference whose index picks what it does with the bound
 * receiver. Index 0 handles a tap on a reward record in a reward list activity. Indexes 1 and 2
 * run a suspending block through withTransaction. Indexes 3 and 4 react to focus changes by
 * acquiring or releasing a pin handle. Any other index shows a notice dialog on a home fragment.
 * Each branch casts its arguments and the receiver, so the index must agree with the types passed
 * in.
 */
package api

import android.content.Intent
import android.text.TextUtils
import androidx.room.f0_2
import androidx.room.s0_2
import app.ui.compose.CoroutineLauncher
import app.dispatch.SwitchLambda
import app.focus.NodeFocusState
import app.focus.NodeFocusStateImpl
import app.focusable.FocusHandler
import app.home2.HomeFragment
import app.interaction.TimerHolder
import app.interaction.TimerRelease
import app.network.AppSettings
import app.node.NodeReadLambda
import app.internal.NodeUtils
import app.pin.PinHandle
import app.router.Router
import app.startup.BalanceRewardFragment
import app.toast.ToastUtils
import app.util.ActivityStack
import app.util.ScreenUtils
import app.util.withTransaction
import com.welnorix.geniex.advertise.rechargeReward.RewardListActivity
import com.welnorix.geniex.advertise.widget.FillInformationDialog
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.BalanceRewardRecordItem
import com.welnorix.geniex.core.notify.NotifyEvent
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

/* synthetic class */ class RewardFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val index: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val which = this.index
        if (which == 0) {
            val it = p1 as BalanceRewardRecordItem
            val position = (p2 as Number).toInt()
            val reward = it
            val pos = position
            val fragment = this.receiver as RewardListActivity
            val status = reward.exchangeStatus
            // When offline, the branch only shows a no-internet toast, and a toast failure is
            // swallowed.
            if (AppSettings.hasInternet) {
                // An exchange status of exactly 1 takes the claim path; a null or any other status
                // opens the redeem detail screen instead.
                if (status != null && status == 1) {
                    if (reward.isPhysicalReward()) {
                        // The record and its position are kept on the activity, so the pair is
                        // still available after this call returns while the dialog is open.
                        fragment.rewardState = Pair(reward, pos)
                        val requestPhysicalReward = fragment.infoDialogLauncher
                        val intent = Intent().apply {
                            setClass(ActivityStack.get(), FillInformationDialog::class.java)
                        }
                        // The address extra is true only when category equals 2; a null category
                        // gives false.
                        intent.putExtra("address", reward.category?.equals(2) == true)
                        requestPhysicalReward.launch(intent)
                    } else {
                        val viewModel = fragment.viewModel
                        // Rewards that are not physical skip the dialog and go to launchSignIn as
                        // a RewardRequest built from the id and position.
                        viewModel.launchSignIn(RewardRequest(reward.id, null, pos, viewModel, null, 0), true)
                    }
                } else {
                    val app = Router.app
                    // A route missing from Router.map throws here, before the try below, so that
                    // exception reaches the caller.
                    val target = (Router.map as Map<*, *>)["/Advertise/point/redeem/detail"] as Class<*>?
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    intent.putExtra("id", reward.id)
                    intent.putExtra("type", fragment.spanCount)
                    try {
                        val context = ActivityStack.get().topActivity()
                        // With no top activity the app context starts the screen, and Android
                        // requires FLAG_ACTIVITY_NEW_TASK when starting from a non-activity
                        // context.
                        if (context == null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                        } else {
                            context.startActivity(intent)
                        }
                    } catch (e: Throwable) {
                        // a failed navigation is ignored
                    }
                }
            } else {
                val exStr = fragment.getString(com.welnorix.geniex.R.string.no_internet_message)
                try {
                    ToastUtils.show(exStr)
                } catch (e: Throwable) {
                    // a failed toast is ignored
                }
            }
            return Unit
        }
        if (which == 1) {
            // Indexes 1 and 2 behave the same: the block and continuation go to withTransaction
            // with the receiver. Its result is returned unchanged and may be the coroutine
            // suspension marker.
            val block = p1 as Function1<Continuation<Any?>, Any?>
            val cont = p2 as Continuation<Any?>
            return withTransaction(this.receiver as f0_2, block, cont)
        }
        if (which == 2) {
            val block = p1 as Function1<Continuation<Any?>, Any?>
            val cont = p2 as Continuation<Any?>
            return withTransaction(this.receiver as f0_2, block, cont)
        }
        if (which == 3) {
            val oldState = p1 as NodeFocusState
            val newState = p2 as NodeFocusState
            val fragment = this.receiver as BalanceRewardFragment
            val isViewCreated = fragment.isAttached
            // Nothing happens unless the fragment is attached and the focus flag differs between
            // the old and new state.
            if (isViewCreated) {
                val focus = (newState as NodeFocusStateImpl).isFocused()
                if ((focus != (oldState as NodeFocusStateImpl).isFocused())) {
                    if (focus) {
                        // observeReads fills pinRef through the lambda. A null result leaves
                        // pinHandle null; otherwise the handle is acquired before it is stored.
                        val pinRef = Ref.ObjectRef<Any?>()
                        NodeUtils.observeReads(fragment, NodeReadLambda(pinRef, fragment, 6))
                        fragment.pinHandle = (pinRef.element as PinHandle?)?.run {
                            acquire()
                            this
                        }
                    } else {
                        fragment.pinHandle?.release()
                        fragment.pinHandle = null
                    }
                }
            }
            return Unit
        }
        if (which == 4) {
            val prevState = p1 as NodeFocusState
            val state = p2 as NodeFocusState
            val fragment = this.receiver as FocusHandler
            if (fragment.isAttached) {
                val focus = (state as NodeFocusStateImpl).isFocused()
                if (focus != (prevState as NodeFocusStateImpl).isFocused()) {
                    fragment.onFocusChanged?.invoke(focus)
                    if (focus) {
                        // On gain, a coroutine is launched in the handler's scope, and then a pin
                        // handle is obtained the same way as for index 3.
                        CoroutineLauncher.launch(fragment.coroutineScope(), null, null, s0_2(fragment, null, 7), 3)
                        val pinRef = Ref.ObjectRef<Any?>()
                        NodeUtils.observeReads(fragment, SwitchLambda(15, pinRef, fragment))
                        fragment.pinHandle = (pinRef.element as PinHandle?)?.run {
                            acquire()
                            this
                        }
                        val intercomProxy = fragment.boundsObserver
                        // On gain, the bounds observer is notified only when one is set and its
                        // node is attached; on loss it is notified unconditionally.
                        if ((intercomProxy != null) && intercomProxy.getNode().isAttached) {
                            fragment.notifyBoundsObserver()
                        }
                    } else {
                        fragment.pinHandle?.release()
                        fragment.pinHandle = null
                        fragment.notifyBoundsObserver()
                    }
                    NodeUtils.invalidate(fragment)
                    val groupId = fragment.interactionSource
                    // With no interaction source, no focus interaction is emitted.
                    if (groupId != null) {
                        if (focus) {
                            // Any earlier unreleased interaction is released first, so at most one
                            // focus interaction stays open; a new one is then emitted and kept for
                            // its later release.
                            fragment.focusInteraction?.let {
                                fragment.emitInteraction(groupId, TimerRelease(it))
                                fragment.focusInteraction = null
                            }
                            val item = TimerHolder()
                            fragment.emitInteraction(groupId, item)
                            fragment.focusInteraction = item
                        } else {
                            fragment.focusInteraction?.let {
                                fragment.emitInteraction(groupId, TimerRelease(it))
                                fragment.focusInteraction = null
                            }
                        }
                    }
                }
            }
            return Unit
        }
        val event = p1 as NotifyEvent
        val notice = p2 as AdvertiseItem
        val ev = event
        val fragment = this.receiver as HomeFragment
        // The dialog appears only when the event has no destination, meaning a negative toType or
        // a null or empty to; a null context shows nothing.
        if (ev.toType < 0 || TextUtils.isEmpty(ev.to)) {
            fragment.getContext()?.let {
                ScreenUtils.create(it).run {
                    // The title falls back to the notice name when titleContent is null.
                    setTitle(notice.titleContent ?: notice.name)
                    setMessage(notice.content)
                    setPositiveButton(com.welnorix.geniex.R.string.action_exit, null)
                    show()
                }
            }
        }
        return Unit
    }
}
