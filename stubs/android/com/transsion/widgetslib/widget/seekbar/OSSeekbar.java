// Stand-in for the OS widget library's seek bar (no public artifact): a plain SeekBar that keeps
// the animated values its animation callbacks set (R8 names).
package com.transsion.widgetslib.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class OSSeekbar extends AppCompatSeekBar {
    /** The context the bar was made with. */
    public final Context a;
    /** Whether an animation runs. */
    public boolean m0;
    /** Whether the thumb is pressed. */
    public boolean W;
    public float y;
    public float z;
    public float K;
    public float L;
    public float P;
    public float Q;
    public float R;
    public float k;
    public float O;
    public float N;
    public float d;
    public float g;
    public float h;
    public float V;
    public float e;
    public float i;

    public OSSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = context;
    }

    /** The x of the thumb's centre at fraction value (0 to 1) of the track. */
    public float b(float value) {
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + value * track;
    }
}
