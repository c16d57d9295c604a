package app.upgrade.dialog

import kotlin.jvm.internal.Lambda

// Reads the fragment's arguments or handles the download callback, selected by caseIndex
class FragmentArgsLambda(

    val fragment: UpgradeSheetFragment, val caseIndex: Int

) : Lambda<Any?>(0), ()-> Any?{

    override fun invoke(): Any? {

        when(caseIndex){

            0->{

                // A missing key reads as 0, which is mapped to null so callers can tell the color
                // was never set.
                return fragment.arguments?.getInt("cancelButtonTextColor")?.takeIf { it != 0 }

            }
            1->{

                return fragment.arguments?.getInt("confirmButtonTextColor")?.takeIf { it != 0 }

            }

            2->{
                // Null arguments or a missing key give 0.
                return fragment.arguments?.getInt("dialogStyle") ?:0
            }
            3->{

                //after the download starts, close the fragment unless the update is mandatory
                if(!fragment.upgradeData.isForceUpdate){

                    fragment.dismiss()

                }
                return Unit

            }
            else->{
                // Indexes above 3 read the manual-click flag; null arguments give false.
                return fragment.arguments?.getBoolean("isManualClick") ==true
            }

        }

    }

}
