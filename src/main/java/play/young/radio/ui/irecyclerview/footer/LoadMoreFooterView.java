/*
 * Shows a footer row whose visible child follows one status value. setStatus is the only code that
 * writes that status and the three visibilities, so they always agree. The constructor inflates
 * the layout into this view, looks up the three children and wires the tap on the click-to-load
 * child. It ends with setStatus(GONE), so canLoadMore is true before any caller acts. Callers set
 * LOADING before a request and THE_END, CLICK_LOAD_MORE or GONE afterwards.
 */
package play.young.radio.ui.irecyclerview.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import play.young.radio.R;

/**
 * The load-more row of IRecyclerView. Each status shows one child view; GONE shows none. The
 * click-to-load view hands a tap to the OnLoadMoreClickListener, or to the OnRetryListener when
 * no click listener is set.
 */
public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING, THE_END, CLICK_LOAD_MORE
    }

    /**
     * Null only until the constructor's last call; after that it always holds a Status.
     */
    private Status mStatus;
    private final View mLoadingView;
    private final TextView mTheEndView;
    private final View mClickLoadMoreView;
    private OnRetryListener mOnRetryListener;
    private OnLoadMoreClickListener mOnLoadMoreClickListener;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_irecyclerview_load_more_footer, this, true);
        mLoadingView = findViewById(R.id.irv_loading_view);
        mTheEndView = (TextView) findViewById(R.id.irv_the_end_view);
        mClickLoadMoreView = findViewById(R.id.irv_click_load_more_view);
        // The listener fields are read at tap time, so listeners may be set or replaced after
        // construction.
        mClickLoadMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLoadMoreClickListener != null) {
                    mOnLoadMoreClickListener.onLoadMoreClick(LoadMoreFooterView.this);
                } else if (mOnRetryListener != null) {
                    mOnRetryListener.onRetry(LoadMoreFooterView.this);
                }
            }
        });
        // Without this call the children keep the visibility from the layout file and mStatus
        // stays null, which makes canLoadMore return false.
        setStatus(Status.GONE);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        mOnRetryListener = listener;
    }

    public void setOnLoadMoreClickListener(OnLoadMoreClickListener listener) {
        mOnLoadMoreClickListener = listener;
    }

    /**
     * All three visibilities are set on every call, so repeating a status is harmless. Example:
     * CLICK_LOAD_MORE shows only the click-to-load view and hides the loading view and the end
     * text.
     */
    public void setStatus(Status status) {
        mStatus = status;
        mLoadingView.setVisibility(status == Status.LOADING ? VISIBLE : GONE);
        mTheEndView.setVisibility(status == Status.THE_END ? VISIBLE : GONE);
        mClickLoadMoreView.setVisibility(status == Status.CLICK_LOAD_MORE ? VISIBLE : GONE);
    }

    public void setTheEndText(String text) {
        mTheEndView.setText(text);
    }

    /**
     * A new page may be asked for only while the footer is idle or waiting for a tap.
     */
    public boolean canLoadMore() {
        // LOADING blocks a second request while one runs, and THE_END blocks further pages.
        return mStatus == Status.GONE || mStatus == Status.CLICK_LOAD_MORE;
    }

    public interface OnRetryListener {
        void onRetry(LoadMoreFooterView view);
    }

    public interface OnLoadMoreClickListener {
        void onLoadMoreClick(LoadMoreFooterView view);
    }
}
