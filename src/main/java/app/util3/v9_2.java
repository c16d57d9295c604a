package app.util3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/** PainterResources_androidKt under its R8 name: a is painterResource. */
public final class v9_2 {

    private v9_2() {
    }

    public static Painter a(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
