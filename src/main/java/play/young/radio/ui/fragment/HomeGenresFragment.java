/*
 * Shows the genres tab of a pager as a two-column grid, loaded through HomeGenresPresenter.
 * Loading happens lazily: the first time the pager selects this fragment's own index,
 * onPageSelected fetches the genres and logs a show event. The presenter answers through
 * onLoadDataFinish or onLoadDataFailed, which fill the adapter and switch the state view between
 * content and retry. Tapping a genre logs a click and opens a genre search.
 */
package play.young.radio.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.TabGenresBean;
import play.young.radio.mvp.other.BaseFragment;
import play.young.radio.mvp.presenters.HomeGenresPresenter;
import play.young.radio.mvp.views.IHomeGenresFragView;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.adapter.TabGenresAdapter;
import play.young.radio.util.LogUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;

public class HomeGenresFragment extends BaseFragment<HomeGenresPresenter> implements IHomeGenresFragView, ViewPager.OnPageChangeListener,OnItemClickListener<TabGenresBean.DataBean>{
    public static final String PAGE_INDEX = "PAGE_INDEX";
    /**
     * The page index put here is read back into index in onViewCreated.
     */
    public static HomeGenresFragment newInstance(int pageIndex) {
        Bundle args = new Bundle();
        args.putInt(PAGE_INDEX, pageIndex);
        HomeGenresFragment fragment = new HomeGenresFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Default pager index, used when no arguments are set and compared with each selected page.
     */
    int index = 3;
    @Override
    public void showLoading() {
        showProgressDialog(0);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    protected HomeGenresPresenter createPresenter() {
        return new HomeGenresPresenter(this);
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.layout_genres_fragment;
    }

    @Override
    protected void loadData() {
        // With no presenter the call does nothing.
        if (mPresenter != null)
            mPresenter.loadData();

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt(PAGE_INDEX);
        }

        // The grid is only built when listView and mActivity are both present; otherwise adapter
        // stays null.
        initListView();
    }
    @Override
    protected void onRetryClickListener() {
        super.onRetryClickListener();
        if (mPresenter != null)
            mPresenter.loadData();
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Allows a single load per view; onDestroyView clears it so a recreated view loads again.
     */
    private boolean isShow = false;
    @Override
    public void onPageSelected(int position) {

        // Only the first selection of this fragment's own index triggers the load and the show
        // event.
        if (position == index && !isShow) {
            isShow = true;
            LogUtil.d("dlj=frag=","HomeGenresFragment");
            loadData();
            PointEvent.youngtunes_home_genres_sh();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isShow = false;
        LogUtil.d("dlj=frag=","HomeGenresFragment==onDestroyView");
    }

    @Override
    public void showToast(String msg) {
        if (mActivity != null && !TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(mActivity,msg);
        }
    }

    @Override
    public void onLoadDataFinish(TabGenresBean tabGenresBean) {
        // Only a non-empty result replaces the grid's content; a null or empty result leaves the
        // earlier items in place.
        if (tabGenresBean != null && tabGenresBean.getData() != null && tabGenresBean.getData().size() > 0) {
            adapter.clearDatas();
            adapter.setDatas(tabGenresBean.getData());
        }

        // Content is shown whenever the adapter holds any items, new or old; otherwise the retry
        // view appears.
        if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
            if (mStateView != null)
                mStateView.showContent();
        } else {
            if (mStateView != null)
                mStateView.showRetry();
        }
    }

    @Override
    public void onLoadDataFailed(String msg) {
        showToast(msg);
        // After a failure, genres loaded earlier stay visible and the retry view appears only if
        // none are held.
        if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
            if (mStateView != null)
                mStateView.showContent();
        } else {
            if (mStateView != null)
                mStateView.showRetry();
        }
    }


    @BindView(R.id.list_view)
    RecyclerView listView;
    TabGenresAdapter adapter;
    List<TabGenresBean.DataBean> datas;
    private void initListView() {
        if (listView != null && mActivity != null) {

            listView.setLayoutManager(new GridLayoutManager(mActivity,2));

            datas = new ArrayList<>();
            adapter = new TabGenresAdapter(mActivity,datas);
            adapter.setListener(this);
            listView.setAdapter(adapter);
        }
    }


    @Override
    public void onItemClick(int position, TabGenresBean.DataBean dataBean, View v) {
        // Only clicks on rl_root act; joining the name with "" turns a null name into "null".
        switch (v.getId()) {
            case R.id.rl_root:

                if (dataBean != null) {
                    PointEvent.youngtunes_home_genres_cl(dataBean.getName()+"");
                    UIHelper.gotSearchGenres(mActivity,dataBean.getName()+"");
                }
                break;
        }
    }
}
