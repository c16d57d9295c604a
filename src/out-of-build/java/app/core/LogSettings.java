/*
 * Holds logging options for kind 0 and a flushable map for kind 1. Kind 0 fields are set by the
 * caller after construction and read back by toString as a multi-line summary. Kind 1 keeps an
 * ObjectArrayMap in tag; flush scans that map's occupied slots, then compacts it.
 */
package app.core;

import app.collection.ItemList;
import app.collection.ObjectArrayMap;

import app.flush.Flusher;

public final class LogSettings implements Flusher {

    public final int kind;

    /**
     * For kind 0 this is a String tag; for kind 1 it is the ObjectArrayMap that flush works on.
     */
    public Object tag;

    public boolean showHead;

    public boolean showBorder;

    /**
     * When this is true, toString prints "null" for the tag; otherwise it prints the tag itself.
     */
    public boolean enabled;

    /**
     * Kind 1 starts enabled with an empty map; kind 0 and any other kind leave every field at its
     * default.
     */
    public LogSettings(int kind){
        this.kind = kind;
        switch(kind){
            case 0:
            default:
                break;

            case 1:
                enabled = true;
                tag = new ObjectArrayMap();
                break;
        }
    }

    /**
     * Scans the map's control words one group of eight slots at a time, visits the items of each
     * ItemList found in an occupied slot, then calls compact.
     */
    public void flush() {
        ObjectArrayMap arrayMap = (ObjectArrayMap) this.tag;
        Object[] objects = arrayMap.values;
        long[] metadata = arrayMap.controls;

        // length is the index of the last group scanned; with four control words, groups 0 to 2
        // are visited.
        int length = metadata.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long slot = metadata[i];
                // Skip groups of eight control bytes that hold no occupied slot.
                long check = (~slot << 7) & slot & 0x8080808080808080L;
                if (check != 0x8080808080808080L) {
                    // For i below length, i - length is negative, so its complement shifted by 31
                    // is 0 and all 8 slots are scanned. For the last group, ~0 >>> 31 is 1, so
                    // only 7 are scanned.
                    int index = 8 - (~(i - length) >>> 31);
                    for (int j = 0; j < index; j++) {
                        long value = slot & 0xffL;
                        // A control byte below 128 has its high bit clear, which marks an occupied
                        // slot whose entry sits at index i * 8 + j.
                        if (value < 128) {
                            Object key = objects[(i << 3) + j];
                            if (key instanceof ItemList) {
                                ItemList list = (ItemList) key;
                                Object[] items = list.items;
                                int size = list.size;
                                for (int m = 0; m < size; m++) {
                                    Object item = items[m];
                                }
                            }
                        }
                        slot >>= 8;
                    }
                    // Only the last group scans fewer than 8 slots, so the scan ends after it.
                    if (index != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        }
        arrayMap.compact();
    }

    /**
     * Prints the summary for kind 0 only. The switch, console, file and dir lines are fixed values
     * rather than fields, and both filter lines print the first entry of CounterStateChange.chars.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append("switch: false");

                String li = CounterStateChange.separator;
                sb.append(li);
                sb.append(
                        "console: true"
                );
                sb.append(li);

                sb.append("tag: ");
                sb.append(enabled ? "null" : (String) tag);

                sb.append(li);
                sb.append("head: ");
                sb.append(showHead);

                sb.append(li);
                sb.append("file: ");
                sb.append(false);
                sb.append(li);
                sb.append("dir: ");
                sb.append((String) null);

                sb.append(li);
                sb.append("border: ");
                sb.append(showBorder);

                sb.append(li);
                sb.append("consoleFilter: ");
                sb.append(CounterStateChange.chars[0]);

                sb.append(li);
                sb.append("fileFilter: ");
                sb.append(CounterStateChange.chars[0]);

                return sb.toString();

            default:
                return super.toString();

        }
    }
}
