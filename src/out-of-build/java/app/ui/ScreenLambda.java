/*
 * The restart block that ContentHost stores. invoke casts its arguments to a Composer and an
 * Integer and calls renderContent again with the stored content and ComposerKt.currentKey(7). Both
 * modes take the same path.
 */
package app.ui;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import app.runtime.changes.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    public final int mode;
    public final ContentHost owner;
    public final Function0 content;

    public ScreenLambda(ContentHost composableDecorator, Function0 function0, int i, int mode) {
        this.mode = mode;
        this.owner = composableDecorator;
        this.content = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer matchedKeys = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            default:
                int currentKey = ComposerKt.currentKey(7);
                this.owner.renderContent(this.content, matchedKeys, currentKey);
                return Unit.INSTANCE;
            case 1:
                int currentKey2 = ComposerKt.currentKey(7);
                this.owner.renderContent(this.content, matchedKeys, currentKey2);
                return Unit.INSTANCE;
        }
    }
}
