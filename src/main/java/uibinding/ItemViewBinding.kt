package uibinding

/** The views of one list row as the multi-type row binders hand them on: a plain view binding. */
typealias ItemViewBinding = androidx.viewbinding.ViewBinding
