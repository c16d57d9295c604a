package com.galviza.gcd.sdk.util;

/**
 * A callback with one argument.
 */
public interface Argument1Callback<T> {
    void invoke(T arg);
}
