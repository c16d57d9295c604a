package resources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** A string resource read inside its own replace group, as the compiled screens read optional titles. */
public final class GroupedStrings {

    private GroupedStrings() {
    }

    /** Opens group [key], reads string [resId], closes the group. The first composer and the flag are the call site's. */
    public static String groupedString(Composer groupComposer, int key, int resId, Composer composer, boolean unused) {
        groupComposer.startReplaceGroup(key);
        String text = StringResources_androidKt.stringResource(resId, composer, 0);
        groupComposer.endReplaceGroup();
        return text;
    }
}
