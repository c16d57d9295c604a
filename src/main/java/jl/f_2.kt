package jl

/** The OS tab layout's pager mediator under its R8 name: app.host.PagerTabBinder. */
typealias f_2 = app.host.PagerTabBinder

/** attach under its R8 name: links the tabs and the pager once the pager has an adapter. */
fun app.host.PagerTabBinder.a() = attach()
