/*
 * A traversable that also hands out child traversables by integer position.
 */
package app.iter;

public interface IndexedIterable extends Traversable {

    public abstract Traversable childAt(int i);
}
