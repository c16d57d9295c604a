/*
 * Holds three composable pieces of one dialog and two delegations to ConnectDialogsKt, all fed by
 * the same label string and picked by kind. Kind 0 shows label as plain text. Kind 2 builds the
 * full layout: an outer column, then an icon-based title, then an inner panel nesting the message
 * and an outlined button. Kind 1 delegates to TitleText and kinds 3 and above to MessageText. Kind
 * 2 opens two layout nodes and must close them in reverse order, inner panel first.
 */
package app.ui2

import app.home.ConnectDialogsKt
import app.home.DialogClickHandler
import app.theme.AppFonts
import app.util3.DeviceInfo
import com.welnorix.geniex.R

/** Composable parts of the stop-server dialog; [kind] picks which one runs. */
class StopServerContent(
    val label: String,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The middle argument is accepted and discarded, so this builds the same object as the
     * two-argument constructor.
     */
    constructor(label: String, @Suppress("UNUSED_PARAMETER") variant: Int, kind: Int) : this(label, kind)

    /**
     * Every branch casts p1 to androidx.compose.runtime.Composer and p2 to Int, and any other type throws ClassCastException.
     * The result is always Unit, whichever kind runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                // The composer may skip only when the low two bits of changed are exactly 2.
                // Values such as 0 or 3 always run the body.
                if (composer.shouldExecute((changed and 3) != 2, 1 and changed)) {
                    val fontSize = hd.k_2.q(10)
                    val fontFamily = AppFonts.fontFamily
                    i1.f2_2.b(
                        label, null, 0L, null, fontSize, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 24576, 0, 262062
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                // Kind 1 ignores the incoming changed value and always passes androidx.compose.runtime.updateChangedFlags(1). Kind 3
                // and above does the same.
                ConnectDialogsKt.TitleText(label, composer, androidx.compose.runtime.updateChangedFlags(1))
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = androidx.compose.ui.Modifier
                    val fullWidth = l0.b2_2.c(modifier, 1.0f)
                    val zero = 0f
                    val bottomPadding = 48f
                    // Of the four padding arguments only the last is non-zero, giving 48f.
                    val columnModifier = l0.d_2.A(fullWidth, zero, zero, zero, bottomPadding)
                    val arrangement = l0.j_2.c
                    val alignment = b2.d_2.m
                    // The same arrangement and alignment are reused to build the inner panel's
                    // policy further down.
                    val measurePolicy = l0.w_2.a(arrangement, alignment, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.getCurrentCompositionLocalMap()
                    val materialized = b2.a_2.c(columnModifier, composer)
                    val nodeFactory = a3.g_2.b
                    composer.startReusableNode()
                    // composer.inserting decides whether a new node is created from nodeFactory or k0 runs
                    // on the existing one. The setter calls below run in both cases.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The setter keys are held in locals so that the nested panel node below
                    // applies the same setters.
                    val setMeasurePolicy = a3.g_2.f
                    m1.r.A(measurePolicy, composer, setMeasurePolicy)
                    val setLocalMap = a3.g_2.e
                    m1.r.A(localMap, composer, setLocalMap)
                    val setKeyHash = a3.g_2.g
                    m1.r.s(composer, keyHash, setKeyHash)
                    val applyKeyHash = a3.g_2.h
                    m1.r.w(composer, applyKeyHash)
                    val setModifier = a3.g_2.d
                    m1.r.A(materialized, composer, setModifier)

                    // The icon modifier is the base that the title modifier below extends, so the
                    // title's padding is added on top of it.
                    val iconModifier = f2.f_2.g(
                        l0.b2_2.c(modifier, 1.0f),
                        hd.v9_2.a(R.drawable.stop_server_dialog_icon, 0, composer),
                        null,
                        y2.h_2.a,
                        0.0f,
                        null,
                        54
                    )
                    val sidePadding = 64f
                    // Larger screens get more space above the title
                    val titleModifier = l0.d_2.B(
                        iconModifier,
                        sidePadding,
                        if (DeviceInfo.getInstance().isLargeScreen()) 128f else 42f,
                        sidePadding,
                        0.0f,
                        8
                    )
                    // The dialog title comes from the dl_stop_server resource and is upper-cased
                    // with Kotlin's locale-independent uppercase().
                    val title = hd.w9_2.a(R.string.dl_stop_server, composer).uppercase()
                    val localTypography = i1.l2_2.a
                    val headline = (composer.consume(localTypography) as i1.k2_2).m
                    val titleSize = hd.k_2.q(26)
                    // The same q(26) value is used for both size arguments of the title style.
                    val titleStyle = androidx.compose.ui.text.TextStyle.a(
                        headline, androidx.compose.ui.graphics.Color.c, titleSize, null, null, 0L, 0, 0, hd.k_2.q(26), null, null, 16646140
                    )
                    i1.f2_2.b(
                        title, titleModifier, 0L, null, 0L, null, null, 0L, null, w3.k_2(3), 0L, 2, false, 2, 0,
                        null, titleStyle, composer, 0, 24960, 109564
                    )

                    val localColors = i1.m_2.a
                    val panelColor = (composer.consume(localColors) as i1.l_2).D
                    val cornerRadius = 20f
                    // Only the last two of the four corner arguments get the 20f radius, and the
                    // other two are square.
                    val panelModifier = f0.n_2.e(modifier, panelColor, t0.e_2.b(zero, zero, cornerRadius, cornerRadius))
                    val panelPolicy = l0.w_2.a(arrangement, alignment, composer, 0)
                    val panelKeyHash = composer.T.hashCode()
                    val panelLocalMap = composer.getCurrentCompositionLocalMap()
                    val panelMaterialized = b2.a_2.c(panelModifier, composer)
                    // This second node opens before the outer one is closed, so the panel nests
                    // inside the column. The first endNode below closes the panel and the second
                    // closes the column.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    m1.r.A(panelPolicy, composer, setMeasurePolicy)
                    m1.r.A(panelLocalMap, composer, setLocalMap)
                    // Here a single call takes the key hash and both key setters, where the outer
                    // node used separate s and w calls.
                    e1.o_2.p(panelKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    m1.r.A(panelMaterialized, composer, setModifier)

                    val messagePadding = 16f
                    // The message gets 16f side padding and 19f on top, with nothing at the
                    // bottom.
                    val messageModifier = l0.d_2.A(l0.b2_2.c(modifier, 1.0f), messagePadding, 19f, messagePadding, zero)
                    val messageStyle = androidx.compose.ui.text.TextStyle.a(
                        (composer.consume(localTypography) as i1.k2_2).n, 0L, 0L, AppFonts.fontWeight, null, 0L, 0, 0, 0L,
                        null, null, 16777211
                    )
                    val centered = w3.k_2(3)
                    i1.f2_2.b(
                        label, messageModifier, 0L, null, 0L, null, null, 0L, null, centered, 0L, 1, false, 0, 0,
                        null, messageStyle, composer, 48, 384, 125948
                    )

                    // The button keeps the 48f side inset reused from bottomPadding, with 17f
                    // above and 24f below, and the result is wrapped with 40f.
                    val buttonModifier = l0.b2_2.d(
                        l0.d_2.A(l0.b2_2.c(modifier, 1.0f), bottomPadding, 17f, bottomPadding, 24f),
                        40f
                    )
                    val borderColor = (composer.consume(localColors) as i1.l_2).a
                    val border = f0.v_2(1f, i2.o0_2(borderColor))
                    val shape = t0.e_2.a(cornerRadius)
                    val containerColor = (composer.consume(localColors) as i1.l_2).D
                    val transparent = androidx.compose.ui.graphics.Color.j
                    val colorScheme = composer.consume(localColors) as i1.l_2
                    // The default colors are built only once per color scheme object: when X is
                    // null they are computed and stored back into X, and later passes reuse them.
                    var defaultColors = colorScheme.X
                    if (defaultColors == null) {
                        val clear = androidx.compose.ui.graphics.Color.i
                        val disabledContainer = i1.m_2.b(colorScheme, l1.s_2.c)
                        val onSurface = i1.m_2.b(colorScheme, l1.s_2.a)
                        val disabledContent = androidx.compose.ui.graphics.Color.b(l1.s_2.b, onSurface)
                        defaultColors = i1.f_2(clear, disabledContainer, clear, disabledContent)
                        colorScheme.X = defaultColors
                    }
                    // The panel's D color replaces the container slot and the other three slots
                    // become transparent.
                    val buttonColors = defaultColors.a(containerColor, transparent, transparent, transparent)
                    // The click handler lives in a composer slot. A DialogClickHandler(2) is
                    // created and stored only when the slot still holds the androidx.compose.runtime.Composer.Empty marker, so
                    // recompositions keep one instance.
                    var onClick = composer.rememberedValue()
                    if (onClick === androidx.compose.runtime.Composer.Empty) {
                        onClick = DialogClickHandler(2)
                        composer.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    i1.e_2.a(
                        onClick as () -> Unit, buttonModifier, false, shape, buttonColors, null, border, null,
                        ConnectDialogsKt.buttonContent, composer, 805306422, 420
                    )
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here, negative values included.
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                ConnectDialogsKt.MessageText(label, composer, androidx.compose.runtime.updateChangedFlags(1))
            }
        }
        return Unit
    }
}
