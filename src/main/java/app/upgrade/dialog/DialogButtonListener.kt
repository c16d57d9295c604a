/*
 * Handles clicks on the upgrade sheet's buttons: action 0 is the dismiss button and any other
 * value is the update button. Each path records a tracking event and reports a click code (1
 * update, 2 forced exit, 3 later) to the upgrade manager's callback when one is set. It then
 * either closes the dialog or starts the download.
 */
package app.upgrade.dialog

import android.os.Handler
import android.view.View
import app.assets.DelayedTask
import app.tracking.TrackingSource
import app.util3.ClickableModifier
import app.util3.DownloadStarter
import app.util4.UpgradeManager

class DialogButtonListener(

    val dialog: UpgradeDialogFragment,
    val action:Int

) : View.OnClickListener{

    override fun onClick(view: View?) {

        when(action){

            0->{

                //dismiss dialog
                val checkState = dialog.checkState
                val data = dialog.upgradeData

                // On a forced update, the dismiss button tracks exitapp instead of later and posts
                // DelayedTask(1) to run 300 ms after the dialog is closed.
                if(data.isForceUpdate){

                    ClickableModifier
                        .track(dialog.trackingId, checkState.value, "exitapp", TrackingSource.DEFAULT)

                    UpgradeManager.getInstance().callback?.onDialogClick(2)
                    dialog.dismissDialog(false, false)

                    //run the delayed task after 300 ms
                    Handler().postDelayed(
                        DelayedTask(1),
                        300L
                    )

                }else{

                    ClickableModifier
                        .track(dialog.trackingId, checkState.value, "later", TrackingSource.DEFAULT)

                    UpgradeManager.getInstance().callback?.onDialogClick(3)
                    dialog.dismissDialog(false, false)

                }


            }
            else->{

                //go ahead and download

                ClickableModifier
                    .track(dialog.trackingId, dialog.checkState.value, "update", TrackingSource.DEFAULT)

                UpgradeManager.getInstance().callback?.onDialogClick(1)
                val pkg = dialog.upgradeData.pkg
                val directDwl = dialog.upgradeData.directDwl

                // The DialogArgsLambda with case 3 is the callback, so the dialog closes once the
                // download starts unless the update is mandatory.
                DownloadStarter
                    .download(directDwl, dialog.upgradeData.hoverBtn, pkg, DialogArgsLambda(dialog = dialog, caseIndex = 3))

            }

        }

    }

}
