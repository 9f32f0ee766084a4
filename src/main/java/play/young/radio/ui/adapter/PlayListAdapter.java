/*
 * Binds the user's playlists to rows of a list view, showing each list's name, song count, cover
 * and a red-point badge, and offers a popup menu to rename or delete a list. Rows are recycled
 * through ViewHolder tags. refreshRedPoint and the rename and delete paths run AppRepository calls
 * on the io scheduler and deliver results on the main thread. Rename and delete results are not
 * written into datas here; they are broadcast as PlayListUpdatedEvent on RxBus. Lists whose
 * albumId is null are treated as self-made: only they send the selflist tracking events and count
 * toward getSelfsongcnt.
 */
package play.young.radio.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrorio.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.RedPointBean;
import play.young.radio.data.event.PlayListUpdatedEvent;
import play.young.radio.ui.fragment.EditPlayListDialogFragment;
import play.young.radio.util.DialogUtil;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayListAdapter extends BaseAdapter {
    /**
     * Holds the caller's list reference rather than a copy, so addData and outside changes to that
     * list both appear on the next notifyDataSetChanged.
     */
    private List<PlayList> datas = new ArrayList<>();
    private int selfSongcnt=0;
    private final Context context;
    private LayoutInflater inflater;

    public PlayListAdapter(Context context, List<PlayList> data) {
        this.datas = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in a new list reference and redraws; data must not be null, because getCount calls
     * size() on it.
     */
    public void setData(List<PlayList> data) {
        this.datas = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, so the list given to the constructor or to setData
     * must accept add.
     */
    public void addData(PlayList data) {
        datas.add(data);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes when items before it are inserted or
        // removed.
        return (long) position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and look up the child views only for a fresh row; a recycled convertView reuses
        // the ViewHolder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_playlist, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.size = (TextView) convertView.findViewById(R.id.song_size);
            holder.menu = (ImageView) convertView.findViewById(R.id.img_menu);
            holder.iv_cover = (ImageView) convertView.findViewById(R.id.img_cover);
            holder.tv_red_fav = (TextView) convertView.findViewById(R.id.tv_red_fav);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //更新歌单红点
        holder.title.setText(datas.get(position).name);
        // The song count is formatted into the song_size string; for example, a list with 12 songs
        // passes "12".
        holder.size.setText(
                convertView.getContext().getString(R.string.song_size, "" + datas.get(position).songs.size()));
        // albumId and name are concatenated into strings, so a null albumId reaches the red-point
        // query as the text "null".
        refreshRedPoint("" + datas.get(position).albumId, "" + datas.get(position).name, holder.tv_red_fav);

        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Every tap on the menu icon sends the selfpage click event with "7"; the selflist
                // menu-shown event fires only for self-made lists.
                PointEvent.youngtunes_selfpage_cl("7","");
                if (datas.get(position).albumId == null) {//收藏歌单不埋点
                    PointEvent.youngtunes_selflist_more_sh();
                }
                // Favorited lists (albumId set) get the play_list_action_fav menu and self-made
                // lists get play_list_action_web; the handler below reacts only to
                // menu_item_rename and menu_item_delete.
                final PopupMenu actionMenu = new PopupMenu(context, v, Gravity.BOTTOM | Gravity.END);
                if (datas.get(position).albumId != null) {
                    actionMenu.inflate(R.menu.play_list_action_fav);
                } else {
                    actionMenu.inflate(R.menu.play_list_action_web);
                }
                actionMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Tracking runs before the action, and only for self-made lists: rename
                        // sends "1" and the rename-shown event, delete sends "2".
                        if (datas.get(position).albumId == null) {//收藏歌单不埋点
                            if (item.getItemId() == R.id.menu_item_rename) {
                                PointEvent.youngtunes_selflist_more_cl("1");
                                PointEvent.youngtunes_selflist_rename_sh();
                            }else if (item.getItemId() == R.id.menu_item_delete) {
                                PointEvent.youngtunes_selflist_more_cl("2");
                            }
                        }
                        if (item.getItemId() == R.id.menu_item_rename) {
                            // Only onEdited does work: it saves the edited list and posts it on
                            // RxBus once the update emits. show needs the support fragment
                            // manager, so context must be an AppCompatActivity or the cast throws.
                            EditPlayListDialogFragment.editPlayList(datas.get(position)).setCallback(new EditPlayListDialogFragment.Callback() {
                                @Override
                                public void onCreated(PlayList playList) {
                                }

                                @Override
                                public void onEdited(PlayList playList) {
                                    if (datas.get(position).albumId == null) {//收藏歌单不埋点
                                        PointEvent.youngtunes_selflist_rename_cl("1");
                                    }
                                    AppRepository.getInstance().update(playList)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Subscriber<PlayList>() {
                                                @Override
                                                public void onStart() {
                                                }

                                                @Override
                                                public void onCompleted() {
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                }

                                                @Override
                                                public void onNext(PlayList playList) {
                                                    RxBus.getInstance().post(new PlayListUpdatedEvent(playList));
                                                }
                                            });
                                }

                            }).show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(),
                                    "EditPlayList");
                        } else if (item.getItemId() == R.id.menu_item_delete) {
                            showDelDialog(datas.get(position));
                        }

                        // Returning true marks the click as handled for every item id, including
                        // ids that match neither branch.
                        return true;
                    }
                });

                actionMenu.show();
            }
        });

        // Only self-made lists add to selfSongcnt. getSelfsongcnt recomputes the sum from datas
        // before returning it.
        if (datas.get(position).albumId == null) {//歌单点计算
            selfSongcnt +=datas.get(position).songs.size();
        }
        
        // The cover is loaded on every bind, so a recycled row always gets the current list's
        // cover.
        GlideUtil.setImagePlaylist(context, holder.iv_cover, datas.get(position).cover);

        return convertView;
    }
    
     /**
      * Kept in a field so the two button listeners built inside showDelDialog can dismiss the
      * dialog returned by the same call; they can only run after that assignment.
      */
     Dialog delDialog;
    private void showDelDialog(final PlayList playList) {
        delDialog = DialogUtil.showSignOutDialog(context, R.string.delete_tip, R.string.cancel2, R.string.delete2,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming starts the delete on the io scheduler and dismisses the
                        // dialog at once, without waiting for the result.
                        AppRepository.getInstance().delete(playList)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<PlayList>() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(PlayList playList1) {
                                        // When the delete emits, the removed list is broadcast and
                                        // its favorite flag is stored as false under
                                        // "FAVORITE_ALBUM" plus albumId, for example
                                        // "FAVORITE_ALBUM42"; a self-made list writes
                                        // "FAVORITE_ALBUMnull".
                                        RxBus.getInstance().post(new PlayListUpdatedEvent(playList1));

                                        SPUtil.saveData(context, "FAVORITE_ALBUM" + playList1.albumId, false);
                                    }
                                });
                        delDialog.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delDialog.dismiss();
                    }
                });
    }

    /**
     * Child views of one row, stored as the row view's tag so that findViewById runs once per
     * inflated row.
     */
    public final class ViewHolder {
        public TextView title;
        public TextView size;
        public TextView tv_red_fav;
        public ImageView menu;
        public ImageView iv_cover;
    }

    
       /**
        * Looks up the local red-point state (setNet(false)) for one playlist, then shows or hides
        * tvPoint when the Boolean arrives on the main thread.
        */
       private void refreshRedPoint(String albumId, String plName, final TextView tvPoint) {
        RedPointBean bean = new RedPointBean();
        bean.setPlaylistId(albumId);
        bean.setPointName(plName);
        bean.setNet(false);
        // A fresh token is tagged on the view to mark the newest request. If the row is rebound
        // before the result arrives, the tag holds a newer token and the older result is ignored.
        final Object token = new Object();
        if (tvPoint != null) {
            tvPoint.setTag(token);
        }
        AppRepository.getInstance().selectRedPoint(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {//TODO 是否可以在getview里面执行
                        if (tvPoint != null && tvPoint.getTag() == token) {
                            tvPoint.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                        }
                    }
                });
        
    }

    /**
     * Counts songs in self-made lists only; for example, self-made lists of 3 and 5 songs plus a
     * favorited list of 10 songs give 8. The reset comes first so that additions made during
     * getView don't inflate the total.
     */
    public int getSelfsongcnt() {
        selfSongcnt = 0;
        for (PlayList pl : datas) {
            if (pl.albumId == null) {
                selfSongcnt += pl.songs.size();
            }
        }
        return selfSongcnt;
    }
}
