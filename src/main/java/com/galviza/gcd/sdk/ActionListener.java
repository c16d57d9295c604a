/*
 * Callback contract with one no-argument method, run when an action fires.
 */
package com.galviza.gcd.sdk;

public interface ActionListener {
    /**
     * action callback
     */
    void onAction();
}
