package ads.client;

import app.preview.PreviewConfig;

import java.util.Comparator;
import java.util.List;

/** Orders strings by their position in the shared sort order list. */
public final class StringOrderComparator implements Comparator {
    public static final StringOrderComparator INSTANCE = new StringOrderComparator();

    /**
     * A string that is absent from the list gets index -1, so it sorts before every listed string.
     * Because no index is below -1, the subtraction cannot overflow.
     */
    public final int compare(Object left, Object right) {
        String second = (String) right;
        String first = (String) left;
        List sorted = PreviewConfig.sortOrder;
        return sorted.indexOf(first) - sorted.indexOf(second);
    }
}
