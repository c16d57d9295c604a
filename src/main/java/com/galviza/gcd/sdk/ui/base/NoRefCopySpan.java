package com.galviza.gcd.sdk.ui.base;

import android.text.NoCopySpan;
import android.text.style.ClickableSpan;

/**
 * A clickable span that spannable copies leave out, so a copied text keeps no reference to the
 * page that set the click action.
 */
public abstract class NoRefCopySpan extends ClickableSpan implements NoCopySpan {
}
