/*
 * Draws a toggle whose only state is mChecked. A click runs performClick, which calls toggle,
 * which calls setChecked. setChecked is the single place that changes the state, redraws and
 * notifies, and it does nothing when the value is unchanged. onMeasure asks for 48 by 28 dp unless
 * the parent fixes the size. onDraw derives the track and thumb from the current size and padding.
 */
package play.young.radio.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * An on/off switch: a rounded track with a round thumb, on the right and coloured while checked.
 * A tap flips it; every change of state reaches the OnCheckedChangeListener.
 */
public class SwitchButton extends View implements Checkable {
    private static final int COLOR_ON = Color.parseColor("#FF5252");
    private static final int COLOR_OFF = Color.parseColor("#BDBDBD");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, View's touch handling would never call performClick, and taps would not
        // toggle.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize takes the parent's size under EXACTLY, the smaller value under AT_MOST, and
        // the desired size otherwise. Example: density 2 asks for 96 by 56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        mTrack.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        mPaint.setColor(mChecked ? COLOR_ON : COLOR_OFF);
        // A corner radius of half the height gives round ends.
        canvas.drawRoundRect(mTrack, h / 2, h / 2, mPaint);
        // Leaves a 2 px ring of track around the thumb. Example: h 56 gives radius 26, centred 28
        // px in from the chosen end.
        float radius = h / 2 - 2;
        float cx = mChecked ? mTrack.right - h / 2 : mTrack.left + h / 2;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, mTrack.centerY(), radius, mPaint);
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means a plain OnClickListener already sees the new
        // state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // A listener that sets the same value again gets no callback, so it cannot loop.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
