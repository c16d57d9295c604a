/*
 * Holds a non-null list of AssetRecord entries.
 */
package com.welnorix.geniex.core.api.response

class HistoryAssets(val list: List<AssetRecord>)
