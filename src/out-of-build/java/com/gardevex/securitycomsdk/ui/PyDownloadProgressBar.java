/*
 * A horizontal progress bar (max 100) that paints a state label over its progress drawable and
 * turns clicks into start, pause or install callbacks. downloadState drives both onDraw and the
 * click handler. setDownloadProgress and setProgressAndState store the percentage and choose a
 * state, and setDownloadState invalidates the view so it redraws. In IDLE, RUNNING and the other
 * non-centred states, the label is drawn a second time on an offscreen bitmap. There the part
 * covered by progress is recoloured, so the text changes colour where the bar has filled.
 */
package com.gardevex.securitycomsdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.gardevex.securitycomsdk.bean.DownloadState;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import res.Colors;
import res.Drawables;
import res.Strings;

import util.DisplayUtil;
import util.LogUtil;
import util.SizeFormatter;

import java.util.Locale;

public class PyDownloadProgressBar extends ProgressBar {
    public Context context;
    /**
     * Reused across frames; it is sized to the view and cleared before each overlay draw.
     */
    public Bitmap cachedBitmap;
    public DownStateListener downStateListener = null;
    public long downloadSize;
    public DownloadState downloadState = DownloadState.NO_TEXT;
    public GetUrlListener getUrlListener;
    public Paint paint;
    /**
     * Mirrors the last value passed to setDownloadProgress or setProgressAndState. The setProgress
     * calls in applyStateColor do not update it, so the overlay width can differ from the drawn
     * bar.
     */
    public float progress;
    /**
     * Always this; the anonymous click listener calls state changes through it.
     */
    public PyDownloadProgressBar progressBar;
    public PorterDuffXfermode xfermode;

    public interface DownStateListener {
        void onPause();

        void onInstall();

        void onStart();
    }

    public interface GetUrlListener {
        void onGetUrl();
    }

    public PyDownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Computes how far left of the view centre the label starts. For example, with start 0,
     * textCenter 40, gap 5 and dpToPx(5) = 10: (10 + 0 + 80) / 2 - 0 = 45. trimGap then subtracts
     * the raw gap, giving 40. On a 300 px view, drawState places the text at x = 150 - 40 = 110.
     */
    public final float calcTextOffset(float start, float textCenter, float gap, boolean trimGap) {
        float offset = (DisplayUtil.dpToPx(this.context, gap) + start + textCenter * 2.0f) / 2.0f - start;
        return trimGap ? offset - gap : offset;
    }

    /**
     * INITIAL and IDLE share the idle label.
     */
    public final String getStateText(DownloadState state) {
        String string;
        switch (state) {
            case INITIAL:
            case IDLE:
                string = this.context.getString(Strings.stateIdle);
                // A size of 0 means no size is known, so the label stays without the size part.
                if (this.downloadSize != 0) {
                    string = string + " " + this.context.getString(Strings.sizePrefix)
                            + SizeFormatter.format(this.downloadSize) + this.context.getString(Strings.sizeSuffix);
                }
                break;
            case COMPLETED:
                string = this.context.getString(Strings.stateCompleted);
                break;
            case INSTALLING:
                string = this.context.getString(Strings.stateInstalling);
                break;
            case INSTALLED:
                string = this.context.getString(Strings.stateInstalled);
                break;
            case RUNNING:
                string = this.context.getString(Strings.stateRunning);
                break;
            case NULL_URL:
                string = this.context.getString(Strings.stateNullUrl);
                break;
            // Any state not listed, including the NO_TEXT default, draws an empty string.
            default:
                string = "";
                break;
        }
        return string;
    }

