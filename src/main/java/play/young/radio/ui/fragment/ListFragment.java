/*
 * Abstract base for a single-list screen with three mutually exclusive views: loading, list and
 * error. onCreateView calls initView, which shows the loading view, wires the error view to retry,
 * and installs the subclass's adapter and layout manager. onViewCreated then calls the subclass's
 * getData with a shared listener. The listener switches the visible view and forwards the result
 * to onSuccess or onFailed. Subclasses supply the adapter, the data fetch and both result hooks,
 * and may turn on load-more.
 */
package play.young.radio.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import play.young.radio.R;

public abstract class ListFragment<T> extends SubscripBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Holds the bindings made in onCreateView. onDestroyView releases them, which nulls the bound
     * view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.layout_loading)
    View loading;
    @BindView(R.id.layout_error)
    View error;

    private BaseQuickAdapter adapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView(view);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Pull-to-refresh is switched off here. Tapping the error view shows the loading view again
     * and repeats getData with the same listener.
     */
    protected void initView(View view) {
        showLoadingView();
        mSwipeLayout.setEnabled(false);
        error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingView();
                getData(listener);
            }
        });
        adapter = getAdapter();
        recyclerView.setLayoutManager(getRecyclerViewLayoutManager());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // Load-more is attached only when an adapter exists and needLoadMore returns true. The
        // callback method it calls is left to subclasses.
        if (adapter != null && needLoadMore()) {
            adapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getData(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    /**
     * Passed to every getData call. Each result first sets the visible view and then calls the
     * matching subclass hook.
     */
    protected OnListDataLoadListener listener = new OnListDataLoadListener<T>() {
        @Override
        public void Success(T data) {
            showDataView();
            onSuccess(data);
        }

        @Override
        public void Failed(String msg) {
            showErrorView();
            onFailed(msg);
        }
    };

    protected void showDataView() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (error != null) {
            error.setVisibility(View.GONE);
        }
    }

    protected void showLoadingView() {
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (error != null) {
            error.setVisibility(View.GONE);
        }
    }

    /**
     * Items already loaded stay on screen. With 5 items the list stays visible and the error view
     * is hidden, and with 0 items the list is hidden and the error view shown. With no adapter at
     * all the list stays visible and the error view hidden.
     */
    protected void showErrorView() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() <= 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            if (recyclerView != null){
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
        if (error != null) {
            if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() <= 0) {
                error.setVisibility(View.VISIBLE);
            } else {
                error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Off by default, so subclasses opt in to load-more.
     */
    protected boolean needLoadMore() {
        return false;
    }

    /**
     * Default layout is a vertical linear list. Subclasses may return a grid or other manager
     * instead.
     */
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager(){
        return new LinearLayoutManager(getContext());
    }

    protected abstract BaseQuickAdapter getAdapter();

    protected abstract void getData(OnListDataLoadListener listener);

    protected abstract void onFailed(String msg);

    protected abstract void onSuccess(T list);

    /**
     * Result callback handed to getData. Subclasses call Success with the loaded data or Failed
     * with a message.
     */
    interface OnListDataLoadListener<T> {
        void Success(T list);

        void Failed(String msg);
    }
}
