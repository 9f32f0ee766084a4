/*
 * Shows a local play list's songs in a RecyclerView fed by LPlayListPresenter. onCreate reads the
 * extras, builds the adapter and buttons, then asks the presenter for the songs, whose answer
 * arrives in loadMusicFinish. Item taps come back through onItemClick, which opens the local
 * player or acts on the song. Removal goes through the presenter, while deletion or renaming
 * through PlayOrSaveDialog triggers a fresh load.
 */
package play.young.radio.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import play.young.radio.R;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.mvp.other.MvpActivity;
import play.young.radio.mvp.presenters.LPlayListPresenter;
import play.young.radio.mvp.views.ILPlayListView;
import play.young.radio.ui.adapter.MusicListAdapter;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.dialogs.PlayOrSaveDialog;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;

/**
 * The songs of a local play list or of a folder's list (extras PLAYLIST_ID, PLAYLIST_NAME,
 * IS_FOLDER, IS_SHOWDELETE). A song plays within the list; "play all" starts at the first one.
 * With IS_SHOWDELETE a song's menu removes it from the list, else it opens the file's actions. The
 * device's list (IS_FOLDER) offers the edit screen.
 */
public class LocalPlayListActivity extends MvpActivity<LPlayListPresenter> implements ILPlayListView,
        OnItemClickListener<LocalMusic> {

    /**
     * Defaults to -1 when the extra is absent, and is passed unchanged to the presenter and the
     * player.
     */
    private long playlistId;
    private boolean isFolder;
    /**
     * Defaults to true, so a caller that sets no extra gets the remove action on the song menu.
     */
    private boolean showDelete;
    private MusicListAdapter adapter;

    @Override
    protected LPlayListPresenter createPresenter() {
        return new LPlayListPresenter(this, this);
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_playlist;
    }

    @Override
    protected boolean hasActionBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playlistId = getIntent().getLongExtra("PLAYLIST_ID", -1);
        isFolder = getIntent().getBooleanExtra("IS_FOLDER", false);
        showDelete = getIntent().getBooleanExtra("IS_SHOWDELETE", true);
        String name = getIntent().getStringExtra("PLAYLIST_NAME");
        // A missing or empty name falls back to the device play list's title string.
        initToolBar(TextUtils.isEmpty(name) ? getString(R.string.device_playlist) : name);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_local_playlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty so the list has an adapter before the asynchronous load answers.
        adapter = new MusicListAdapter(this, new ArrayList<LocalMusic>());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_local_play_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LocalMusic> musics = adapter.getDatas();
                // With no songs loaded yet, play all does nothing rather than failing on get(0).
                if (musics != null && !musics.isEmpty()) {
                    play(musics.get(0));
                }
            }
        });
        // The device's list can be edited: its songs are chosen and added to a local play list.
        View editAll = findViewById(R.id.btn_local_edit_all);
        // The edit button exists only for the device list (IS_FOLDER); other lists hide it with
        // GONE, so it takes no space.
        editAll.setVisibility(isFolder ? View.VISIBLE : View.GONE);
        editAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goLocalEditActivity(LocalPlayListActivity.this, true, null);
            }
        });
        loadMusics();
    }

    private void loadMusics() {
        // The answer arrives asynchronously in loadMusicFinish; it may come after the user already
        // sees the empty adapter.
        mvpPresenter.getPlayListMusics(playlistId);
    }

    @Override
    public void loadMusicFinish(List<LocalMusic> musics) {
        // A null answer is treated like an empty list: the adapter gets a fresh empty list and the
        // state view shows its empty page.
        if (musics == null || musics.isEmpty()) {
            adapter.setDatas(new ArrayList<LocalMusic>());
            mStateView.showEmpty();
        } else {
            adapter.setDatas(musics);
            mStateView.showContent();
        }
    }

    @Override
    public void onItemClick(int position, LocalMusic music, View v) {
        // Clicks without a song or view are ignored, since the branch below depends on the view's
        // id.
        if (music == null || v == null) {
            return;
        }
        if (v.getId() == R.id.root_item) {
            play(music);
        } else if (v.getId() == R.id.item_menu_down) {
            // showDelete decides the menu: removing the song from this list, or the file actions
            // of PlayOrSaveDialog.
            if (showDelete) {
                confirmRemove(music);
            } else {
                PlayOrSaveDialog dialog = new PlayOrSaveDialog(this, music, false);
                dialog.setDelLocalListener(new PlayOrSaveDialog.IDelLocalListener() {
                    @Override
                    public void onDeleteLocalMv(String path) {
                        // A deleted or renamed file changes what the list holds, so the list is
                        // fetched again rather than edited in place.
                        loadMusics();
                    }

                    @Override
                    public void onRenameLocalMv(String path) {
                        loadMusics();
                    }
                });
                dialog.show();
            }
        }
    }

    private void play(LocalMusic music) {
        // The event records the list kind: 2 for the device list, 1 for any other list.
        PointEvent.youngtunes_local_playlist_cl(isFolder ? 2 : 1);
        // The player gets the song's path and this list's id, so it can play the song within the
        // same list.
        UIHelper.goLocalPlaying(this, music.getLocalPath(), playlistId);
    }

    private void confirmRemove(final LocalMusic music) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.screens_remove_from_list, music.getName()))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The presenter takes a list, so the single song is wrapped; the removal
                        // only starts after the user confirms.
                        mvpPresenter.deletefromPlayListId(playlistId, Collections.singletonList(music));
                    }
                })
                .show();
    }

    @Override
    public void showToast(String message) {
        // Empty messages are skipped so no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(this, message);
        }
    }
}
