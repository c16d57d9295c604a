/*
 * Holds two static int arrays; arrays are mutable, so a write by any caller is seen by every
 * reader.
 */
package app.attrs2;

public abstract class AttrIds {
    public static final int[] themeAttrs = {2130968818, 2130968819, 2130968820, 2130969917, 2130969921, 2130970252, 2130970253, 2130970254, 2130970703};
    public static final int[] iconAttrs = {2130969179, 2130969180};
}
