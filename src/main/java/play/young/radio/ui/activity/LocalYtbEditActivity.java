/*
 * Lets the user pick downloaded files from a grouped, expandable list and then either add the
 * music among them to a local playlist or delete them. onCreate builds ExpandDownEditAdapter in
 * edit-all mode over the parent list and asks LocalYtbEditPresenter to load file data. The
 * presenter reports back through onLoadDataSuccess and expandAll. Taps on a group's tv_tip come
 * back through onParentViewClickListener to collapse or expand that group. Both bottom buttons
 * read the adapter's chosen files: add goes to doSaveToPlayList, and delete hands the files to the
 * presenter's showDeleteConfig.
 */
package play.young.radio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.DownParentBean;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.mvp.other.MvpActivity;
import play.young.radio.mvp.presenters.LocalYtbEditPresenter;
import play.young.radio.mvp.views.ILocalYtbEditView;
import play.young.radio.ui.adapter.ExpandDownEditAdapter;
import play.young.radio.ui.dialogs.LocalPlayListDialog;
import play.young.radio.util.SyncUtils;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UiUtils;
import play.young.radio.util.Utility;

public class LocalYtbEditActivity extends MvpActivity<LocalYtbEditPresenter>
        implements ILocalYtbEditView, ExpandDownEditAdapter.ItemViewClickListener, ExpandableListView.OnChildClickListener {
    @BindView(R.id.ll_addt)
    View addTo;
    @BindView(R.id.ll_delt)
    View delete;
    @BindView(R.id.expand_listview)
    ExpandableListView listView;

    /**
     * parent is the list object handed to the adapter at creation. onLoadDataSuccess refills it in
     * place rather than replacing it.
     */
    ExpandDownEditAdapter adapter;
    List<File> videos;
    List<File> audios;
    List<DownParentBean> parent;

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_ytb_edit;
    }

    @Override
    protected LocalYtbEditPresenter createPresenter() {
        return new LocalYtbEditPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar(UiUtils.getString(R.string.editall));
        videos = new ArrayList<File>();
        audios = new ArrayList<>();
        parent = new ArrayList<DownParentBean>();
        adapter = new ExpandDownEditAdapter(this, parent);
        adapter.setEditAll(true);
        adapter.setItemViewClickListener(this);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(this);
        // Data is requested only after the adapter and list view are wired up, so the success
        // callback has both to fill.
        if (mvpPresenter != null) {
            mvpPresenter.loadFileDatas(true);
        }
    }

    @Override
    public void onLoadDataSuccess(List<DownParentBean> parents) {
        // The list is cleared first, so a null or empty result leaves an empty list and shows the
        // empty state.
        parent.clear();
        if (parents != null && parents.size() > 0) {
            parent.addAll(parents);
        }
        if (parent != null && parent.size() > 0) {
            mStateView.showContent();
        } else {
            mStateView.showEmpty();
        }
        // clearChoose runs on every load, before notifyDataSetChanged redraws the list.
        adapter.clearChoose();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void expandAll() {
        // Expands each group the adapter reports, from 0 up to getGroupCount() - 1.
        if (adapter != null && listView != null) {
            int size = adapter.getGroupCount();

            for (int i = 0; i < size; i++) {
                listView.expandGroup(i);
            }
        }
    }

    @Override
    public void onChildViewClickListener(DownParentBean parentBean, File childFile, int groupPosition, int childPosition, View v) {

    }

    @Override
    public void onParentViewClickListener(boolean isExpand, DownParentBean parentBean, int groupPosition, View v) {
        // Only a tap on tv_tip toggles the group. isExpand is the group's state as the adapter saw
        // it, so an expanded group collapses and a collapsed one expands with animation. A
        // groupPosition at or past the group count is ignored.
        if (v.getId() == R.id.tv_tip) {
            if (adapter != null && listView != null) {
                int size = adapter.getGroupCount();
                if (size > groupPosition) {
                    if (isExpand) {
                        listView.collapseGroup(groupPosition);
                    } else {
                        listView.expandGroup(groupPosition, true);
                    }
                }

            }
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }


    @OnClick({R.id.ll_addt, R.id.ll_delt})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.ll_addt:
                doSaveToPlayList();
                break;
            case R.id.ll_delt:

                if (adapter != null && mvpPresenter != null) {

                    // The chosen files are passed on as they are, with no size check.
                    List<File> files = adapter.getChoosedFiles();
                    mvpPresenter.showDeleteConfig(files);
                }

                break;
        }
    }

    /**
     * A field rather than a local because the dialog's save callback reads it after
     * doSaveToPlayList has returned.
     */
    private boolean hasVideo = false;

    // Only music files can go into a local playlist; video files are skipped and reported afterwards.
    private void doSaveToPlayList() {
        hasVideo = false;
        if (adapter != null && adapter.getChoosedFiles() != null && adapter.getChoosedFiles().size() > 0) {
            List<File> list = adapter.getChoosedFiles();
            if (list != null && list.size() > 0) {
                List<LocalMusic> localMusics = new ArrayList<>();
                // Any file whose type is not MUSIC counts as a video here. For example, two songs
                // and one video give a dialog with two LocalMusic entries and hasVideo set to
                // true.
                for (int i = 0; i < list.size(); i++) {
                    Utility.FileType type = Utility.getFileType(list.get(i).getAbsolutePath());
                    if (type == Utility.FileType.MUSIC) {
                        localMusics.add(SyncUtils.fileToLocalMusic(list.get(i)));
                    } else {
                        hasVideo = true;
                    }
                }
                // The dialog opens even when every chosen file was a video, in which case its
                // music list is empty.
                LocalPlayListDialog dialog = new LocalPlayListDialog(LocalYtbEditActivity.this, localMusics, true);
                dialog.setListener(new LocalPlayListDialog.ISaveSuccessListener() {
                    @Override
                    public void saveSuccessListener(boolean isok) {
                        // The toast depends only on hasVideo, not on isok, and the page finishes
                        // after any save callback.
                        if (hasVideo) {
                            ToastUtil.showToast(LocalYtbEditActivity.this, UiUtils.getString(R.string.video_cannot_add_local_list));
                        } else {
                            ToastUtil.showToast(LocalYtbEditActivity.this, UiUtils.getString(R.string.addto_playlist_success));
                        }
                        LocalYtbEditActivity.this.finish();
                    }
                });
                if (dialog != null) {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }
        }
    }
}
