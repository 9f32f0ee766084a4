/*
 * Turns the right compound drawable into a clear button. Whether the icon shows depends on two
 * inputs: the focus flag kept by onFocusChange and the current text length. The icon is recomputed
 * whenever either input changes or the bounds change. onTouchEvent hit-tests the finger-up x
 * position against the icon's width at the right edge. The internal TextWatcher updates the icon
 * in onTextChanged and forwards every callback to the optional ITextChangeListener.
 */
package play.young.radio.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An EditText with a clear icon at its right end, shown while it has focus and text. A tap on the
 * icon empties the field and tells the OnCancelClickListener. Text changes are passed on to the
 * ITextChangeListener.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener {
    /**
     * Comes from the right drawable set in XML, or else the platform close icon. It is kept while
     * hidden so it can be put back.
     */
    private Drawable mClearDrawable;
    /**
     * Last focus state given to onFocusChange; the watcher reads it to decide on the icon.
     */
    private boolean mHasFocus;
    private OnCancelClickListener mOnCancelClickListener;
    private ITextChangeListener mListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable in left, top, right, bottom order. It must be read before
        // setClearIconVisible(false) empties that slot.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Bounds are needed because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
        // draws with whatever bounds the drawable already has.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // Registering another focus listener on this view later replaces this one, and the icon
        // stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(mWatcher);
    }

    public void setClearDrawableBound(int left, int top, int right, int bottom) {
        mClearDrawable.setBounds(left, top, right, bottom);
        // Re-applying the drawables makes the new bounds take effect.
        setClearIconVisible(mHasFocus && length() > 0);
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        mOnCancelClickListener = listener;
    }

    public void setListener(ITextChangeListener listener) {
        mListener = listener;
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The other three compound drawables are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right drawable means the icon is showing; taps are ignored while it is
        // hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // Only x is tested. Example: width 400, right padding 20, icon width 48 gives right
            // 380, so an x from 332 to 380 clears the field.
            boolean onIcon = event.getX() >= right - mClearDrawable.getBounds().width() && event.getX() <= right;
            if (onIcon) {
                // setText("") runs the watcher, which hides the icon and forwards the change
                // before onCancelClick runs. The event still goes to super afterwards for cursor
                // and focus handling.
                setText("");
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onCancelClick();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mHasFocus = hasFocus;
        setClearIconVisible(hasFocus && length() > 0);
    }

    private final TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (mListener != null) {
                mListener.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setClearIconVisible(mHasFocus && s.length() > 0);
            if (mListener != null) {
                mListener.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mListener != null) {
                mListener.afterTextChanged(s);
            }
        }
    };

    public interface OnCancelClickListener {
        void onCancelClick();
    }
}
