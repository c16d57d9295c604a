package node;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * ComposeUiNode.Companion's node factory and setters under the names the nickname screen gives them
 * (a3.g_2). Java, because ComposeUiNode is internal to Kotlin outside the ui library.
 */
public final class NodeSetters {

    private NodeSetters() {
    }

    public static final Function0<ComposeUiNode> nodeFactory = a3.g_2.b;

    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = a3.g_2.f;

    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocals = a3.g_2.e;

    public static final Function2<ComposeUiNode, Integer, Unit> setKeyHash = a3.g_2.g;

    public static final Function1<ComposeUiNode, Unit> nodeCheck = a3.g_2.h;

    public static final Function2<ComposeUiNode, Modifier, Unit> setModifier = a3.g_2.d;

    /** The same setters under the names the SMS code step's body gives them. */
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocalMap = a3.g_2.e;

    public static final Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = a3.g_2.g;

    public static final Function1<ComposeUiNode, Unit> nodeSetup = a3.g_2.h;
}
