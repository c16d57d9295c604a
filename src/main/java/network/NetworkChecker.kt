package network

/**
 * The asset and voucher screens name the network check this way.
 */
typealias NetworkChecker = util.NetworkChecker
