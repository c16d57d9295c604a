/*
 * Holds two static tables of int resource identifiers on an abstract class with no methods, read
 * statically; toolbarIds has one entry and attrIds nineteen.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int[] toolbarIds = {2130970384};

    public static final int[] attrIds = {2130970337,
            2130970338,
            2130970339,
            2130970340,
            2130970341,
            2130970342,
            2130970343,
            2130970345,
            2130970346,
            2130970347,
            2130970348,
            2130970349,
            2130970350,
            2130970351,
            2130970352,
            2130970353,
            2130970354,
            2130970356,
            2130970357};
}
