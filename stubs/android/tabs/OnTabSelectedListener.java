// Stand-in for the OS widget library's tab selection listener (TabLayout.a adds one).
package tabs;

import com.transsion.widgetslib.widget.tablayout.c_2;

public interface OnTabSelectedListener {
    void onTabSelected(c_2 tab);
}
