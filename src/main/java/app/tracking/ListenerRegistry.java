/*
 * Holds one process-wide copy-on-write listener list, which can be iterated while others add, plus
 * a zero constant.
 */
package app.tracking;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ListenerRegistry {
    public static final int state = 0;
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
