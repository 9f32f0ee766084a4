/*
 * Shows downloads that are still in progress as an expandable list with two groups, videos then
 * audio, and shows the free and total storage of the download folder. On view creation it creates
 * the backing lists, builds the adapter over the shared `parent` list, and then asks the presenter
 * to load. Results come back through the view callbacks: onLoadDataSuccess refills the same list
 * objects in place and refreshes the adapter, and expandAll opens every group. Cancel-all and
 * single-row delete hand the work to the presenter; a row delete first removes the task from the
 * system DownloadManager.
 */
package play.young.radio.ui.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.DVideoParentBean;
import play.young.radio.data.bean.DownVideoBean;
import play.young.radio.mvp.other.BaseFragment;
import play.young.radio.mvp.presenters.DowningFragPresenter;
import play.young.radio.mvp.views.IDowningFragView;
import play.young.radio.ui.adapter.ExpandDoingAdapter;
import play.young.radio.util.FileUtils;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ToastUtil;

public class DowningFragment extends BaseFragment<DowningFragPresenter> implements IDowningFragView, ExpandDoingAdapter.ItemViewClickListener {
    @BindView(R.id.expand_listview_ing)
    ExpandableListView listView;

    ExpandDoingAdapter adapter;
    @BindView(R.id.tv_free_size_ing)
    TextView tvFreeSize;
    @BindView(R.id.tv_total_size_ing)
    TextView tvTotalSize;

    /**
     * `parent` is the list the adapter was built with, and `videos` and `audios` are attached to
     * its two entries. They must be cleared and refilled, never reassigned, or the adapter would
     * keep showing the old objects.
     */
    List<DownVideoBean> videos;
    List<DownVideoBean> audios;
    List<DVideoParentBean> parent;

    @Override
    protected DowningFragPresenter createPresenter() {
        return new DowningFragPresenter(mActivity, this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.layout_downing;
    }

    public static DowningFragment newInstance() {
        Bundle bundle = new Bundle();
        DowningFragment contentFragment = new DowningFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before initListView because the adapter takes `parent`, and both must
        // run before loadData so that a load callback finds the lists and the adapter ready.
        initData();
        initListView();
        loadData();
    }

    private void initData() {
        videos = new ArrayList<>();
        audios = new ArrayList<>();
        parent = new ArrayList<>();
        // Storage sizes are read once here, from the download folder path, so they are not updated
        // while downloads progress.
        String free = FileUtils.getFreeMemorySize(new File(FileUtils.getFolderPath(mActivity)));
        tvFreeSize.setText(getString(R.string.free_size, free));

        String total = FileUtils.getTotalMemorySize(new File(FileUtils.getFolderPath(mActivity)));
        tvTotalSize.setText(getString(R.string.total_size, total));
    }

    private void initListView() {
        adapter = new ExpandDoingAdapter(mActivity, parent);
        adapter.setItemViewClickListener(this);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // A child click only redraws the list; returning false leaves the click
                // unconsumed, so the list's default handling still runs.
                adapter.notifyDataSetChanged();
                return false;
            }
        });
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void loadData() {
        mPresenter.loadDowningDatas(true);
    }

    @OnClick(R.id.btn_cancel_all_ing)
    public void cancelAllClick() {
        PointEvent.youngtunes_mydownloading_cl(5);
        // The confirm dialog opens only when there is something to cancel: no adapter, no groups,
        // or both lists empty all show a toast instead. For example, a load that returned zero
        // videos and zero audios still leaves two group entries in `parent`, but the emptiness
        // checks stop the dialog.
        if (adapter == null || adapter.getGroupCount() <= 0
                || ((videos == null || videos.size() <= 0) && (audios == null || audios.size() <= 0))) {
            if (mActivity != null)
                ToastUtil.showToast(mActivity, getString(R.string.no_download_task));
            return;
        }
        if (mPresenter != null) mPresenter.showCancelAllConfimDialog();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLoadDataSuccess(List<DownVideoBean> lvideos, List<DownVideoBean> laudios) {
        // All three lists are cleared first so that repeated loads rebuild exactly two groups
        // instead of stacking duplicate entries.
        parent.clear();
        audios.clear();
        videos.clear();

        DVideoParentBean bean = new DVideoParentBean();
        bean.setName(getString(R.string.text_video));
        DVideoParentBean bean2 = new DVideoParentBean();
        bean2.setName(getString(R.string.text_audio));
        // Null or empty results are skipped, which leaves the group's child list empty rather than
        // null.
        if (lvideos != null && lvideos.size() > 0)
            videos.addAll(lvideos);
        if (laudios != null && laudios.size() > 0)
            audios.addAll(laudios);

        bean.setDvBean(videos);
        bean2.setDvBean(audios);
        parent.add(bean);
        parent.add(bean2);

        if (parent != null && parent.size() > 0) {
            mStateView.showContent();
        } else mStateView.showEmpty();
        // One notify after the rebuild is enough, because the adapter reads the mutated `parent`
        // list directly.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void expandAll() {
        // Guards against the callback arriving before initListView has created the adapter or
        // after the views are gone.
        if (adapter != null && listView != null) {
            int count = adapter.getGroupCount();
            for (int i = 0; i < count; i++) {
                listView.expandGroup(i);
            }
        }
    }

    @Override
    public void onChildDeleteClickListener(DVideoParentBean parentBean, DownVideoBean childBean, int groupPosition, int childPosition, View v) {
        PointEvent.youngtunes_mydownloading_cl(1);
        // The task is cancelled in the system DownloadManager by its stored id first, and only
        // then does the presenter drop its own record of it.
        DownloadManager downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.remove(childBean.getDownTagId());
        mPresenter.removeOneDownTask(childBean);
    }
}
