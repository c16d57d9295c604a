/*
 * Implements a one-argument function whose behaviour is fixed by the integer kind given at
 * construction, so one class serves many unrelated callbacks. Each call casts its argument to the
 * type that kind expects, and a wrong type throws ClassCastException. Some kinds build Android
 * views, some filter text-processing activities, and some compute delete commands relative to the
 * cursor. Others convert between DpWrapper and Long, set up border drawing, or log a page-show
 * event and return a ScreenRoute. Any other kind returns its String argument, or an empty string
 * when that argument is null.
 */
package app.coroutine3

import a0.DrawBlock
import app.overlay.EventTracker
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import accumulate.ui.DimensionUtils
import app.exchange.ui.AnimatedContentScope
import com.transsion.widgetslistitemlayout.OSSmoothRoundCorner
import com.welnorix.geniex.R
import d0.DpWrapper
import d0.ScreenRoute
import f1.TextLayoutState
import f2.DrawContextHolder
import fl.AnimationSpecs
import app.ui.callbacks.Orientation
import app.support.SupportNavigator
import i2.ColorKeys
import i2.GraphicsLayerScope
import semantics.SemanticsKeys
import semantics.SemanticsPropertyReceiver
import k2.Stroke
import km.BooleanState
import l3.AnnotatedRange
import l3.LinkAnnotationProvider
import l3.LinkScope
import l3.TextRanges
import l3.TextStyle
import app.runtime.changes.DisposableEffectScope
import editor.ime.DeleteSurroundingCommand
import editor.ime.LayoutResult
import app.home3.BorderDrawer
import u0.Defaults
import u0.OrientedValue
import u0.TextUtils2

/**
 * kind is the only state and is never reassigned, so an instance always runs the same branch on
 * every call.
 */
