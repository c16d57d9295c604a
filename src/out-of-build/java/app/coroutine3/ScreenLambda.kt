/*
 * Packs many unrelated two-argument bodies into one class and picks one by kind on each call. Most
 * kinds take p1 as a Composer and either compose one component or skip it. Kinds 5 and 14 and the
 * fallback compare two items as a comparator would. Kind 6 turns an OrientedValue into a list,
 * kind 8 reacts to a request status, kind 11 saves a SaveableStateHolder's registries, and kind 12
 * returns p2. Each kind must receive the argument types its branch casts to, or the cast throws
 * ClassCastException.
 */
package app.coroutine3

import android.widget.Toast
import app.account.AccountComponents
import app.compose.lambdas.CommonComponents
import app.content.ContentLambdas
import app.effects.AnimationComponents
import app.executor.Dividers
import app.ui.callbacks.Orientation
import app.runtime.changes.Composer
import app.runtime.changes.ComposerKt
import app.saveable.SaveableRegistry
import app.saveable.SaveableStateHolder
import app.text.input.OrientedValue
import app.theme.TextBox
import app.themes.ThemeComponents
import app.home3.HomeComponents
import app.util3.PointExchangeScreens
import app.util3.ActivityStack
import app.util3.Comparisons
import app.util3.ListUtils
import app.util3.StringResources
import app.util3.SuccessScreens
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.widget.FloatPointView
import com.welnorix.geniex.vsim.event.AppInfo
import com.welnorix.velmevia.api.response.SubCategoryTag
import team.opay.business.cashier.sdk.api.HttpResponse
import team.opay.business.cashier.sdk.api.Status

class ScreenLambdaUnreached(@JvmField val kind: Int) : (Any?, Any?) -> Any? {

