package util

import app.util3.ShopHeaderHelper
import java.lang.ref.Reference

/** The last "connect timeout" dialog, the one that ShopHeaderHelper holds weakly. */
object DialogHolder {
    @JvmStatic
    var dialogRef: Reference<*>?
        get() = ShopHeaderHelper.dialogRef
        set(value) {
            ShopHeaderHelper.dialogRef = value
        }
}
