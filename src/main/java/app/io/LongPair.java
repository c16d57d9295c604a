package app.io;

/** Two mutable long values, such as the start and end marks of a download range. */
public final class LongPair {
    public long first;
    public long second;
}
