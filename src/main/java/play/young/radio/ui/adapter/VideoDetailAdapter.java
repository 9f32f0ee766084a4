/*
 * Binds TabVideoBean2.DataBean videos to item_video_detail rows, showing name, a view count run
 * through FileUtils.formatBytes into the R.string.views template, and a cover with a default
 * drawable. The row root and the more button both report to the same OnItemClickListener, so the
 * receiver tells them apart by the view it gets. Two private favourite helpers run only when the
 * cached IS_LOGIN flag is true: each fetches the user's favourite list and scans it for the video
 * id. initStatus sets the icon from that result, and switchLogin sends the opposite favourite
 * operation before updating the icon. Requests go through addSubscription for their threading.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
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
import play.young.radio.util.LogUtil;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.UiUtils;

public class VideoDetailAdapter extends BaseAdapter<TabVideoBean2.DataBean> {
    private OnItemClickListener<TabVideoBean2.DataBean> listener;

    public VideoDetailAdapter(Context context, List<TabVideoBean2.DataBean> datas) {
        super(context, R.layout.item_video_detail, datas);
    }

    @Override
    public void convert(ViewHolder holder, final TabVideoBean2.DataBean item, final int position) {
        // Logs each bound position at debug level.
        LogUtil.d("sizzzzzzzzzzzzzzzz", position + "");
        if (item != null) {
            holder.setText(R.id.tv_name, item.getName() + "")
                .setText(R.id.tv_browser_count, "" + UiUtils.getString(R.string.views, FileUtils.formatBytes(item.getBrowser_count())));
            ImageView img = holder.getView(R.id.iv_title);
            GlideUtil.setImage(context, img, item.getCover() + "", R.drawable.song_default_h);
            holder.setOnclickListener(R.id.ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, item, v);
                    }
                }
            });
            // Uses the same callback as the row root, so only the view argument distinguishes a
            // more-button tap.
            holder.setOnclickListener(R.id.ivb_more2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, item, v);
                    }
                }
            });

        }
    }

    public void setListener(OnItemClickListener<TabVideoBean2.DataBean> listener) {
        this.listener = listener;
    }

    /**
     * Payloads are ignored, so a partial update redraws the whole row.
     */
    @Override
    protected void convert(ViewHolder holder, TabVideoBean2.DataBean dataBean, int position, List<Object> payloads) {
        convert(holder, dataBean, position);
    }

    private void switchLogin(int videoId, ImageView imgBtn) {
        // With the flag missing or false, no request is made and the button stays as it is.
        boolean isLogin = App.mACache.get("IS_LOGIN", false);
        if (isLogin) {
            // The operation is only chosen once the favourite list has arrived, which is why the
            // second request is nested inside this callback.
            addSubscription(RequestSources.videoFavList(), new ApiCallback2<VideoFavListBean>() {
                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(VideoFavListBean model) {

                    // Linear scan; isFave turns true on the first entry whose id equals videoId
                    // and stays false for a null model or list.
                    boolean isFave = false;
                    if (model != null) {
                        List<VideoFavListBean.DataBean> dataBeans = model.getData();
                        if (null != dataBeans) {
                            for (int i = 0; i < dataBeans.size(); i++) {
                                if (dataBeans.get(i).getId() == videoId) {
                                    isFave = true;
                                    break;
                                }
                            }
                        }
                    }
                    // Copied into a final local so the inner callback can read it.
                    final boolean finalIsFave = isFave;
                    // Operation code 0 when already a favourite, 1 otherwise; for example, if
                    // video 42 is in the list, (42, 0) is sent and success shows
                    // icon_favorite_no1.
                    addSubscription(RequestSources.videoFavOperation(videoId, isFave ? 0 : 1), new ApiCallback2<CommonBeans>() {
                        @Override
                        public void onSuccess(CommonBeans model) {

                            imgBtn.setImageResource(finalIsFave ? R.drawable.icon_favorite_no1 : R.drawable.icon_new_faved);
                            if (!finalIsFave) {
                                // Only a newly added favourite sets the column_fav_video red-point
                                // marker.
                                ShareUtils.redPointNetOrLocal("", "column_fav_video", true, true);
                            }


                        }

                        @Override
                        public void onFailure(String msg) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });


                }

                @Override
                public void onFailure(String msg) {


                }

            });

        }

    }

    /**
     * 初始化收藏状态
     */
    private void initStatus(int videoId, ImageView imgBtn) {
        // Same login check and list scan as switchLogin, but it only reflects the result: faved
        // icon when the id is found, the plain icon otherwise.
        boolean isLogin = App.mACache.get("IS_LOGIN", false);
        if (isLogin) {
            addSubscription(RequestSources.videoFavList(), new ApiCallback2<VideoFavListBean>() {
                @Override
                public void onFinish() {


                }

                @Override
                public void onSuccess(VideoFavListBean model) {

                    boolean isfaved = false;
                    if (model != null) {
                        List<VideoFavListBean.DataBean> dataBeans = model.getData();
                        if (null != dataBeans) {
                            for (int i = 0; i < dataBeans.size(); i++) {
                                if (dataBeans.get(i).getId() == videoId) {
                                    isfaved = true;
                                    break;
                                }
                            }
                        }
                    }
                    imgBtn.setImageResource(isfaved ? R.drawable.icon_new_faved : R.drawable.icon_favorite_no1);

                }

                @Override
                public void onFailure(String msg) {

                }

            });

        }

    }

    /**
     * Subscribes on the IO scheduler and delivers on the main thread, so the callbacks may touch
     * views such as the favourite button.
     */
    public <T> void addSubscription(Flowable<T> flowable, Subscriber<T> subscriber) {
        flowable.subscribeOn(Schedulers.io()) //请求在新的线程中执行
            .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程中执行
            .subscribe(subscriber); //执行请求
    }


}
