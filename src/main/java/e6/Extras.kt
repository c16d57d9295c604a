package e6

import androidx.lifecycle.viewmodel.CreationExtras

/** CreationExtras.Empty under its R8 name (b). */
object a_2 {

    @JvmField
    val b: CreationExtras = CreationExtras.Empty
}
