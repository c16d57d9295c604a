package theme

import androidx.compose.ui.text.font.FontWeight

/** Weight of the recharge rewards' activity period line. */
val PeriodFontWeight = FontWeight.Medium

/** Weight of the texts of the recharge rewards' reward popup. */
val PopupFontWeight = FontWeight.SemiBold
