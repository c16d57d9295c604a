package cn.zenbedex.android.device.collector;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders candidate ids by how many stores hold them, most first; equal counts by the id itself,
 * so that no two ids compare equal.
 */
final class CountComparator implements Comparator<Object> {
    @Override
    public int compare(Object first, Object second) {
        Map counts = DeviceIdProvider.getCounts();
        int byCount = ((Integer) counts.get(second)).compareTo((Integer) counts.get(first));
        return byCount != 0 ? byCount : ((String) first).compareTo((String) second);
    }
}
