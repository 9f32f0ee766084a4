/*
 * Binds video entries into the home video layout, showing a name, a views line, the duration and a
 * cover with a placeholder. Taps on the row root reach the listener set through setListener. Two
 * private helpers query the favourite video list over the network, but only when the cached login
 * flag is true. One sets a heart image to match whether the given video is in that list; the other
 * toggles the favourite. addSubscription runs each request on the IO scheduler and delivers its
 * callbacks on the main thread, where the images are changed.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.reactivestreams.Subscriber;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.bean.CommonBeans;
import play.young.radio.data.bean.TabVideoBean2;
import play.young.radio.data.bean.VideoFavListBean;
import play.young.radio.data.newnet.ApiCallback2;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.FileUtils;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.UiUtils;

public class HomeVideoAdapter extends BaseAdapter<TabVideoBean2.DataBean> {
    private OnItemClickListener<TabVideoBean2.DataBean> listener;

    public HomeVideoAdapter(Context context, List<TabVideoBean2.DataBean> datas) {
        super(context, R.layout.item_video_home, datas);
    }

    @Override
    public void convert(ViewHolder holder, final TabVideoBean2.DataBean item, final int position) {
        // Unlike the song adapters, the click handler is attached only inside this null check, so
        // a null item gets no handler from this bind.
        if (item != null) {
            holder.setText(R.id.tv_name, "" + item.getName());
            StringBuilder stringBuilder = new StringBuilder(UiUtils.getString(R.string.views,
                    FileUtils.formatBytes(item.getBrowser_count())));
            if (!TextUtils.isEmpty(item.getRate())) {
                stringBuilder.append(UiUtils.getString(R.string.rate_text, item.getRate()));
            }
            holder.setText(R.id.tv_browser_count, stringBuilder.toString());
            holder.setText(R.id.tv_duration, item.getLength());
            ImageView img = (ImageView) holder.getView(R.id.iv_title);
            // The empty-string prefix turns a null cover into the text "null" before it is passed
            // on, along with the placeholder drawable.
            GlideUtil.setImage(context, img, "" + item.getCover(), R.drawable.song_default_h);
            holder.setOnclickListener(R.id.ll_root_video, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HomeVideoAdapter.this.listener != null) {
                        HomeVideoAdapter.this.listener.onItemClick(position, item, v);
                    }
                }
            });
        }
    }

    public void setListener(OnItemClickListener<TabVideoBean2.DataBean> listener) {
        this.listener = listener;
    }

    /**
     * The payload overload ignores its payloads and does a full rebind, so a partial-update
     * notification redraws the whole row.
     */
    @Override
    protected void convert(ViewHolder holder, final TabVideoBean2.DataBean item, final int position, List<Object> payloads) {
        convert(holder, item, position);
    }

    /**
     * Toggles the favourite state of videoId. It fetches the favourite list and looks for the id.
     * It then asks the server to set the favourite (1) when the id is absent or clear it (0) when
     * present. On success the button shows the new state. When the login flag is false nothing is
     * requested, and failures leave everything unchanged.
     */
    private void switchLogin(final int videoId, final ImageView imgBtn) {
        boolean isLogin = App.mACache.get("IS_LOGIN", false);
        if (isLogin) {
            addSubscription(RequestSources.videoFavList(), new ApiCallback2<VideoFavListBean>() {
                public void onSuccess(VideoFavListBean model) {
                    boolean isFave = false;
                    // Only a status of 200 counts. Any other response, or a null model, leaves
                    // isFave false, so the follow-up request adds the video.
                    if (model != null && model.getStatus() == 200) {
                        List<VideoFavListBean.DataBean> dataBeans = model.getData();
                        if (dataBeans != null) {
                            for (int i = 0; i < dataBeans.size(); i++) {
                                if (dataBeans.get(i).getId() == videoId) {
                                    isFave = true;
                                    break;
                                }
                            }
                        }
                    }
                    // isFave is reassigned in the loop, so a final copy is needed for the nested
                    // callback to capture it.
                    final boolean finalIsFave = isFave;
                    HomeVideoAdapter.this.addSubscription(RequestSources.videoFavOperation(videoId, finalIsFave ? 0 : 1),
                            new ApiCallback2<CommonBeans>() {
                        public void onSuccess(CommonBeans model) {
                            if (model != null && model.getStatus() == 200) {
                                // A video that was a favourite is now cleared, so it gets the
                                // not-favourite image; the reverse gets the faved image.
                                imgBtn.setImageResource(finalIsFave ? R.drawable.icon_favorite_no1 : R.drawable.icon_new_faved);
                                if (!finalIsFave) {
                                    // A red point is flagged for the favourite-video column only
                                    // when a video was added, not when one was removed.
                                    ShareUtils.redPointNetOrLocal("", "column_fav_video", true, true);
                                }
                            }
                        }

                        public void onFailure(String msg) {

                        }

                        public void onFinish() {
                        }
                    });
                }

                public void onFailure(String msg) {

                }

                public void onFinish() {
                }
            });
        }
    }

    /**
     * Sets imgBtn to the faved or not-faved image depending on whether videoId is in the fetched
     * list. Unlike switchLogin, it does not check the response status. When the login flag is
     * false, or the request fails, the image is left as it was.
     */
    private void initStatus(final int videoId, final ImageView imgBtn) {
        boolean isLogin = (boolean) App.mACache.get("IS_LOGIN", false);
        if (isLogin) {
            addSubscription(RequestSources.videoFavList(), new ApiCallback2<VideoFavListBean>() {
                public void onSuccess(VideoFavListBean model) {
                    boolean isfaved = false;
                    if (model != null) {
                        List<VideoFavListBean.DataBean> dataBeans = model.getData();
                        if (dataBeans != null) {
                            int i = 0;
                            // A linear scan that stops at the first matching id; an empty or
                            // non-matching list leaves isfaved false.
                            while (true) {
                                if (i < dataBeans.size()) {
                                    if (((VideoFavListBean.DataBean) dataBeans.get(i)).getId() == videoId) {
                                        isfaved = true;
                                        break;
                                    }
                                    i++;
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                    imgBtn.setImageResource(isfaved ? R.drawable.icon_new_faved : R.drawable.icon_favorite_no1);
                }

                public void onFailure(String msg) {
                }

                public void onFinish() {
                }
            });
        }
    }

    /**
     * subscribeOn moves the request onto the IO scheduler, and observeOn delivers the callbacks on
     * the main thread, which the image updates in the callers rely on.
     */
    public <T> void addSubscription(Flowable<T> apiObservable, Subscriber<T> subscriber) {
        apiObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
