// Stand-in name: the OS widget library's tab as some Kotlin callers import it (see TabLayout.Tab).
package com.transsion.widgetslib.widget.tablayout

typealias Tab = TabLayout.Tab
