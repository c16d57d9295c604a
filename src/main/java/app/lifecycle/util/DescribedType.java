package app.lifecycle.util;

/**
 * A typed object with an optional description.
 */
public interface DescribedType {

    /**
     * Returns the description; none by default.
     */
    default String getDescription() {
        return null;
    }

    /**
     * Returns the type name.
     */
    String type();

    /**
     * Returns the canonical name of the implementing class, or null if it has none.
     */
    default String getCanonicalTypeName() {
        // Anonymous and local classes have no canonical name, so they get null here.
        String canonicalName = getClass().getCanonicalName();
        return canonicalName != null ? canonicalName.toString() : null;
    }
}
