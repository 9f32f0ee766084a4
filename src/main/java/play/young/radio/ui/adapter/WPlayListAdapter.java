/*
 * Backs a ListView of the user's playlists. The list given to the constructor is held and changed
 * in place by addData, removeData and the server callbacks. getView binds each row, starts a
 * red-point lookup for it and wires a popup menu. That menu's rename and delete items lead through
 * RenameDialog and showDelDialog to the DataSource requests. Those requests change the list only
 * after the server answers with status 200; the adapter then redraws and posts
 * FAV_OR_UNFAV_PLAYLIST on RxBus. Each playlist's type picks its menu, its red-point id and its
 * delete request, with types 7 and 8 handled apart from the rest.
 */
package play.young.radio.ui.adapter;

import android.app.Dialog;
import android.content.Context;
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

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.CloudPlayListBean;
import play.young.radio.data.bean.CommonBeans;
import play.young.radio.data.bean.RedPointBean;
import play.young.radio.data.event.ICallback;
import play.young.radio.ui.popwindow.RenameDialog;
import play.young.radio.util.DialogUtil;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WPlayListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor stores the caller's list reference rather than a copy, so changes made here
     * or by the caller both show in the list. getCount treats a null list as empty, but getItem
     * and getView read it without that check.
     */
    private List<CloudPlayListBean.DataBean.PlaylistsBean> datas;
    /**
     * Song total for type 0 rows, written both by getView and by getCtnSize.
     */
    private int ctnSize = 0;

    /**
     * Kept as a field because the dialog's button listeners are built before the dialog exists and
     * need it later to dismiss it.
     */
    Dialog delDialog;

    public WPlayListAdapter(Context context, List<CloudPlayListBean.DataBean.PlaylistsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void addData(CloudPlayListBean.DataBean.PlaylistsBean data) {
        datas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Removes by equality rather than by index, so a shifted position cannot remove the wrong row.
     * The list is redrawn even when nothing was removed.
     */
    public void removeData(CloudPlayListBean.DataBean.PlaylistsBean data) {
        if (datas.contains(data)) {
            datas.remove(data);
        }
        notifyDataSetChanged();
    }

    /**
     * A position at or past the end is ignored and leaves the list as it was. The view is redrawn
     * either way.
     */
    public void removeData(int position) {
        if (datas != null) {
            if (datas.size() > position) {
                datas.remove(position);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids move when rows are removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Child views are looked up once per inflated row. A recycled convertView brings back its
        // ViewHolder through its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_playlist, viewGroup, false);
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

        holder.title.setText(datas.get(position).getName());

        // The count is joined to an empty string so the format argument is text; for example, 12
        // songs passes "12".
        holder.size.setText(convertView.getContext().getString(R.string.song_size, datas.get(position).getSongs_cnts() + ""));

        String playListId;
        // Types 7 and 8 are keyed by their recognition value instead of playlist_id for the
        // red-point lookup.
        if (datas.get(position).getType() == 7 || datas.get(position).getType() == 8){
            playListId = datas.get(position).getRecognition();
        }else {
            playListId = datas.get(position).getPlaylist_id();
        }

        // Joining with an empty string turns a null id or name into the text "null" instead of
        // passing null.
        refreshRedPoint(playListId + "",datas.get(position).getName() + "",holder.tv_red_fav);

        // Types 7 and 8 hide the song count. Other rows set it back to VISIBLE because a recycled
        // row may arrive hidden.
        if (datas.get(position) != null && (datas.get(position).getType() == 7 || datas.get(position).getType() == 8)) {
            holder.size.setVisibility(View.GONE);
        } else {
            holder.size.setVisibility(View.VISIBLE);
        }
        // A fresh listener is set on every bind and replaces the one from the row's earlier
        // position, so the captured position matches the row now shown.
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                PointEvent.youngtunes_selfpage_cl("7", "");
                if (datas.get(position).getType() == 1) {
                    PointEvent.youngtunes_selflist_more_sh();
                }
                PopupMenu actionMenu = new PopupMenu(context, v, Gravity.BOTTOM | Gravity.END);
                // Types 0, 7 and 8 get the fav menu; every other type gets the web menu.
                if (datas.get(position).getType() == 0 || datas.get(position).getType() == 7 || datas.get(position).getType() == 8) {
                    actionMenu.inflate(R.menu.play_list_action_fav);
                } else {
                    actionMenu.inflate(R.menu.play_list_action_web);
                }
                actionMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Type 1 rows log which menu item was picked before the action runs.
                        if (datas.get(position).getType() == 1) {
                            if (item.getItemId() == R.id.menu_item_rename) {
                                PointEvent.youngtunes_selflist_more_cl("1");
                                PointEvent.youngtunes_selflist_rename_sh();
                            } else if (item.getItemId() == R.id.menu_item_delete) {
                                PointEvent.youngtunes_selflist_more_cl("2");
                            }
                        }

                        if (item.getItemId() == R.id.menu_item_rename) {
                            // The dialog is prefilled with the current name. A confirmed new name
                            // is sent to the server and is only shown in the list once the server
                            // accepts it.
                            RenameDialog dialog = new RenameDialog(context, context.getString(R.string.mp_play_list_edit), datas.get(position).getName() + "");
                            dialog.setCallback(new RenameDialog.Callback() {
                                @Override
                                public void onCreated(String newName) {
                                    userUpdatePlaylist(datas.get(position).getPlaylist_id(), position, newName);
                                }

                                @Override
                                public void onCancel(String name) {

                                }
                            });
                            dialog.show();
                        } else if (item.getItemId() == R.id.menu_item_delete) {
                            // The row type travels as flag so showDelDialog can choose between the
                            // two delete requests.
                            int flag = datas.get(position).getType();
                            showDelDialog(position, datas.get(position).getPlaylist_id(), flag);
                        }
                        // Returning true marks every click as handled, including ids matched by
                        // neither branch.
                        return true;
                    }
                });
                actionMenu.show();
            }
        });
        // getView adds to ctnSize on every bind of a type 0 row; getCtnSize recomputes the total.
        if (datas.get(position).getType() == 0) {
            ctnSize += datas.get(position).getSongs_cnts();
        }
        GlideUtil.setImagePlaylist(context, holder.iv_cover, datas.get(position).getCover());
        return convertView;
    }

    /**
     * Deletes a playlist of any type other than 7 or 8. The row object is captured before the
     * asynchronous call, so the later removal targets this playlist even if rows shift in the
     * meantime.
     */
    public void userDelCollections(final int position, String pl_id) {
        final CloudPlayListBean.DataBean.PlaylistsBean target = datas.get(position);
        DataSource.userDelCollections(pl_id, new ICallback<CommonBeans>() {
            @Override
            public void onResponse(Call<CommonBeans> call, Response<CommonBeans> response) {
                super.onResponse(call, response);
                // A null response or body does nothing: no toast and no removal. Only status 200
                // removes the row and tells other RxBus listeners; any other status shows the
                // failure toast.
                if (response != null && response.body() != null) {
                    CommonBeans commonBeans = response.body();
                    if (commonBeans.getStatus() == 200) {
                        ToastUtil.showToast(context, context.getString(R.string.remove_success));
                        removeData(target);
                        RxBus.getInstance().post("FAV_OR_UNFAV_PLAYLIST");
                    } else {
                        ToastUtil.showToast(context, context.getString(R.string.remove_failed));
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBeans> call, Throwable t) {
                super.onFailure(call, t);
                ToastUtil.showToast(context, context.getString(R.string.remove_failed));
            }
        });
    }

    /**
     * Same flow as userDelCollections, but for type 7 and 8 rows, with the type sent to the server
     * as flag.
     */
    public void userDelCollections2(final int position, String pl_id, int flag) {
        final CloudPlayListBean.DataBean.PlaylistsBean target = datas.get(position);
        DataSource.userDelCollections2(pl_id, flag, new ICallback<CommonBeans>() {
            @Override
            public void onResponse(Call<CommonBeans> call, Response<CommonBeans> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    CommonBeans commonBeans = response.body();
                    if (commonBeans.getStatus() == 200) {
                        ToastUtil.showToast(context, context.getString(R.string.remove_success));
                        removeData(target);
                        RxBus.getInstance().post("FAV_OR_UNFAV_PLAYLIST");
                    } else {
                        ToastUtil.showToast(context, context.getString(R.string.remove_failed));
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBeans> call, Throwable t) {
                super.onFailure(call, t);
                ToastUtil.showToast(context, context.getString(R.string.remove_failed));
            }
        });
    }

    /**
     * Renames on the server. On status 200 the new name is written to the item at position and the
     * list redrawn; a null response or body shows nothing.
     */
    public void userUpdatePlaylist(String pl_id, final int position, final String pl_name) {
        DataSource.userUpdatePlaylist(pl_id, pl_name, new ICallback<CommonBeans>() {
            @Override
            public void onResponse(Call<CommonBeans> call, Response<CommonBeans> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    CommonBeans commonBeans = response.body();
                    if (commonBeans.getStatus() == 200) {
                        ToastUtil.showToast(context, context.getString(R.string.rename_success));
                        datas.get(position).setName(pl_name);
                        notifyDataSetChanged();
                        RxBus.getInstance().post("FAV_OR_UNFAV_PLAYLIST");
                    } else {
                        ToastUtil.showToast(context, context.getString(R.string.rename_failed));
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBeans> call, Throwable t) {
                super.onFailure(call, t);
                ToastUtil.showToast(context, context.getString(R.string.rename_failed));
            }
        });
    }

    private void showDelDialog(final int position, final String pl_id, final int flag) {
        // The delete button starts the request and dismisses the dialog at once. The request's
        // result arrives later as a toast.
        delDialog = DialogUtil.showSignOutDialog(context, R.string.delete_tip, R.string.cancel2,
                R.string.delete2,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Types 7 and 8 use the second delete request, which also receives the
                        // type.
                        if (flag == 7 || flag == 8) {
                            userDelCollections2(position, pl_id, flag);
                        } else {
                            userDelCollections(position, pl_id);
                        }
                        delDialog.dismiss();
                    }
                },
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        delDialog.dismiss();
                    }
                });
    }

    /**
     * Holds a row's child views so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public TextView title;
        public TextView size;
        public ImageView menu;
        public ImageView iv_cover;
        public TextView tv_red_fav;
    }

    /**
     * Returns the total song count of the type 0 rows.
     */
    public int getCtnSize() {
        // The total is reset first so sums added earlier by getView do not carry over. Null items
        // and rows of other types are skipped.
        ctnSize = 0;
        if (datas != null) {
            for (CloudPlayListBean.DataBean.PlaylistsBean item : datas) {
                if (item != null && item.getType() == 0) {
                    ctnSize += item.getSongs_cnts();
                }
            }
        }
        return ctnSize;
    }

    /**
     * Asks AppRepository, on an IO thread, whether this playlist has a red point, then shows or
     * hides tvPoint on the main thread.
     */
    private void refreshRedPoint(String albumId, String plName, final TextView tvPoint){
        RedPointBean bean = new RedPointBean();
        bean.setPlaylistId(albumId);
        bean.setPointName(plName);
        bean.setNet(true);
        // A recycled row still holds its previous lookup in the tag. Unsubscribing it stops an
        // older answer for another playlist from setting this row's dot.
        if (tvPoint != null && tvPoint.getTag() instanceof Subscription) {
            ((Subscription) tvPoint.getTag()).unsubscribe();
        }
        Subscription subscription = AppRepository.getInstance().selectRedPoint(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (tvPoint != null){
                    tvPoint.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                }
            }
        });
        // Storing the subscription lets the next bind of this view cancel it.
        if (tvPoint != null) {
            tvPoint.setTag(subscription);
        }
    }
}
