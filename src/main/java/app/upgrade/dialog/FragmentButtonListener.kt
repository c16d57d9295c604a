/*
 * Handles clicks on the upgrade sheet fragment's buttons: action 0 is the dismiss button and any
 * other value is the update button. Each path records a tracking event and reports a click code (1
 * update, 2 forced exit, 3 later) to the upgrade manager's callback when one is set. It then
 * either dismisses the fragment or starts the download.
 */
package app.upgrade.dialog

import android.os.Handler
import android.view.View
import app.assets.DelayedTask
import app.tracking.TrackingSource
import app.util3.ClickableModifier
import app.util3.DownloadStarter
import app.util4.UpgradeManager

class FragmentButtonListener(

    val fragment:UpgradeSheetFragment,
    val action:Int

): View.OnClickListener{

    override fun onClick(view: View?) {

        when(action){

            0->{

                //dismiss dialog
                val trackingId = fragment.trackingId
                val checkState = fragment.checkState
                val data = fragment.upgradeData

                // On a forced update, the dismiss button tracks exitapp instead of later and posts
                // DelayedTask(2) to run 300 ms after the fragment is dismissed.
                if(data.isForceUpdate){


                    ClickableModifier
                        .track(trackingId, checkState.value, "exitapp", TrackingSource.DEFAULT)

                    UpgradeManager.getInstance().callback?.onDialogClick(2)
                    fragment.dismiss()

                    //run the delayed task after 300 ms
                    Handler().postDelayed(
                        DelayedTask(2),
                        300L
                    )

                }else{

                    ClickableModifier
                        .track(trackingId, checkState.value, "later", TrackingSource.DEFAULT)

                    UpgradeManager.getInstance().callback?.onDialogClick(3)
                    fragment.dismiss()

                }


            }
            else->{

                ClickableModifier
                    .track(fragment.trackingId, fragment.checkState.value, "update", TrackingSource.DEFAULT)

                UpgradeManager.getInstance().callback?.onDialogClick(1)
                val pkg = fragment.upgradeData.pkg
                val directDwl = fragment.upgradeData.directDwl

                // The FragmentArgsLambda with case 3 is the callback, so the fragment is dismissed
                // once the download starts unless the update is mandatory.
                DownloadStarter
                    .download(directDwl, fragment.upgradeData.hoverBtn, pkg, FragmentArgsLambda(fragment = fragment, caseIndex = 3))

            }

        }

    }

}
