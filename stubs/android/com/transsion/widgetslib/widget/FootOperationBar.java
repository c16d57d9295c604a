// Stand-in for the OS widget library's bottom operation bar (no public artifact): a row of items
// (icon, title, badge slot) read from the layout's app:menu; an item click goes to the listener
// and selects the item. More than five items put the rest in a "more" menu. Callers use its R8
// member names.
package com.transsion.widgetslib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.transsion.widgetslib.view.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class FootOperationBar extends FrameLayout {
    /** Hears the clicks of the bar's items. */
    public interface OnFootOptBarClickListener {
        void m(int position);

        default void onItemClick(int position) {
            m(position);
        }
    }

    private static final int MAX_ITEMS = 5;

    /** The row of items. */
    public final LinearLayout a;
    /** The listener of item clicks, or null. */
    public OnFootOptBarClickListener b;
    /** The "more" menu, or null when every item fits. */
    public ListPopupWindow f;
    /** The "more" button, or null when every item fits. */
    public View g;
    /** The item views. */
    public final List<View> t = new ArrayList<>();
    /** True when items went into the "more" menu; the items then show no badges. */
    public boolean p;

    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<Boolean> disabled = new ArrayList<>();

    public FootOperationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new LinearLayout(context);
        addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int menuRes = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0);
        if (menuRes == 0) {
            return;
        }
        PopupMenu popup = new PopupMenu(context, this);
        popup.inflate(menuRes);
        Menu menu = popup.getMenu();
        p = menu.size() > MAX_ITEMS;
        int shown = p ? MAX_ITEMS - 1 : menu.size();
        for (int i = 0; i < menu.size(); i++) {
            disabled.add(!menu.getItem(i).isEnabled());
            if (i < shown) {
                addItem(context, menu.getItem(i), i);
            }
        }
        if (p) {
            addMore(context, menu, shown);
        }
    }

    private void addItem(Context context, MenuItem menuItem, int index) {
        RelativeLayout item = new RelativeLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(menuItem.getIcon());
        TextView title = new TextView(context);
        title.setText(menuItem.getTitle());
        title.setId(idNamed("os_foot_opt_bar_item_text"));
        column.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        column.addView(title);
        RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(RelativeLayout.CENTER_IN_PARENT);
        item.addView(column, center);
        ViewStub badge = new ViewStub(context);
        badge.setId(idNamed("os_stub_fpb_red_point"));
        // The inflater below makes the badge itself, so the layout id only has to be non-zero.
        badge.setLayoutResource(android.R.layout.simple_list_item_1);
        badge.setLayoutInflater(new LayoutInflater(context) {
            @Override
            public LayoutInflater cloneInContext(Context newContext) {
                return this;
            }

            @Override
            public View inflate(int resource, ViewGroup root, boolean attachToRoot) {
                return new BadgeView(getContext());
            }
        });
        RelativeLayout.LayoutParams corner = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        corner.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        corner.addRule(RelativeLayout.CENTER_HORIZONTAL);
        corner.leftMargin = dp(20);
        item.addView(badge, corner);
        item.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            j(v, action == MotionEvent.ACTION_DOWN ? 0.5f : 1f);
            return false;
        });
        item.setOnClickListener(v -> clickItem(index));
        a.addView(item, new LinearLayout.LayoutParams(0, dp(56), 1f));
        t.add(item);
        icons.add(icon);
        titles.add(title);
    }

    private void addMore(Context context, Menu menu, int first) {
        TextView more = new TextView(context);
        more.setText("\u22ef");
        more.setTextSize(24);
        more.setGravity(Gravity.CENTER);
        a.addView(more, new LinearLayout.LayoutParams(0, dp(56), 1f));
        g = more;
        List<CharSequence> names = new ArrayList<>();
        for (int i = first; i < menu.size(); i++) {
            names.add(menu.getItem(i).getTitle());
        }
        f = new ListPopupWindow(context);
        f.setAnchorView(more);
        f.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        f.setOnItemClickListener((parent, view, position, id) -> {
            f.dismiss();
            clickItem(first + position);
        });
        f.setOnDismissListener(() -> more.setSelected(false));
        more.setOnClickListener(v -> {
            more.setSelected(true);
            f.show();
        });
    }

    private void clickItem(int index) {
        if (b != null && !g(index)) {
            b.onItemClick(index);
            i(index, true);
        }
    }

    private int idNamed(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? View.NO_ID : id;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Sets a view's alpha (an item's pressed look). */
    public static void j(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public void setOnFootOptBarClickListener(OnFootOptBarClickListener listener) {
        b = listener;
    }

    public int getItemCount() {
        return t.size();
    }

    /** The icon of item index, or null. */
    public ImageView c(int index) {
        return index >= 0 && index < icons.size() ? icons.get(index) : null;
    }

    /** The title of item index, or null. */
    public TextView d(int index) {
        return index >= 0 && index < titles.size() ? titles.get(index) : null;
    }

    /** Whether item index is disabled. */
    public boolean g(int index) {
        return index < 0 || index >= disabled.size() || disabled.get(index);
    }

    /** Marks item index selected (and the others not) or not selected. */
    public void i(int index, boolean selected) {
        for (int k = 0; k < t.size(); k++) {
            t.get(k).setSelected(selected ? k == index : t.get(k).isSelected() && k != index);
        }
    }

    /** Selects item index without telling the listener. */
    public void setItemSelectState(int index) {
        i(index, true);
    }
}
