/*
 * Shows finished downloads as expandable groups of files, with group 0 for video and group 1 for
 * audio, and lets the user play, manage, shuffle, edit and delete them. The presenter loads the
 * files and returns them through onLoadDataSuccess, which replaces the contents of the `parent`
 * list the adapter reads and clears the adapter's selection. Tapping a row opens the player. The
 * row menu opens a presenter dialog that depends on the group, and the header tip toggles its
 * group. The shuffle button plays audio in shuffle mode, the edit button opens the editor, and
 * delete sends the adapter's chosen files to the presenter for confirmation.
 */
package play.young.radio.ui.fragment;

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
import play.young.radio.data.bean.DownParentBean;
import play.young.radio.localplayer.PlayModeEnum;
import play.young.radio.localplayer.preference.Preferences;
import play.young.radio.mvp.other.BaseFragment;
import play.young.radio.mvp.presenters.DownloadFragPresenter;
import play.young.radio.mvp.views.IDownloadFragView;
import play.young.radio.ui.adapter.ExpandDownAdapter;
import play.young.radio.util.PointEvent;
import play.young.radio.util.UIHelper;
import play.young.radio.util.Utility;

public class DownloadFragment extends BaseFragment<DownloadFragPresenter> implements IDownloadFragView, ExpandableListView.OnChildClickListener, ExpandDownAdapter.ItemViewClickListener {

    @BindView(R.id.expand_listview)
    ExpandableListView listView;
    @BindView(R.id.btn_edit_all)
    TextView btnEditAll;
    @BindView(R.id.btn_delete_choose)
    TextView btnDeleteChoose;
    @BindView(R.id.ll_shuffle_all)
    View shuffleAll;

    ExpandDownAdapter adapter;
    /**
     * This is the list the adapter was built over; it is mutated in place and never reassigned.
     */
    List<DownParentBean> parent;
    private boolean edtAll = false;
    List<File> videos;
    List<File> audios;

    public static DownloadFragment newInstance() {
        Bundle bundle = new Bundle();
        DownloadFragment contentFragment = new DownloadFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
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
    protected DownloadFragPresenter createPresenter() {
        return new DownloadFragPresenter(mActivity, this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.layout_frag_down;
    }

    @Override
    protected void loadData() {
        // Checks for a missing presenter so that loadData is harmless if it is called before the
        // presenter exists.
        if (mPresenter != null)
            mPresenter.loadFileDatas(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must come first because initListView hands `parent` to the adapter; loading
        // last ensures the callback has an adapter to refresh.
        initData();
        initListView();
        loadData();

    }


    private void initData() {
        videos = new ArrayList<>();
        audios = new ArrayList<>();
        parent = new ArrayList<>();
    }

    @Override
    public void expandAll() {
        if (adapter != null && listView != null) {
            int count = adapter.getGroupCount();
            for (int i = 0; i < count; i++) {
                listView.expandGroup(i);
            }
        }
    }

    private void initListView() {
        adapter = new ExpandDownAdapter(mActivity, parent);
        adapter.setItemViewClickListener(this);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(this);
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onLoadDataSuccess(List<DownParentBean> parents) {
        // Clear-then-add replaces the previous groups. A null or empty `parents` leaves the list
        // empty, so the next check shows the empty state; one or more groups shows the content.
        parent.clear();
        if (parents != null && parents.size() > 0)
            parent.addAll(parents);

        if (parent != null && parent.size() > 0) {
            mStateView.showContent();
        } else mStateView.showEmpty();
        // Any selection made against the previous data is dropped before the redraw.
        adapter.clearChoose();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // A file deleted since the last load fails the exists check and is ignored, but the list
        // is still redrawn.
        File file = adapter.getChild(groupPosition, childPosition);
        if (mActivity != null && file.exists()) {
            // Video and non-video files open the same player with the same arguments; only the
            // logged event differs.
            if (file.getAbsolutePath() != null && Utility.getFileType(file.getAbsolutePath()) == Utility.FileType.VIDEO) {
                PointEvent.youngtunes_mydownloaded_cl(2);
                UIHelper.gotoPlayerActivity(mActivity, file, 2);
            } else {
                PointEvent.youngtunes_mydownloaded_cl(1);
                UIHelper.gotoPlayerActivity(mActivity, file, 2);
            }
        }
        adapter.notifyDataSetChanged();
        // Returning true consumes the click, so the list does no further default handling.
        return true;
    }

    @Override
    public void onChildViewClickListener(DownParentBean parentBean, File childFile, int groupPosition, int childPosition, View v) {
        // Only the row's menu button reacts, and only for a file still on disk.
        if (v.getId() == R.id.item_menu_down && childFile.exists()) {
            PointEvent.youngtunes_mydownloaded_cl(3);
            // group 0 holds videos, group 1 holds audios
            if (groupPosition == 0)
                mPresenter.showOperatDialog(childFile, childPosition);
            else if (groupPosition == 1)
                mPresenter.showAudioDialog(childFile);
        }
    }

    @Override
    public void onParentViewClickListener(boolean isExpand, DownParentBean parentBean, int groupPosition, View v) {
        if (v.getId() == R.id.tv_tip && adapter != null && listView != null) {
            int count = adapter.getGroupCount();
            // The bounds check stops a stale group position from being passed to the list.
            // isExpand, supplied by the adapter, decides the direction: an expanded group
            // collapses, and a collapsed one expands with animation.
            if (count > groupPosition) {
                if (isExpand) listView.collapseGroup(groupPosition);
                else listView.expandGroup(groupPosition, true);
            }
        }
    }

    @OnClick({R.id.ll_shuffle_all, R.id.btn_edit_all})
    public void onClickEditAll(View v) {
        switch (v.getId()) {
            case R.id.ll_shuffle_all:
                PointEvent.youngtunes_mydownloaded_cl(6);
                // Shuffle uses group 1, the audio group. SHUFFLE is saved as the play mode before
                // the player is launched with the first file, and nothing happens when that group
                // has no files.
                DownParentBean parent = adapter.getGroup(1);
                List<File> list = parent.getFiles();
                if (list != null && list.size() > 0) {
                    Preferences.savePlayMode(PlayModeEnum.SHUFFLE.value());
                    UIHelper.gotoPlayerActivity(mActivity, list.get(0), 2);
                }
                break;
            case R.id.btn_edit_all:
                PointEvent.youngtunes_mydownloaded_cl(4);
                // Skips navigation while the activity is finishing, so no screen is started from a
                // closing activity.
                if (mActivity != null && !mActivity.isFinishing())
                    UIHelper.goLocalYtbEditActivity(mActivity);
                break;
        }
    }


    @OnClick(R.id.btn_delete_choose)
    public void onClickDeleteChoose() {
        if (adapter != null) {
            // Whatever the adapter reports as chosen, including an empty list, goes to the
            // presenter's confirm step unchanged.
            List<File> files = adapter.getChoosedFiles();
            mPresenter.showDeleteConfig(files);
        }
    }
}
