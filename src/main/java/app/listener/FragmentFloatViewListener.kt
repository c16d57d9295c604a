package app.listener

/** The coins tab's floating bubble listener, under the name the activity click handler gives it. */
typealias FragmentFloatViewListener = app.advertise.FloatPointClickListener
