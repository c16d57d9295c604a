package home

import android.content.DialogInterface
import app.home.MmkvStore
import app.traffic.ShortcutHelper
import com.welnorix.geniex.PermitActivity

/**
 * The buttons of the privacy dialog that PermitActivity shows for a permit link: 0 accepts the
 * terms (stored as "guide_home" with today's policy state, as the launch screen does) and 1 declines. Either way the
 * activity closes.
 */
class PermitClickListener(private val activity: PermitActivity, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 0) {
            MmkvStore.instance.store.encode("guide_home", true)
            ShortcutHelper.savePolicyState(0, false)
        }
        dialog?.dismiss()
        activity.finish()
    }
}