class DispatchFunctionUnreached(
    @JvmField val kind: Int
): Function1<Any?, Any?> {

    /**
     * The when expression's value is the result; branches that only cause side effects return
     * Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            28 -> {
                val context = p1 as Context
                // Finds every activity that accepts the PROCESS_TEXT action with plain text, using
                // no query flags.
                val activities = context.packageManager.queryIntentActivities(
                    Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0
                )
                // Sized for the full query result, though filtering may keep fewer entries; kept
                // entries stay in query order.
                val result = ArrayList<ResolveInfo>(activities.size)
                for (index in 0 until activities.size) {
                    val info = activities[index]
                    // Activities of other apps must be exported and their permission granted
                    if (context.packageName != info.activityInfo.packageName) {
                        val activityInfo = info.activityInfo
                        if (!activityInfo.exported) {
                            continue
                        }
                        val permission = activityInfo.permission
                        // checkSelfPermission returns 0 when the permission is granted, and a null
                        // permission means none is required; activities of this app's own package
                        // skip both checks.
                        if (permission != null && context.checkSelfPermission(permission) != 0) {
                            continue
                        }
                    }
                    result.add(info)
                }
                result
            }

            27 -> {
                val context = p1 as Context
                (TextView(context)).apply {
                    textSize = 12F
                    setTextColor(this.context.getColor(R.color.md_theme_onSecondary))
                    // The lineHeight setter needs API 28; older devices get 2 dp of extra line
                    // spacing with a multiplier of 1 instead.
                    if (Build.VERSION.SDK_INT >= 28) {
                        lineHeight = DimensionUtils.dpToPxInt(17)
                    } else {
                        setLineSpacing(DimensionUtils.dpToPx(2), 1F)
                    }
                }
            }

            26 -> {
                val isTypingComplete = p1 as Boolean
                isTypingComplete.javaClass
                Unit 
            }

            25 -> {
                // A null state or a false value does nothing.
                val result = p1 as BooleanState?
                if (result?.value() == true) {
                    SupportNavigator.instance.showBottomSheetWithResult(1, true)
                }
                Unit
            }

            24 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Marks the node by storing Unit under the flag key.
                receiver.set(SemanticsKeys.FLAG_KEY, Unit)
                Unit
            }

            23 -> {
                val it = p1 as AnnotatedRange<*>
                val item = it.item
                if (item is LinkAnnotationProvider) {
                    val styles = item.styles()
                    // Only links that set at least one of the four styles get a second range;
                    // other items come back as a one-element list.
                    if (styles != null && (styles.style != null || styles.focusedStyle != null ||
                                styles.hoveredStyle != null || styles.pressedStyle != null)
                    ) {
                        val linkStyles = (it.item as LinkAnnotationProvider).styles()
                        // When only focused, hovered or pressed styles exist, the copy uses a
                        // TextStyle built from default arguments.
                        val style = linkStyles?.style ?: TextStyle(
                            0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535
                        )
                        // The link range is followed by a copy carrying the link's plain style
                        return listOf(it, AnnotatedRange(it.start, it.end, style))
                    }
                }
                listOf(it)
            }

            22 -> {
                val t = p1 as List<*>
                OrientedValue.SAVER
                // Restores a saved value from a two-element list: element 1 picks the orientation
                // and element 0 is the float, so [3.5f, true] gives a vertical value of 3.5.
                val orientation = if (t[1] as Boolean) Orientation.Vertical else Orientation.Horizontal
                val value = t[0] as Float
                OrientedValue(orientation, value)
            }

            21 -> {
                val it = p1 as TextLayoutState
                // A null line end means no command is produced.
                val lineEnd = it.lineEndOffset()
                if (lineEnd != null) {
                    val selection = it.selection
                    TextRanges.code
                    // The low 32 bits of the packed selection hold the cursor offset; with a line
                    // end of 20 and a cursor at 12, this deletes 0 characters before and 8 after.
                    DeleteSurroundingCommand(0, lineEnd - (selection and 0xffffffffL).toInt())
                } else {
                    null
                }
            }

            20 -> {
                val it = p1 as TextLayoutState
                val lineStart = it.lineStartOffset()
                if (lineStart != null) {
                    val selection = it.selection
                    TextRanges.code
                    // With the cursor at 12 and the line start at 5, this deletes 7 characters
                    // before the cursor.
                    DeleteSurroundingCommand((selection and 0xffffffffL).toInt() - lineStart, 0)
                } else {
                    null
                }
            }

            19 -> {
                val it = p1 as TextLayoutState
                // Deletes forward from the cursor up to the next word offset, or returns null when
                // there is none.
                val nextWord = it.nextWordOffset()
                if (nextWord != null) {
                    val selection = it.selection
                    TextRanges.code
                    DeleteSurroundingCommand(0, nextWord - (selection and 0xffffffffL).toInt())
                } else {
                    null
                }
            }

            18 -> {
                val it = p1 as TextLayoutState
                val previousWord = it.previousWordOffset()
                if (previousWord != null) {
                    val selection = it.selection
                    TextRanges.code
                    // Deletes backward from the cursor to the previous word offset; a cursor at 10
                    // and a word start at 4 removes 6 characters.
                    DeleteSurroundingCommand((selection and 0xffffffffL).toInt() - previousWord, 0)
                } else {
                    null
                }
            }

            17 -> {
                val it = p1 as TextLayoutState
                val text = it.annotatedString.text
                val selection = it.selection
                TextRanges.code
                // A result of -1 means no break follows the cursor, and no command is built.
                val findFollowingBreak = TextUtils2.findFollowingBreak((selection and 0xffffffffL).toInt(), text)
                if (findFollowingBreak != -1) {
                    DeleteSurroundingCommand(0, findFollowingBreak - (it.selection and 0xffffffffL).toInt())
                } else {
                    null
                }
            }

            16 -> {
                val it = p1 as TextLayoutState
                val text = it.annotatedString.text
                val selection = it.selection
                TextRanges.code
                val end = (selection and 0xffffffffL).toInt()
                // Start of the character before the cursor, using the loaded breaker when available
                val findPrecedingBreak: Int
                // At offset 0 nothing precedes the cursor, so the result is -1 and the branch
                // returns null.
                if (end > 0) {
                    val breaker = TextUtils2.breakerIfLoaded()
                    if (breaker == null) {
                        findPrecedingBreak = if (end > 0) Character.offsetByCodePoints(text, end, -1) else -1
                    } else {
                        // The search starts one unit before the cursor; a negative result falls
                        // back to stepping back one code point, so a surrogate pair is removed
                        // whole, e.g. a cursor at 5 after a two-unit emoji gives 3 and deletes 2.
                        val start = breaker.findPrecedingBreak(text, end - 1)
                        findPrecedingBreak = if (start < 0) {
                            if (end > 0) Character.offsetByCodePoints(text, end, -1) else -1
                        } else {
                            start
                        }
                    }
                } else {
                    findPrecedingBreak = -1
                }
                if (findPrecedingBreak != -1) {
                    DeleteSurroundingCommand((it.selection and 0xffffffffL).toInt() - findPrecedingBreak, 0)
                } else {
                    null
                }
            }

            15 -> {
                p1 as LayoutResult
                Unit
            }

            14 -> {
                p1 as LinkScope
                Unit
            }

            13 -> {
                p1 as LinkScope
                Defaults.code
                Unit
            }

            12 -> {
                val it = p1 as DpWrapper

                // toLong drops the fraction, so 12.7 becomes 12; kind 11 turns the Long back into
                // a float, so a round trip loses the fraction.
                it.value.toLong()
            }

            11 -> {
                // Inverse of kind 12, turning a Long back into a DpWrapper.
                DpWrapper(value = (p1 as Long).toFloat())
            }

            10 -> {
                val it = p1 as DrawContextHolder
                val color = ColorKeys.withAlpha(0.3F, ColorKeys.BASE)
                // The stroke is 2.4 density-scaled units wide.
                val strokeWidth = it.density * 2.4F
                val stroke = Stroke(strokeWidth, 0.0F, 0, 0, 30)
                it.params.packedSize()
                val inset = 2F
                // The packed size holds width in its high 32 bits and height in its low 32 bits,
                // and each is shrunk by 2 density units; a density of 3 turns a width of 300 into
                // 294.
                val width = Float.fromBits((it.params.packedSize() shr 32).toInt()) - it.density * inset
                val height = Float.fromBits((it.params.packedSize() and 0xffffffffL).toInt()) - it.density * inset
                // Two floats packed into one long: high bits first value, low bits second
                val size = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                val cornerUnit = 1F
                val cornerX = it.density * cornerUnit
                val cornerY = it.density * cornerUnit
                // The corner radius is packed the same way, with both axes equal to one density
                // unit.
                val cornerRadius = (cornerX.toRawBits().toLong() shl 32) or (cornerY.toRawBits().toLong() and 0xffffffffL)
                val drawer = BorderDrawer(color, cornerRadius, size, stroke)
                // Drawing is only registered here; the block runs when the draw phase calls it.
                it.onDrawBehind(DrawBlock(24, drawer))
            }

            9 -> {
                val context = p1 as Context
                (OSSmoothRoundCorner(context, null, 0)).apply {
                    b = 16.0F
                    c = 0.6F
                    d = false
                    e = resources.getColor(R.color.os_stroke_color)
                    f = 0.9F
                    c(context, null)
                    // Pads the start edge by 17 dp, and the image is clipped to 16 dp corners
                    // using a clip path.
                    setPaddingRelative(DimensionUtils.dpToPxInt(17), 0, 0, 0)
                    setImageResource(R.drawable.ic_switch_content)
                    scaleType = ImageView.ScaleType.FIT_XY
                    setClipCorner(DimensionUtils.dpToPx(16))
                    setIsClipPath(true)
                }
            }

            8 -> {
                val scope = p1 as GraphicsLayerScope
                // Turns on clipping for the graphics layer; nothing is returned.
                scope.clip = true
                Unit
            }

            7 -> {
                p1 as AnimatedContentScope
                // Returns the shared content transition spec whatever scope is passed.
                AnimationSpecs.contentTransition
            }

            6 -> {
                val it = p1 as DpWrapper

                // Same truncating conversion as kind 12.
                it.value.toLong()
            }

            5 -> {
                // Same inverse conversion as kind 11.
                DpWrapper(value = (p1 as Long).toFloat())
            }

            4 -> {
                p1 as DisposableEffectScope
                // Kinds 0, 1, 3 and 4 follow one pattern: they log a page-show event under a fixed
                // name and return a ScreenRoute whose number differs per kind.
                EventTracker.instance.trackPageShow("SetupPassword")
                ScreenRoute(6)
            }

            3 -> {
                p1 as DisposableEffectScope
                EventTracker.instance.trackPageShow("ChangePassword")
                ScreenRoute(5)
            }

            2 -> {
                // The cast only checks that the argument is a String; the branch returns Unit.
                p1 as String
                Unit
            }

            1 -> {
                p1 as DisposableEffectScope
                EventTracker.instance.trackPageShow("SignIn")
                ScreenRoute(4)
            }

            0 -> {
                p1 as DisposableEffectScope
                EventTracker.instance.trackPageShow("ForgetPassword")
                ScreenRoute(3)
            }

            else -> (p1 as String?) ?: ""
        }
    }
}
