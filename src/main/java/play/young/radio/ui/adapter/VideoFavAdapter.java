/*
 * Shows locally stored favourite YouTube videos (YtbFavVideo) in item_video_home rows, with name,
 * formatted view count and cover. Every row starts with the faved icon because each entry is a
 * favourite. Tapping the row goes to the listener. Tapping the more button deletes the entry
 * through AppRepository on an IO thread with RxJava 1 schedulers. On the main thread the button
 * icon is then set from the returned list, and on completion the listener gets the same position
 * and item so the host can refresh.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.data.dbtable.YtbFavVideo;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.FileUtils;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.LogUtil;
import play.young.radio.util.UiUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoFavAdapter extends BaseAdapter<YtbFavVideo> {
    /**
     * Package-private; also set through setListener.
     */
    OnItemClickListener<YtbFavVideo> listener;


    public VideoFavAdapter(Context context, List<YtbFavVideo> datas) {
        super(context, R.layout.item_video_home, datas);
    }

    @Override
    public void convert(ViewHolder holder, final YtbFavVideo item, final int position) {
        if (item != null) {
            holder.setText(R.id.tv_name, item.getName() + "")
                .setText(R.id.tv_browser_count, "" + UiUtils.getString(R.string.views, FileUtils.formatBytes(item.getBrowsercount())));
            ImageView img = holder.getView(R.id.iv_title);
            GlideUtil.setImage(context, img, item.getCover() + "", R.drawable.song_default_h);
            holder.setOnclickListener(R.id.ll_root_video, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, item, v);
                    }
                }
            });

            final ImageButton imgBtn = holder.getView(R.id.ivb_more);
            imgBtn.setImageResource(R.drawable.icon_new_faved);
            // The tag records which video the recycled button currently shows, so the asynchronous
            // delete result can check it before touching the icon.
            imgBtn.setTag(item.getYoutubeid());
            holder.setOnclickListener(R.id.ivb_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AppRepository.getInstance()
                        .deleteFavYtbVideos(item.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<YtbFavVideo>>() {
                            @Override
                            public void onCompleted() {
                                // Runs after onNext, so the icon is updated before the host is
                                // told of the removal.
                                if (listener != null) {
                                    listener.onItemClick(position, item, v);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On error the failure is only logged and the listener is not
                                // called.
                                LogUtil.d("dlj======2==", e.getMessage());
                            }

                            @Override
                            public void onNext(List<YtbFavVideo> ytbFavVideos) {
                                // Skips the update if the button has since been rebound to another
                                // video.
                                if (imgBtn.getTag() != null && imgBtn.getTag().equals("" + item.getYoutubeid())) {
                                    // An empty or null result leaves the icon as it is; a
                                    // non-empty one first switches to the plain icon and restores
                                    // the faved icon only if this video's id is still present.
                                    if (ytbFavVideos != null && ytbFavVideos.size() > 0) {
                                        imgBtn.setImageResource(R.drawable.icon_favorite_no1);
                                        for (int i = 0; i < ytbFavVideos.size(); i++) {
                                            if (ytbFavVideos.get(i).getYoutubeid().equals(item.getYoutubeid())) {
                                                imgBtn.setImageResource(R.drawable.icon_new_faved);
                                                return;
                                            }
                                        }

                                    }
                                }
                            }
                        });

                }
            });
        }

    }

    public void setListener(OnItemClickListener<YtbFavVideo> listener) {
        this.listener = listener;
    }


}
