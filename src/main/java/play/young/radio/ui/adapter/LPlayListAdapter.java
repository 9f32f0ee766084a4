/*
 * Lists local playlists with a title, a song count and an overflow menu, and forwards row taps to
 * one listener. The menu offers rename and delete, and is hidden on the row whose name equals the
 * device playlist string. Rename opens an edit dialog and sets the new name on the item; updateDb
 * then writes it through AppRepository. Delete asks for confirmation in a dialog held in the field
 * d, calls the repository's delete, and on its result hands the row's bind-time position to
 * removeItem. Database work runs on the IO scheduler, with results on the main thread.
 */
package play.young.radio.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.localplayer.LocalPlayList;
import play.young.radio.ui.dialogs.DialogWithEdit;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.DialogUtil;
import play.young.radio.util.LogUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.UiUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * local
 */
public class LPlayListAdapter extends BaseAdapter<LocalPlayList> {

    /**
     * Package-private field set by setListener; while it is null, taps on a row are dropped.
     */
    OnItemClickListener<LocalPlayList> listener;

    public LPlayListAdapter(Context context, List<LocalPlayList> datas) {
        super(context, R.layout.item_playlist_lpa, datas);


    }


    @Override
    public void convert(ViewHolder holder, final LocalPlayList localPlayList, final int position) {
        holder.setText(R.id.title, "" + localPlayList.getName());
        if (localPlayList != null) {
            List<LocalMusic> musics = localPlayList.getLocalMusics();
            // The count comes from the playlist's music list. For example, three songs format
            // song_size with "3", and a null list counts as 0.
            String size = UiUtils.getString(R.string.song_size, "" + (musics == null ? 0 : musics.size()));
            holder.setText(R.id.song_size, size);
        }

        // The device playlist is recognised by comparing its name with the localized
        // device_playlist string; that row gets no menu, so it cannot be renamed or deleted from
        // here.
        if (localPlayList.getName().equals(UiUtils.getString(R.string.device_playlist))) {
            holder.getView(R.id.img_menu).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.img_menu).setVisibility(View.VISIBLE);
        }
        holder.setOnclickListener(R.id.img_menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointEvent.youngtunes_local_playlist_cl(3);
                // The popup is anchored to the tapped menu icon and aligned to its bottom-end.
                PopupMenu actionMenu = new PopupMenu(context, v, Gravity.BOTTOM | Gravity.END);
                actionMenu.inflate(R.menu.local_list_menu);
                actionMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_item_rename: {
                                DialogWithEdit dialogWithEdit = new DialogWithEdit(context, R.string.rename, "" + localPlayList.getName(), new DialogWithEdit.IDialogListener() {
                                    @Override
                                    public void onPositiveListener(String strText) {
                                        // The name is set on the in-memory item before the
                                        // database write starts, so the item already carries the
                                        // new name while updateDb runs.
                                        localPlayList.setName(strText);
                                        updateDb(localPlayList, position);
                                    }

                                    @Override
                                    public void onNegativeListener(String strText) {
                                    }
                                });
                                if (dialogWithEdit != null && !dialogWithEdit.isShowing()) {
                                    dialogWithEdit.show();
                                }
                            }
                            break;
                            case R.id.menu_item_delete:
                                // The database delete goes by the playlist's id, while the adapter
                                // removal goes by the position captured at bind time.
                                showDelDialog(position, localPlayList.getId());
                                break;
                            default:
                                break;
                        }
                        // Returning true marks every menu click as handled, including ids the
                        // switch does not match.
                        return true;

                    }
                });
                actionMenu.show();

            }
        });
        holder.setOnclickListener(R.id.local_list_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, localPlayList, v);
                }
            }
        });

    }

    public void setListener(OnItemClickListener<LocalPlayList> listener) {
        this.listener = listener;
    }

    /**
     * Renames in the device database on the IO scheduler. The emitted list (every local list, the
     * device's and the folders' included) replaces all adapter data, so every row is redrawn.
     */
    private void updateDb(LocalPlayList playList, final int position) {

        AppRepository.getInstance().renamePlayListDevices(playList.getId(), "" + playList.getName()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LocalPlayList>>() {
            @Override
            public void onCompleted() {
                LogUtil.d("==dlj==", "onCompleted");
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the error is only logged, and the adapter data is not replaced.
                LogUtil.d("==dlj==", "db_error:" + throwable.getMessage());
            }

            @Override
            public void onNext(List<LocalPlayList> localPlayLists) {
                datas.clear();
                datas.addAll(localPlayLists);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Holds the dialog returned by DialogUtil.showSignOutDialog, so its button callbacks and the
     * delete subscriber can dismiss it. Opening a new delete prompt replaces the reference.
     */
    Dialog d;
    private void showDelDialog(final int position, final long id) {
        // The first listener runs the delete after confirmation; the second only dismisses the
        // dialog.
        d = DialogUtil.showSignOutDialog(context, R.string.delete_tip, R.string.cancel2, R.string.delete2, new View.OnClickListener() {
            public void onClick(View view) {
                AppRepository.getInstance().deletePlayListDevices(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LocalPlayList>>() {
                    public void onCompleted() {
                        // The dialog is dismissed when the delete stream completes or fails, not
                        // when confirm is pressed, so it stays up while the database works.
                        d.dismiss();
                    }

                    public void onError(Throwable throwable) {
                        d.dismiss();
                    }

                    public void onNext(List<LocalPlayList> localPlayLists) {
                        // The emitted list is not used; only the row at the bind-time position is
                        // handed to removeItem.
                        removeItem(position);
                    }
                });
            }
        }, new View.OnClickListener() {
            public void onClick(View view) {
                d.dismiss();
            }
        });
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
