package app.databinding

/** The coins tab's "+coins" toast binding: the claim toast's binding (form 8 of AdHelper). */
typealias DialogPointRewardBinding = app.ads.AdHelper
