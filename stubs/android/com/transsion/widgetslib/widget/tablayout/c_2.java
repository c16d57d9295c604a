// Stand-in for the OS widget library's tab class under its R8 name; see TabLayout.Tab.
package com.transsion.widgetslib.widget.tablayout;

public class c_2 extends TabLayout.Tab {
}
