/*
 * An indexed traversable that is always empty: iterating it yields nothing, and asking for a child
 * at any index returns this same shared instance.
 */
package app.iter;



import java.util.Iterator;

public final class EmptyIndexedIterable implements Traversable, IndexedIterable {

    public static final EmptyIndexedIterable INSTANCE = new EmptyIndexedIterable();

    public final Traversable childAt(int i) {
        return INSTANCE;
    }

    public final Iterator iterator() {
        return java.util.Collections.emptyIterator();
    }
}
