package app.ui2;

import app.runtime.changes.r;

/**
 * Restart lambda shared by ItemScreens' two composables. It stores both content lambdas and an id,
 * then calls back into Content or Header with a fresh composer, always passing r.D(55) as the
 * flags. The changed value given to the constructor is not stored, and the incoming integer is
 * ignored.
 */
public final class TaskViewModel implements kotlin.jvm.functions.Function2 {
    public final int id;
    public final androidx.compose.runtime.internal.ComposableLambda $primaryContent;
    public final androidx.compose.runtime.internal.ComposableLambda $secondaryContent;

    public TaskViewModel(androidx.compose.runtime.internal.ComposableLambda primaryContent, androidx.compose.runtime.internal.ComposableLambda secondaryContent, int changed, int id) {
        this.id = id;
        this.$primaryContent = primaryContent;
        this.$secondaryContent = secondaryContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Content registers id 0 and Header registers id 1, and any id other than 0 reaches
        // Header.
        switch (this.id) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // 55 is 54 with bit 0 set, where 54 is the value Content passes to Header, so a
                // replay asks for the body to run.
                int flags = r.D(55);
                ItemScreens.Content(this.$primaryContent, this.$secondaryContent, composer, flags);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = r.D(55);
                ItemScreens.Header(this.$primaryContent, this.$secondaryContent, composer2, flags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
