/*
 * Holds the binding for a point-exchange row, with no behaviour of its own.
 */
package com.welnorix.geniex.advertise.point.adapter.binder

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import rows.PointExchangeBinding

class PointExchangeViewHolder(val binding: PointExchangeBinding) : BaseViewHolder(binding.root)
