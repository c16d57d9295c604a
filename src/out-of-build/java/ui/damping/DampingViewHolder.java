/*
 * Abstract ViewHolder whose view is always the DampingLayout passed to its constructor.
 */
package ui.damping;

import android.view.View;

import com.transsion.widgetslib.view.damping.DampingLayout;

import widget.ViewHolder;

public abstract class DampingViewHolder implements ViewHolder {

    public final DampingLayout damping;

    public DampingViewHolder(DampingLayout damping) {
        this.damping = damping;
    }

    @Override
    public View getView() {
        return damping;
    }
}