    // The first argument is ignored.
    constructor(unused: Int, kind: Int) : this(kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // i stays 0 except in kind 14, so each "|| i != 0" adds nothing, and the fallback
        // comparator counts a missing position as 0.
        var i = 0
        val unit = Unit
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                // With i at 0, the second argument is just (flags and 3) != 2: flags 2 gives
                // false, while 0, 1 or 3 give true. Whenever shouldExecute returns false, the
                // component is skipped. Kinds 3, 4, 10, 15 and 16 use the same test.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2 || i != 0)) {
                    CommonComponents.TopTitleBar(null, null, null, 0L, null, null, composer, 0, 63)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val composer = p1 as Composer
                // This kind and kinds 2, 7, 9, 13 and 17 never read p2, and they pass
                // updateChangedFlags(1) to their component.
                PointExchangeScreens.SwitchDivider(ComposerKt.updateChangedFlags(1), composer)
                return unit
            }
            2 -> {
                val composer = p1 as Composer
                PointExchangeScreens.SwitchSpacer(ComposerKt.updateChangedFlags(1), composer)
                return unit
            }
            3 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2 || i != 0)) {
                    HomeComponents.SignUpRewardCard(null, false, "Shop", composer, 384, 3)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            4 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(1 and intValue, (intValue and 3) != 2)) {
                    ThemeComponents.AppThemeWrapper(false, ContentLambdas.mainContent, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            5 -> {
                val tag = p1 as SubCategoryTag
                // The arguments are swapped: p2's buyCount comes first and p1's second, the
                // reverse of the parameter order.
                return Comparisons.compareValues((p2 as SubCategoryTag).buyCount, tag.buyCount)
            }
            6 -> {
                val g = p2 as OrientedValue
                // p1 is not read. The list holds the current offset and whether the orientation
                // state is Vertical.
                return ListUtils.listOf(g.offset.floatValue(), (g.orientationState.value as Orientation) == Orientation.Vertical || i != 0)
            }
            7 -> {
                val composer = p1 as Composer
                AnimationComponents.DrawFloatingIcons(ComposerKt.updateChangedFlags(1), composer)
                return unit
            }
            8 -> {
                val status = p1 as Status
                val response = p2 as HttpResponse
                when (status) {
                    Status.ERROR -> {
                        // Only Status.ERROR shows anything: a short toast (duration 0 is
                        // Toast.LENGTH_SHORT) with the response's message. Every other status is
                        // ignored.
                        Toast.makeText(ActivityStack.topContext(), response.message, 0).show()
                    }
                    else -> {}
                }
                return unit
            }
            9 -> {
                val composer = p1 as Composer
                Dividers.Divider(ComposerKt.updateChangedFlags(1), composer)
                return unit
            }
            10 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2 || i != 0)) {
                    CommonComponents.TopTitleBar(null, null, null, 0L, null, null, composer, 0, 63)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            11 -> {
                val holder = p2 as SaveableStateHolder
                val savedStates = holder.savedStates
                val registries = holder.registries
                val keys = registries.keys
                val values = registries.values
                val metadata = registries.metadata
                // Groups 0 through lastGroup are scanned. With three metadata words, lastGroup is
                // 1, so slots 0 to 14 are covered.
                val lastGroup = metadata.size - 2
                // Walk the occupied slots of the open-addressed table, eight per metadata word.
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var id = metadata[group]
                        // -0x7f7f7f7f7f7f7f80L is 0x8080808080808080. In each byte, the result
                        // keeps the top bit only when that byte's top bit is set and its lowest
                        // bit is clear. The group is skipped only when all eight of its bytes look
                        // that way.
                        if ((id.inv() shl 7 and id and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // The result is 8 for every group before lastGroup. For lastGroup the
                            // difference is 0, its inversion is -1 and the shift gives 1, so only
                            // 7 slots are read, and then the loop breaks.
                            val slotsInGroup = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotsInGroup) {
                                // A byte with its top bit clear marks an occupied slot. Slot s of
                                // group g sits at index g * 8 + s, and shifting id by 8 brings the
                                // next slot's byte down.
                                if ((0xffL and id) < 128L) {
                                    val index = (group shl 3) + slot
                                    val key = keys[index]
                                    val map = (values[index] as SaveableRegistry).performSave()
                                    // A registry that saves nothing has its key removed, so
                                    // savedStates keeps only non-empty maps.
                                    if (map.isEmpty()) {
                                        savedStates.remove(key)
                                    } else {
                                        savedStates[key] = map
                                    }
                                }
                                id = id shr 8
                            }
                            if (slotsInGroup != 8) break
                        }
                        if (group == lastGroup) break
                        group++
                    }
                }
                // Returns null rather than an empty map when no key holds state.
                return if (savedStates.isEmpty()) null else savedStates
            }
            12 -> {
                return p2
            }
            13 -> {
                val composer = p1 as Composer
                SuccessScreens.showSuccessView(ComposerKt.updateChangedFlags(1), composer)
                return unit
            }
            14 -> {
                val info = p1 as AppInfo
                val secondTotal = (p2 as AppInfo).total
                val firstTotal = info.total
                // Gives 1 when the second total is larger and -1 when it is smaller, so as a
                // Comparator it puts larger totals first. For example, totals 3 and 7 give 1.
                if (secondTotal != firstTotal) {
                    i = if (secondTotal > firstTotal) 1 else -1
                }
                return i
            }
            15 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2 || i != 0)) {
                    TextBox.text(
                        StringResources.stringResource(R.string.velmevia_buy_self, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L,
                        2, false, 1, 0, null, null, composer, 0, 24960, 241662
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            16 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2 || i != 0)) {
                    TextBox.text(
                        StringResources.stringResource(R.string.velmevia_buy_other, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L,
                        2, false, 1, 0, null, null, composer, 0, 24960, 241662
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            17 -> {
                val composer = p1 as Composer
                AccountComponents.EmptyHistory(ComposerKt.updateChangedFlags(1), composer)
                return unit
            }
            else -> {
                val first = p1 as FloatPointView
                val second = p2 as FloatPointView
                val firstPosition = first.layoutPosition
                // Orders by sortIndex ascending by subtracting the second from the first, with a
                // null layoutPosition counting as 0. For example, sortIndex 5 and 2 give 3.
                val firstIndex = firstPosition?.sortIndex ?: 0
                val secondPosition = second.layoutPosition
                return firstIndex - (secondPosition?.sortIndex ?: i)
            }
        }
    }
}
