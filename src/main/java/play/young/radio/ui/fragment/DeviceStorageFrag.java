/*
 * Lists the music files found on the device in a recycler list, with header views to shuffle all
 * and edit all. onViewCreated builds the list and its adapter in loadData and then asks
 * DeviceStoragePresenter to load local music; the presenter returns the result through
 * loadDataRefresh, which replaces the adapter contents or shows the empty label. A row tap either
 * opens the local player for that file or shows a PlayOrSaveDialog, and the two header views
 * forward to presenter methods.
 */
package play.young.radio.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.mvp.other.BaseFragment;
import play.young.radio.mvp.presenters.DeviceStoragePresenter;
import play.young.radio.mvp.views.IDeviceStorageView;
import play.young.radio.ui.adapter.MusicListAdapter;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.dialogs.PlayOrSaveDialog;
import play.young.radio.ui.irecyclerview.IRecyclerView;
import play.young.radio.util.PointEvent;
import play.young.radio.util.UIHelper;

public class DeviceStorageFrag extends BaseFragment<DeviceStoragePresenter> implements IDeviceStorageView {

    @BindView(R.id.list_device_playlist)
    IRecyclerView listDevice;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_shuffle_all)
    View shuffleAll;
    @BindView(R.id.ll_edit_all)
    View editAll;


    /**
     * Only the initial empty list handed to the adapter; later results go in through
     * adapter.setDatas instead of this list.
     */
    List<LocalMusic> data;
    MusicListAdapter adapter;

    public static DeviceStorageFrag newInstance() {

        Bundle args = new Bundle();

        DeviceStorageFrag contentFragment = new DeviceStorageFrag();
        contentFragment.setArguments(args);
        return contentFragment;
    }

    @Override
    protected DeviceStoragePresenter createPresenter() {
        return new DeviceStoragePresenter(this, mActivity);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.layout_device_music;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadData runs first so the adapter exists before results are handed to loadDataRefresh.
        loadData();
        mPresenter.loadLocalMusic();
    }

    @Override
    protected void loadData() {
        // Without an activity neither the layout manager nor the adapter is set, and adapter stays
        // null.
        if (mActivity != null) {
            listDevice.setLayoutManager(new LinearLayoutManager(mActivity));
            // Pull-to-refresh and load-more are both off because the list shows one complete
            // result set.
            listDevice.setRefreshEnabled(false);
            listDevice.setLoadMoreEnabled(false);
            data = new ArrayList<>();
            adapter = new MusicListAdapter(mActivity, data);
            adapter.setListener(new OnItemClickListener<LocalMusic>() {
                @Override
                public void onItemClick(int position, LocalMusic localMusic, View v) {
                    if (localMusic != null) {
                        // The clicked child decides the action: root_item starts playback of the
                        // file's local path, item_menu_down opens the play-or-save dialog, and any
                        // other id is ignored; PointEvent receives 1 or 3 to tell the two apart.
                        if (v != null && v.getId() == R.id.root_item) {
                            PointEvent.youngtunes_device_storage_cl(1);
                            UIHelper.goLocalPlaying(mActivity, localMusic.getLocalPath(), 0);
                        } else if (v != null && v.getId() == R.id.item_menu_down) {
                            PointEvent.youngtunes_device_storage_cl(3);
                            PlayOrSaveDialog dialog = new PlayOrSaveDialog(mActivity, localMusic, false);
                            if (dialog != null && !dialog.isShowing()) {
                                dialog.show();
                            }
                        }
                    }
                }
            });
            listDevice.setIAdapter(adapter);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadDataRefresh(List<LocalMusic> localMusicList) {
        // A non-empty list hides the empty label and replaces the rows; a null or empty list only
        // shows the label, so any rows from an earlier load stay underneath it.
        if (localMusicList != null && localMusicList.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            adapter.setDatas(localMusicList);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Both header views share this handler: shuffle-all asks the presenter for the local playlist
     * id, and edit-all asks it to open the local playlist.
     */
    @OnClick({R.id.ll_shuffle_all, R.id.ll_edit_all})
    public void onRescan(View v) {
        switch (v.getId()) {
            case R.id.ll_shuffle_all:
                if (mPresenter != null) {
                    mPresenter.getLocalPlayListId();
                }
                break;
            case R.id.ll_edit_all:
                if (mPresenter != null) {
                    mPresenter.goLocalPlayList();
                }
                break;
        }
    }
}
