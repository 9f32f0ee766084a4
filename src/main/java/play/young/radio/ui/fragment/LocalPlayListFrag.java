/*
 * Lists the playlists stored on the device, with a footer row for creating a new one.
 * onViewCreated builds a fixed list without refresh or load-more, adds the footer and an empty
 * adapter, and asks the presenter to load. The presenter pushes results through refreshList, which
 * replaces the adapter's data. Tapping a row opens that playlist's screen, and tapping the footer
 * asks the presenter to start creating a playlist. loadData and the loading hooks are empty here.
 */
package play.young.radio.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.localplayer.LocalPlayList;
import play.young.radio.mvp.other.BaseFragment;
import play.young.radio.mvp.presenters.LocalPlayListPresenter;
import play.young.radio.mvp.views.LocalPlayListView;
import play.young.radio.ui.adapter.LPlayListAdapter;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.irecyclerview.IRecyclerView;
import play.young.radio.util.PointEvent;
import play.young.radio.util.UIHelper;

public class LocalPlayListFrag extends BaseFragment<LocalPlayListPresenter> implements LocalPlayListView, OnItemClickListener<LocalPlayList> {
    @BindView(R.id.list_local_playlist)
    IRecyclerView mLocalList;
    LPlayListAdapter adapter;
    List<LocalPlayList> data;


    @Override
    protected LocalPlayListPresenter createPresenter() {
        // The presenter gets whatever mActivity holds at the moment it is created.
        return new LocalPlayListPresenter(mActivity, this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.local_playlist_frag;
    }

    @Override
    protected void loadData() {

    }

    public static LocalPlayListFrag newInstance() {
        Bundle bundle = new Bundle();
        LocalPlayListFrag contentFragment = new LocalPlayListFrag();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The load request runs even when initView skipped setup. In that case the adapter stays
        // null and refreshList drops the result.
        mPresenter.loadData();
    }


    private void initView() {
        if (mActivity != null) {
            mLocalList.setLayoutManager(new LinearLayoutManager(mActivity));
            mLocalList.setRefreshEnabled(false);
            mLocalList.setLoadMoreEnabled(false);
            initFooter();
            data = new ArrayList<LocalPlayList>();
            adapter = new LPlayListAdapter(mActivity, data);
            adapter.setListener(this);
            mLocalList.setIAdapter(adapter);
        }
    }

    private void initFooter() {
        // The footer is inflated without a parent, so layout attributes on its root view are not
        // applied.
        View v = LayoutInflater.from(mActivity).inflate(R.layout.layout_create_playlist_local,null, false);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A footer tap logs the event with 2, while a row tap logs it with 1.
                PointEvent.youngtunes_local_playlist_cl(2);
                if (mPresenter != null) {
                    mPresenter.initCreatePlaylist();
                }
            }
        });
        mLocalList.addFooterView(v);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void refreshList(List<LocalPlayList> listList) {
        // Ignored until initView has created the adapter.
        if (adapter != null) {
            adapter.setDatas(listList);
        }

    }

    @Override
    public void onItemClick(int postion, LocalPlayList playList, View v) {
        if (playList != null) {

            PointEvent.youngtunes_local_playlist_cl(1);
            // The empty-string prefix turns a null name into the text "null".
            UIHelper.goLocalPlayListActivity(mActivity, "" + playList.getName(), playList.getId());
        }

    }

}
