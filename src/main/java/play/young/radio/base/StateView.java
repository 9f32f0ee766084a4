package play.young.radio.base;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import play.young.radio.R;

/**
 * A layer over a page's content that shows loading, empty or a tap-to-retry message, or nothing
 * (showContent). The bases lay one over each page as mStateView.
 */
public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private final ProgressBar loading;
    private final TextView message;
    private OnRetryClickListener listener;
    private boolean retry;

    public StateView(Context context) {
        super(context);
        setBackgroundColor(0xFFFFFFFF);
        setClickable(true);
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        message = new TextView(context);
        message.setTextColor(0xFF666666);
        message.setGravity(Gravity.CENTER);
        message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && retry) {
                    listener.onRetryClick();
                }
            }
        });
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /**
     * Lays a state view over the activity's content; with hasActionBar it starts below the action
     * bar's height, so a toolbar at the top stays usable.
     */
    public static StateView inject(Activity activity, boolean hasActionBar) {
        int top = 0;
        TypedValue value = new TypedValue();
        if (hasActionBar && activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            top = TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics());
        }
        return inject((ViewGroup) activity.findViewById(android.R.id.content), top);
    }

    /**
     * Lays a state view over the parent's other children, top pixels from its top.
     */
    public static StateView inject(ViewGroup parent, int top) {
        StateView view = new StateView(parent.getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.topMargin = top;
        parent.addView(view, params);
        return view;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.listener = listener;
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void showLoading() {
        show(true, 0);
    }

    public void showEmpty() {
        show(false, R.string.state_empty);
    }

    public void showRetry() {
        show(false, R.string.state_retry);
    }

    private void show(boolean isLoading, int text) {
        retry = text == R.string.state_retry;
        loading.setVisibility(isLoading ? VISIBLE : GONE);
        message.setVisibility(isLoading ? GONE : VISIBLE);
        if (text != 0) {
            message.setText(text);
        }
        setVisibility(VISIBLE);
        bringToFront();
    }
}