    public final void init() {
        // Must be set before the click listener is registered, because the listener reaches
        // setDownloadState through progressBar.
        this.progressBar = this;
        setIndeterminate(false);
        setIndeterminateDrawable(ContextCompat.getDrawable(this.context, android.R.drawable.progress_indeterminate_horizontal));
        setProgressDrawable(ContextCompat.getDrawable(this.context, Drawables.downloadProgress));
        // Progress values are percentages; drawState divides progress by 100 to size the
        // highlight.
        setMax(100);
        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.paint.setTextSize(DisplayUtil.spToPx(this.context, 14.0f));
        this.paint.setTypeface(Typeface.SANS_SERIF);
        this.paint.setFakeBoldText(true);
        // SRC_IN keeps the drawn colour only where the bitmap already has text pixels, so the
        // highlight rectangle recolours letters and leaves the rest transparent.
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Without a state listener, a click asks for a URL instead of changing state, and
                // it still records the click before returning.
                if (PyDownloadProgressBar.this.downStateListener == null) {
                    if (PyDownloadProgressBar.this.getUrlListener != null) {
                        PyDownloadProgressBar.this.getUrlListener.onGetUrl();
                    }
                    LogUtil.log("mDownStateListener is null");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                } else if (PyDownloadProgressBar.this.downloadState == DownloadState.COMPLETED) {
                    PyDownloadProgressBar.this.downStateListener.onInstall();
                } else if (PyDownloadProgressBar.this.downloadState == DownloadState.IDLE) {
                    // The state flips before the callback runs, so a listener that reads
                    // downloadState sees RUNNING. The pause branch below works the same way with
                    // IDLE.
                    PyDownloadProgressBar.this.progressBar.setDownloadState(DownloadState.RUNNING);
                    PyDownloadProgressBar.this.downStateListener.onStart();
                } else if (PyDownloadProgressBar.this.downloadState == DownloadState.RUNNING) {
                    PyDownloadProgressBar.this.progressBar.setDownloadState(DownloadState.IDLE);
                    PyDownloadProgressBar.this.downStateListener.onPause();
                }
                // Sets the state to its current value, which triggers one more invalidate.
                // INITIAL, INSTALLING, INSTALLED and NULL_URL clicks therefore only cause a
                // redraw.
                PyDownloadProgressBar.this.progressBar.setDownloadState(PyDownloadProgressBar.this.downloadState);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public final void drawState(Canvas canvas, DownloadState state, boolean centered) {
        try {
            applyStateColor(state);
            String stateText = getStateText(state);
            Rect rect = new Rect();
            this.paint.getTextBounds(stateText, 0, stateText.length(), rect);
            // Centres the text bounds on the view. With width 300 and bounds centerX 40, the text
            // starts at x = 110.
            if (centered) {
                canvas.drawText(stateText, (float) ((getWidth() / 2) - rect.centerX()), (float) ((getHeight() / 2) - rect.centerY()), this.paint);
                return;
            }
            float calcTextOffset = (getWidth() / 2) - calcTextOffset(0.0f, rect.centerX(), 5.0f, true);
            // Text bounds are measured from the baseline, so centerY is negative and the baseline
            // lands below the vertical centre.
            float height = (float) ((getHeight() / 2) - rect.centerY());
            canvas.drawText(stateText, calcTextOffset, height, this.paint);
            if (state == DownloadState.INITIAL) {
                return;
            }
            Bitmap bitmap = this.cachedBitmap;
            if (bitmap == null || bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                // Before layout the width is 0 and the overlay is skipped. The bitmap is created
                // again whenever the view size changes and otherwise reused.
                if (getWidth() == 0) {
                    return;
                }
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                this.cachedBitmap = bitmap;
            }
            // Clears to fully transparent so that text from the previous frame does not remain
            // under the new overlay.
            bitmap.eraseColor(0);
            // Redraw the text on an offscreen bitmap and tint the part covered by the progress
            Canvas bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawText(stateText, calcTextOffset, height, this.paint);
            this.paint.setXfermode(this.xfermode);
            this.paint.setColor(ContextCompat.getColor(this.context, Colors.textHighlight));
            RectF progressRect;
            // A value of 1 is a right-to-left layout, so the highlight grows from the right edge.
            // At width 300 and progress 40, the RTL rectangle spans 180 to 300 and the LTR
            // rectangle spans 0 to 120.
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
                progressRect = new RectF(((float) getWidth()) * (1.0f - (this.progress / 100.0f)), 0.0f, (float) getWidth(), (float) getHeight());
            } else {
                progressRect = new RectF(0.0f, 0.0f, (((float) getWidth()) * this.progress) / 100.0f, (float) getHeight());
            }
            bitmapCanvas.drawRect(progressRect, this.paint);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
            // Clearing the xfermode lets the next frame draw plain text. The highlight colour left
            // on the paint is replaced by applyStateColor at the start of the next drawState.
            this.paint.setXfermode(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * COMPLETED, INSTALLING and INSTALLED force the bar to 100 and use the highlight colour. IDLE
     * and RUNNING keep the current progress. INITIAL, NULL_URL and any other state reset the bar
     * to 0. This runs inside onDraw, so the bar matches the state on each draw.
     */
    public final void applyStateColor(DownloadState state) {
        switch (state) {
            case COMPLETED:
            case INSTALLING:
            case INSTALLED:
                setProgress(100);
                this.paint.setColor(ContextCompat.getColor(this.context, Colors.textHighlight));
                break;
            case IDLE:
            case RUNNING:
                this.paint.setColor(ContextCompat.getColor(this.context, Colors.textNormal));
                break;
            default:
                setProgress(0);
                this.paint.setColor(ContextCompat.getColor(this.context, Colors.textNormal));
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // INITIAL, COMPLETED, INSTALLING and INSTALLED draw a centred label with no overlay. Every
        // other state uses the offset label with the progress highlight.
        switch (this.downloadState) {
            case INITIAL:
            case COMPLETED:
            case INSTALLING:
            case INSTALLED:
                drawState(canvas, this.downloadState, true);
                break;
            default:
                drawState(canvas, this.downloadState, false);
                break;
        }
    }

    public void setDownStateListener(DownStateListener downStateListener) {
        this.downStateListener = downStateListener;
    }

    public synchronized void setDownloadProgress(int i) {
        super.setProgress(i);
        this.progress = (float) i;
        // Reaching the maximum of 100 switches to COMPLETED; any lower value switches to RUNNING,
        // even 0.
        if (i == this.progressBar.getMax()) {
            this.progressBar.setDownloadState(DownloadState.COMPLETED);
        } else {
            this.progressBar.setDownloadState(DownloadState.RUNNING);
        }
    }

    /**
     * Calls no invalidate, so the new size appears in the idle label only at the next redraw.
     */
    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public synchronized void setDownloadState(DownloadState downloadState) {
        this.downloadState = downloadState;
        invalidate();
    }

    public void setGetUrlListener(GetUrlListener getUrlListener) {
        this.getUrlListener = getUrlListener;
    }

    /**
     * Works like setDownloadProgress, but a value below the maximum sets IDLE instead of RUNNING.
     * For example, 40 shows a paused bar at 40%, and the next click resumes it.
     */
    public synchronized void setProgressAndState(int i) {
        super.setProgress(i);
        this.progress = (float) i;
        if (i == this.progressBar.getMax()) {
            this.progressBar.setDownloadState(DownloadState.COMPLETED);
        } else {
            this.progressBar.setDownloadState(DownloadState.IDLE);
        }
    }
}
