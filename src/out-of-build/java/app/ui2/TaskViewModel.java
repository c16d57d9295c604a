package app.ui2;

import app.runtime.changes.r;

public final class TaskViewModel implements pp.e_2 {
    public final int id;
    public final u1.d_2 $primaryContent;
    public final u1.d_2 $secondaryContent;

    /**
     * ItemScreens passes id 0 from Content and 1 from Header.
     */
    public TaskViewModel(u1.d_2 primaryContent, u1.d_2 secondaryContent, int changed, int id) {
        this.id = id;
        this.$primaryContent = primaryContent;
        this.$secondaryContent = secondaryContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // id 0 replays Content and any other value replays Header, both with the same two
        // contents.
        switch (this.id) {
            case 0:
                m1.q composer = (m1.q) obj;
                ((Integer) obj2).intValue();
                // 55 is used in both branches, whatever the original mask was.
                int flags = r.D(55);
                ItemScreens.Content(this.$primaryContent, this.$secondaryContent, composer, flags);
                return ap.q.a;
            default:
                m1.q composer2 = (m1.q) obj;
                ((Integer) obj2).intValue();
                int flags2 = r.D(55);
                ItemScreens.Header(this.$primaryContent, this.$secondaryContent, composer2, flags2);
                return ap.q.a;
        }
    }
}
