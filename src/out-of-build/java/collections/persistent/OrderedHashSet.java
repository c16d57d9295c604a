/*
 * A set whose membership test goes to node.containsKey and whose iteration starts from keys
 * through an l0_2. EMPTY is the shared instance built from t1.b_2.a and r1.b_2.c.
 */
package collections.persistent;

import a0.l0_2;

import bp.i_2;

import java.util.Iterator;

public final class OrderedHashSet extends i_2 implements p1.b_2 {

    public static final OrderedHashSet EMPTY = new OrderedHashSet(t1.b_2.a, t1.b_2.a, r1.b_2.c);

    public final r1.b_2 node;
    public final Object keys;
    public final Object values;

    public OrderedHashSet(Object keys, Object values, r1.b_2 node) {
        this.keys = keys;
        this.values = values;
        this.node = node;
    }

    @Override
    public final int a() {
        // Reads node.b directly instead of counting elements.
        return this.node.b;
    }

    @Override
    public final boolean contains(Object element) {
        return this.node.containsKey(element);
    }

    @Override
    public final Iterator iterator() {
        return new l0_2(keys, node);
    }
}
