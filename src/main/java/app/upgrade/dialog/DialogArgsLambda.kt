package app.upgrade.dialog

import kotlin.jvm.internal.Lambda

// Reads the dialog's arguments or handles the download callback, selected by caseIndex
class DialogArgsLambda(

    val dialog: UpgradeDialogFragment,
    val caseIndex: Int

) : Lambda<Any?>(0), ()-> Any?{

    override fun invoke(): Any?{

        when(caseIndex){

            0->{

                // getInt yields 0 for a missing key, so 0 counts as unset and returns null, like
                // absent arguments.
                return dialog.arguments?.getInt("cancelButtonTextColor")?.takeIf { it != 0 }

            }
            1->{

                return dialog.arguments?.getInt("confirmButtonTextColor")?.takeIf { it != 0 }

            }
            2->{

                // Absent arguments or key both fall back to style 0.
                return dialog.arguments?.getInt("dialogStyle") ?:0
            }
            3->{

                //after the download starts, close the dialog unless the update is mandatory
                if(!dialog.upgradeData.isForceUpdate){

                    dialog.dismissDialog(false, false)

                }
                return Unit

            }
            else->{
                // Any index other than 0 to 3 lands here.
                return dialog.arguments?.getBoolean("isManualClick") ==true
            }

        }

    }

}
