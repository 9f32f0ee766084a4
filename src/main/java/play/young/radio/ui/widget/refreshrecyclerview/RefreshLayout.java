/*
 * Extends the swipe-refresh container with a header whose frame animation follows the pull, and a
 * footer for push-to-load-more. The constructor installs two inner listeners on the superclass;
 * these animate the header and forward to the outer refresh and load listeners set through
 * setOnRefreshListener and setOnLoadListener. setRefreshing and setLoading let callers start or
 * end either state in code.
 */
package play.young.radio.ui.widget.refreshrecyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import play.young.radio.R;
import play.young.radio.util.D;
import play.young.radio.util.UiUtils;

public class RefreshLayout extends SuperSwipeRefreshLayout {

    private TextView        mLibRefreshLoadingTv;
    private AnimationDrawable mLoadingDrawable;
    private int               mLoadingFrameSize;
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    private OnLoadListener    mOnLoadListener;
    private int               mHeaderDistance;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    @SuppressLint("InflateParams")
    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        View headerView = LayoutInflater.from(context).inflate(R.layout.refresh_header, this, false);
        UiUtils.measureView(headerView);
        // A full sweep through the frames spans one and a half header heights of pull;
        // onPullDistance divides the pull distance by this value.
        mHeaderDistance = (int) (headerView.getMeasuredHeight() * 1.5);
        D.log("header height : " + mHeaderDistance);
        setHeaderView(headerView);

        mLibRefreshLoadingTv = (TextView) headerView.findViewById(R.id.lib_refresh_loading_tv);

        // The header ImageView must hold an AnimationDrawable, or this cast fails during
        // construction.
        mLoadingDrawable = (AnimationDrawable) ((ImageView) headerView.findViewById(R.id.lib_refresh_loading_iv)).getDrawable();
        mLoadingFrameSize = mLoadingDrawable.getNumberOfFrames();

        View footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer, this, false);
        setFooterView(footerView);

        setOnPullRefreshListener(mInnerPullRefreshListener);
        setOnPushLoadMoreListener(mInnerPushMoreListener);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        // Starting from frame 0 plays the animation from its beginning, whatever frame the pull
        // left showing.
        if (refreshing) {
            mLoadingDrawable.selectDrawable(0);
            mLoadingDrawable.start();
        } else {
            mLoadingDrawable.stop();
        }
    }

    /**
     * Stored here rather than passed to the superclass; the inner pull listener forwards to it.
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setLoading(boolean loading) {
        setLoadMore(loading);
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        mOnLoadListener = loadListener;
    }

    public interface OnLoadListener {

        void onLoad();
    }

    private OnPullRefreshListener mInnerPullRefreshListener = new OnPullRefreshListener() {

        @Override
        public void onRefresh() {
            // Restarts the animation from frame 0 and switches the header text to the loading
            // message before the outer listener runs.
            mLoadingDrawable.selectDrawable(0);
            mLoadingDrawable.start();
            mLibRefreshLoadingTv.setText("加载数据中");
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        }

        @Override
        public void onPullDistance(int distance, boolean isMove) {
            // Frames follow the finger only while not refreshing, while the animation is stopped
            // and while the pull is moving; once the animation starts, manual frame selection
            // stops.
            if (!isRefreshing() && !mLoadingDrawable.isRunning() && isMove) {
                // Maps distance to a frame index: with 10 frames and a header distance of 150, a
                // pull of 60 gives frame 4, while 150 or more clamps to frame 9, starts the
                // animation and shows the release prompt.
                int pos = (mLoadingFrameSize * distance) / mHeaderDistance;
                if (pos >= mLoadingFrameSize) {
                    pos = mLoadingFrameSize - 1;
                    mLoadingDrawable.start();
                    mLibRefreshLoadingTv.setText("松开立即刷新");
                }
                mLoadingDrawable.selectDrawable(pos);
            }
        }

        @Override
        public void onPullEnable(boolean enable) {
            // When the superclass reports the pull as not enabled outside a refresh, the animation
            // stops and the text goes back to the pull prompt.
            if (!enable && !isRefreshing()) {
                mLoadingDrawable.stop();
                mLibRefreshLoadingTv.setText("下拉可以更新");
            }
        }
    };

    private OnPushLoadMoreListener mInnerPushMoreListener = new OnPushLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // Push distance and enable callbacks do nothing; only the load-more callback reaches
            // the outer listener.
            if (mOnLoadListener != null) {
                mOnLoadListener.onLoad();
            }
        }

        @Override
        public void onPushDistance(int distance) {
        }

        @Override
        public void onPushEnable(boolean enable) {
        }
    };
}
