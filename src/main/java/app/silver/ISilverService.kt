package app.silver

import android.os.IInterface

/** The vSIM helper's temp service (descriptor com.skyroam.silverhelper.ITempService), seen from the app. */
interface ISilverService : IInterface
