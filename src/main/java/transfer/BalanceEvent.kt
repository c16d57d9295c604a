package transfer

import java.math.BigDecimal

/** The transfer screen's balance changed to [balance]. */
class BalanceEvent(@JvmField val balance: BigDecimal)
