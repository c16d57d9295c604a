/*
 * A list view over an array of AssetAdapter, whose size and elements come straight from segments.
 * contains, indexOf and lastIndexOf first reject objects that are not an AssetAdapter and pass the
 * rest to BaseList.
 */
package app.io;

import bp.BaseList;

import java.util.RandomAccess;

public final class SegmentList extends BaseList implements RandomAccess {
    public final AssetAdapter[] segments;
    public final int[] offsets;

    public SegmentList(AssetAdapter[] segments, int[] offsets) {
        super(0);
        this.segments = segments;
        this.offsets = offsets;
    }

    @Override
    public final boolean contains(Object o) {
        // instanceof is false for null and for foreign types, so these return false without
        // reaching BaseList.
        if (!(o instanceof AssetAdapter)) {
            return false;
        }
        return super.contains((AssetAdapter) o);
    }

    @Override
    public final Object get(int i) {
        return this.segments[i];
    }

    @Override
    public final int indexOf(Object o) {
        // Same guard as contains: anything other than an AssetAdapter, null included, gives -1.
        if (!(o instanceof AssetAdapter)) {
            return -1;
        }
        return super.indexOf((AssetAdapter) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof AssetAdapter)) {
            return -1;
        }
        return super.lastIndexOf((AssetAdapter) o);
    }

    @Override
    public final int size() {
        return this.segments.length;
    }
}
