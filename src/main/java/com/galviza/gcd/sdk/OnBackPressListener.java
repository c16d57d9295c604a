/*
 * Callback that LoadingDialog invokes when it receives the back key.
 */
package com.galviza.gcd.sdk;

public interface OnBackPressListener {
    void onBackPressed();
}
