package y2

import androidx.compose.ui.layout.MeasurePolicy

/** MeasurePolicy under its R8 name. */
typealias o0_2 = MeasurePolicy
