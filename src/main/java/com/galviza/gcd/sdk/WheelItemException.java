/*
 * Unchecked exception that WheelLayoutListener throws when the wheel's first row is laid out with
 * zero height.
 */
package com.galviza.gcd.sdk;

public class WheelItemException extends RuntimeException {
    public WheelItemException(String message) {
        super(message);
    }
}
