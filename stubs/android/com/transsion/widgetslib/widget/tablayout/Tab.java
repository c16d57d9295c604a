// Stand-in for the OS widget library's tab (no public artifact), as some callers import it:
// one tab of a TabLayout. TabLayout.Tab and its R8 name c_2 extend it.
package com.transsion.widgetslib.widget.tablayout;

import android.view.View;

public class Tab {
    /** The tab's tag. */
    public Object a;
    /** The tab's custom view, or null. */
    public View d;
    /** The layout holding the tab. */
    public TabLayout e;
    /** The tab's view. */
    public TabLayout.TabView f;
    int position = -1;
    CharSequence text;

    public int getPosition() {
        return position;
    }

    public TabLayout.TabView getView() {
        return f;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
        f.g();
    }

    public void setCustomView(View view) {
        d = view;
        f.g();
    }

    public Object getTag() {
        return a;
    }

    public void setTag(Object tag) {
        a = tag;
    }

    public void b(CharSequence text) {
        setText(text);
    }

    public void a(View view) {
        setCustomView(view);
    }
}
