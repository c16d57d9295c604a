/*
 * The contract for anything that supplies an untyped Iterator over its elements.
 */
package app.iter;

import java.util.Iterator;

public interface Traversable {

    public abstract Iterator iterator();
}
