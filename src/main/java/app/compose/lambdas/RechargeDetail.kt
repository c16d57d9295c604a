package app.compose.lambdas

/** One extra line of the recharge result card: its label and its value. */
data class RechargeDetail(
    val label: String,
    val value: String,
)
