/*
 * Movement method that tracks a press on a LinkSpan so it can be drawn in its pressed color: a
 * down on a link marks it, a move updates the flag as the finger leaves or re-enters it, and up or
 * cancel clears it. Clicks still go through LinkMovementMethod, which receives every event except
 * a down on a link and a move while a span is active.
 */
package app.privacy;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public final class LinkTouchMethod extends LinkMovementMethod {

    public LinkSpan activeSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        final int action = event.getActionMasked();
        // Touch coordinates become layout coordinates by removing padding and adding scroll, then
        // a character offset.
        final int x = (int) (event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX());
        final int y = (int) (event.getY() - widget.getTotalPaddingTop() + widget.getScrollY());
        final Layout layout = widget.getLayout();
        final int line = layout.getLineForVertical(y);
        final int offset = layout.getOffsetForHorizontal(line, x);
        final LinkSpan[] links = buffer.getSpans(offset, offset, LinkSpan.class);
        final LinkSpan link = links.length > 0 ? links[0] : null;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                if (link != null) {
                    activeSpan = link;
                    link.pressed = true;
                    widget.invalidate();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (activeSpan != null) {
                    activeSpan.pressed = false;
                    widget.invalidate();
                    activeSpan = null;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (activeSpan != null) {
                    final int start = buffer.getSpanStart(activeSpan);
                    final int end = buffer.getSpanEnd(activeSpan);
                    // The end bound is inclusive, so the offset just past the span still counts as
                    // pressed.
                    final boolean pressed = offset >= start && offset <= end;
                    if (activeSpan.pressed != pressed) {
                        activeSpan.pressed = pressed;
                        widget.invalidate();
                    }
                    return true;
                }
                break;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
