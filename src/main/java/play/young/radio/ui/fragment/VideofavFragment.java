/*
 * Shows the user's favorite videos and picks, when the view is created, either a server-backed
 * list or a local database list based on the cached IS_LOGIN flag. onViewCreated reads the flag,
 * builds only the matching adapter, and then asks the presenter for favorites. The presenter
 * answers through onLoadNetDataFinish or onLoadNetDataFailed for the server list, or through
 * onLoadDbDataFinish for the local one. Both lists handle clicks the same way: the favorite button
 * removes the row, and a tap on the row converts the item and opens video detail. showDataView and
 * showErrorView switch between the list and the empty panel.
 */
package play.young.radio.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.bean.VideoFavListBean;
import play.young.radio.data.dbtable.YtbFavVideo;
import play.young.radio.mvp.other.BaseFragment;
import play.young.radio.mvp.presenters.VideoFavPresenter;
import play.young.radio.mvp.views.IVideoFavView;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.adapter.VideoFavAdapter;
import play.young.radio.ui.adapter.VideoFavNetAdapter;
import play.young.radio.util.SyncUtils;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;

public class VideofavFragment extends BaseFragment<VideoFavPresenter> implements IVideoFavView {

    @BindView(R.id.list_view)
    RecyclerView listView;

    @BindView(R.id.rl_emp)
    RelativeLayout rl_emp;

    /**
     * Only one of the two adapters is created per view, matching isLogin; the other stays null.
     */
    VideoFavAdapter adapter2;
    VideoFavNetAdapter adapter1;

    List<YtbFavVideo> datas2;
    List<VideoFavListBean.DataBean> datas1;

    /**
     * Read once per view; a later change in login state does not switch adapters until the view is
     * recreated.
     */
    boolean isLogin = false;

    @Override
    protected VideoFavPresenter createPresenter() {
        return new VideoFavPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.layout_fav_videos;
    }


    @Override
    public void showLoading() {
        showProgressDialog(0);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(mActivity, msg);
        }
    }


    public static VideofavFragment newInstance() {

        Bundle bundle = new Bundle();
        VideofavFragment contentFragment = new VideofavFragment();
        contentFragment.setArguments(bundle);

        return contentFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be read before initList, which uses it to choose the adapter.
        isLogin = App.mACache.get("IS_LOGIN", false);
        initList();
        loadData();
    }

    @Override
    protected void loadData() {
        if (mPresenter != null) {
            mPresenter.getFavList();
        }
    }

    private void initList() {
        if (listView != null && mActivity != null) {
            listView.setLayoutManager(new LinearLayoutManager(mActivity));
            datas1 = new ArrayList<>();
            datas2 = new ArrayList<>();

            if (isLogin) {
                adapter1 = new VideoFavNetAdapter(mActivity, datas1);
                adapter1.setListener(new OnItemClickListener<VideoFavListBean.DataBean>() {
                    @Override
                    public void onItemClick(int position, VideoFavListBean.DataBean dataBean, View v) {
                        switch (v.getId()) {
                            case R.id.ivb_more://收藏
                                if (adapter1 != null) {//取消收藏
                                    // If this removal leaves the list empty, the empty panel takes
                                    // its place.
                                    adapter1.removeItem(position);
                                    if (adapter1.getDatas() == null || adapter1.getDatas().size() <= 0) {
                                        showErrorView();
                                    }
                                }
                                break;
                            case R.id.ll_root_video://点播放--跳详情
                                if (mActivity != null) {
                                    // The server bean is converted through SyncUtils into the type
                                    // that gotoVideoDetail accepts.
                                    UIHelper.gotoVideoDetail(mActivity, SyncUtils.videoFavListBeanToNetVideo(dataBean));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                listView.setAdapter(adapter1);
            } else {
                adapter2 = new VideoFavAdapter(mActivity, datas2);
                adapter2.setListener(new OnItemClickListener<YtbFavVideo>() {
                    @Override
                    public void onItemClick(int position, YtbFavVideo ytbFavVideo, View v) {
                        switch (v.getId()) {
                            case R.id.ivb_more://收藏
                                if (adapter2 != null) {
                                    // Same rule as the server list: removing the last row shows
                                    // the empty panel.
                                    adapter2.removeItem(position);
                                    if (adapter2.getDatas() == null || adapter2.getDatas().size() <= 0) {
                                        showErrorView();
                                    }
                                }
                                break;
                            case R.id.ll_root_video://点播放--跳详情
                                if (mActivity != null) {
                                    UIHelper.gotoVideoDetail(mActivity, SyncUtils.ytbFavVideoToNetVideo(ytbFavVideo));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                listView.setAdapter(adapter2);
            }
        }
    }

    @Override
    public void onLoadNetDataFinish(VideoFavListBean model) {
        if (model != null && model.getData() != null && model.getData().size() > 0) {
            // Relies on the logged-in branch of initList having created adapter1. A null, missing
            // or empty list shows the empty panel instead.
            adapter1.setDatas(model.getData());
            showDataView();
        } else {
            showErrorView();
        }
    }

    @Override
    public void onLoadNetDataFailed(String msg) {
        // The message is toasted only if it is non-empty, and the empty panel is shown either way.
        showToast(msg);
        showErrorView();
    }

    @Override
    public void onLoadDbDataFinish(List<YtbFavVideo> ytbFavVideos) {
        // Ignored in logged-in mode, where adapter2 is never created.
        if (adapter2 != null) {
            if (ytbFavVideos != null && ytbFavVideos.size() > 0) {
                adapter2.setDatas(ytbFavVideos);
                showDataView();
            } else {
                showErrorView();
            }
        }
    }

    /**
     * Used for empty results as well as for failures; the list and the panel are never visible at
     * the same time.
     */
    private void showErrorView() {
        if (listView != null) {
            listView.setVisibility(View.GONE);
        }

        if (rl_emp != null) {
            rl_emp.setVisibility(View.VISIBLE);
        }
    }

    private void showDataView() {
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
        }

        if (rl_emp != null) {
            rl_emp.setVisibility(View.GONE);
        }
    }
}
