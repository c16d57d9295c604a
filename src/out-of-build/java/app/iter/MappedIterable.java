/*
 * Pairs a source object with a mapping function. Kind 0 iterates through a ValueIterator and any
 * other kind through a ChildIterator, each built over this object.
 */
package app.iter;

import app.collections.ValueIterator;
import app.functions.Function1;

import view.traversal.ChildIterator;

import java.util.Iterator;

public final class MappedIterable implements Traversable {

    public final int kind;
    public final Function1 mapper;
    public final Object source;

    public MappedIterable(Object obj, Function1 function1, int i) {
        kind = i;
        source = obj;
        mapper = function1;
    }

    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return new ValueIterator(this);
            default:
                return new ChildIterator(this);
        }
    }
}
