package app.points

import androidx.compose.ui.text.font.FontWeight
import app.theme.DigitFontWeight
import app.theme.EmphasisFontWeight

/** Font weights of the redeem record's screen: its info values, and the coin count. */
object RedeemFontWeights {
    val valueWeight: FontWeight get() = EmphasisFontWeight
    val countWeight: FontWeight get() = DigitFontWeight
}
