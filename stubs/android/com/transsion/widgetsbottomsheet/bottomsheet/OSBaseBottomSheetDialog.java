// Stand-in for the OS bottom-sheet library's base sheet activity (no public artifact): an
// activity shown as a bottom sheet over a dimmed mask, holding a stack of pages. It slides in,
// can be dragged down or tapped outside to close, and slides out when closed. Callers use its R8
// member names (b, g, i, j, l, o, p, q); the other names are other callers' names for the same.
package com.transsion.widgetsbottomsheet.bottomsheet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public abstract class OSBaseBottomSheetDialog extends AppCompatActivity {
    /** Duration of the sheet's slide, in milliseconds. */
    public static int g = 250;

    /** Whether a tap on the mask outside the sheet closes it (once {@link #g()} has run). */
    public boolean b = true;

    private OSBottomSheetPanel panel;
    private final ArrayList<OSPageView> pages = new ArrayList<>();
    private boolean draggable;
    private boolean closeable;
    private boolean closing;
    private boolean behaviorOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 30) {
            setTranslucent(true);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        panel = new OSBottomSheetPanel(this);
        setContentView(panel);
        initView();
        panel.post(this::q);
    }

    /** Builds the sheet's content, usually with {@link #i}. */
    protected abstract void initView();

    /** The sheet's root: the mask and the sheet container. */
    public OSBottomSheetPanel l() {
        return panel;
    }

    /** Makes a page of content and shows it on top of the sheet's pages. */
    public OSPageView i(View content) {
        OSPageView page = new OSPageView(this, content);
        page.setCloseVisible(closeable);
        page.f(v -> j());
        page.e(v -> onBackPressed());
        if (!pages.isEmpty()) {
            page.d();
            pages.get(pages.size() - 1).setVisibility(View.GONE);
        }
        page.titleBar.setOnTouchListener(new Dragger());
        pages.add(page);
        panel.d.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return page;
    }

    /** Whether the sheet can be dragged down by a page's title bar (once {@link #g()} has run). */
    public void o(boolean draggable) {
        this.draggable = draggable;
    }

    /** Turns on the settings of {@link #b} and {@link #o}: the mask tap and the drag. */
    public void g() {
        panel.h.setOnClickListener(v -> {
            if (b) {
                j();
            }
        });
        behaviorOn = true;
    }

    /** Whether the sheet fills the screen's height. */
    public void p(boolean fullHeight) {
        panel.d.setFullHeight(fullHeight);
    }

    public void setFullHeight(boolean fullHeight) {
        p(fullHeight);
    }

    /** Whether the pages show a close button. */
    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
        for (OSPageView page : pages) {
            page.setCloseVisible(closeable);
        }
    }

    /** Slides the sheet in. */
    public void q() {
        View sheet = panel.d;
        sheet.setTranslationY(sheet.getHeight());
        slide(sheet.getHeight(), 0f, null);
    }

    /** Slides the sheet out and finishes. */
    public void j() {
        if (closing) {
            return;
        }
        closing = true;
        slide(panel.d.getTranslationY(), panel.d.getHeight(), this::finish);
    }

    public void animateDismiss() {
        j();
    }

    public void closeDialog() {
        j();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /** Back goes to the page below, or closes the sheet from its first page. */
    @Override
    public void onBackPressed() {
        if (pages.size() > 1) {
            OSPageView top = pages.remove(pages.size() - 1);
            panel.d.removeView(top);
            pages.get(pages.size() - 1).setVisibility(View.VISIBLE);
        } else {
            j();
        }
    }

    OSPageView currentPage() {
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    private void slide(float from, float to, Runnable end) {
        View sheet = panel.d;
        float height = Math.max(1, sheet.getHeight());
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(g);
        animator.setInterpolator(OSBottomSheetPanel.S);
        animator.addUpdateListener(a -> {
            float y = (float) a.getAnimatedValue();
            sheet.setTranslationY(y);
            panel.h.setAlpha(panel.b(1f - y / height));
        });
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    end.run();
                }
            });
        }
        animator.start();
    }

    /** Drags the sheet by a page's title bar: far enough down closes it, up makes it full height. */
    private final class Dragger implements View.OnTouchListener {
        private float downY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (!draggable || !behaviorOn) {
                return false;
            }
            View sheet = panel.d;
            float dy = event.getRawY() - downY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    sheet.setTranslationY(Math.max(0f, dy));
                    panel.h.setAlpha(panel.b(1f - sheet.getTranslationY() / Math.max(1, sheet.getHeight())));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dy > sheet.getHeight() / 3f) {
                        j();
                    } else {
                        if (-dy > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                            setFullHeight(true);
                        }
                        slide(sheet.getTranslationY(), 0f, null);
                    }
                    return true;
                default:
                    return false;
            }
        }
    }
}
