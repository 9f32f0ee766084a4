/*
 * Lists local music folders in a vertical RecyclerView and sends taps on a folder row to the
 * presenter. On view creation it sets up the list and adapter, then asks the presenter for
 * folders. The result comes back through onloadFoldersSuccess, which hands a non-empty list to the
 * adapter. Tapping the row body opens that folder's playlist through the presenter, and tapping
 * the row's menu button opens a bottom dialog for the folder.
 */
package play.young.radio.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.localplayer.Folder;
import play.young.radio.mvp.other.BaseFragment;
import play.young.radio.mvp.presenters.FolderPresenter;
import play.young.radio.mvp.views.IFolderView;
import play.young.radio.ui.adapter.MusicFolderAdapter;
import play.young.radio.ui.adapter.OnItemClickListener;

public class FolderFragment extends BaseFragment<FolderPresenter> implements IFolderView, OnItemClickListener<Folder> {

    @BindView(R.id.list_folder)
    RecyclerView listView;

    List<Folder> datas;
    MusicFolderAdapter adapter;

    public static FolderFragment newInstance() {
        Bundle bundle = new Bundle();
        FolderFragment contentFragment = new FolderFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected FolderPresenter createPresenter() {
        return new FolderPresenter(mActivity,this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.layout_folder_music;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        loadData();
    }

    @Override
    protected void loadData() {
        if (mPresenter != null) mPresenter.getFolders();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void initView() {
        // When the activity is missing or finishing, setup is skipped and `adapter` stays null;
        // onloadFoldersSuccess checks for that before using it.
        if (mActivity != null && !mActivity.isFinishing()) {
            listView.setLayoutManager(new LinearLayoutManager(mActivity));
            datas = new ArrayList<>();
            adapter = new MusicFolderAdapter(mActivity, datas);
            adapter.setListener(this);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onloadFoldersSuccess(List<Folder> folders) {
        // A null or empty result is ignored, so the folders already on screen stay in place rather
        // than being cleared.
        if (adapter != null && folders != null && folders.size() > 0) {
            adapter.setDatas(folders);
        }
    }

    @Override
    public void onItemClick(int position, Folder folder, View v) {
        // A single listener serves the whole row, so the id of the clicked view decides the
        // action; clicks on other ids do nothing.
        switch (v.getId()) {
            case R.id.root_item:
                if (mPresenter != null) mPresenter.goLocalPlayList(folder);
                break;
            case R.id.item_menu_down:
                // The folder is checked for null only on the menu path; the row-body path passes
                // it to the presenter unchecked.
                if (mPresenter != null && folder != null)
                    mPresenter.showBtmDialog(folder);
                break;
        }
    }
}
