/*
 * Shows the server-side favourite video list (VideoFavListBean.DataBean) in item_video_home rows,
 * with name, cnt formatted through formatBytes into the views string, and cover. Tapping the row
 * forwards to the listener. The more button sends videoFavOperation with the item id and code 0,
 * the same code VideoDetailAdapter sends for an already favourite video. The request runs on an IO
 * thread and its callbacks on the main thread. A status of 200 passes position, item and button
 * view to the listener so the host can drop the row. Any other status, or a request failure, shows
 * a toast instead.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.reactivestreams.Subscriber;

import play.young.radio.R;
import play.young.radio.data.bean.CommonBeans;
import play.young.radio.data.bean.VideoFavListBean;
import play.young.radio.data.newnet.ApiCallback2;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.FileUtils;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UiUtils;

public class VideoFavNetAdapter extends BaseAdapter<VideoFavListBean.DataBean> {


    private OnItemClickListener<VideoFavListBean.DataBean> listener;

    public VideoFavNetAdapter(Context context, List<VideoFavListBean.DataBean> datas) {
        super(context, R.layout.item_video_home, datas);
    }

    @Override
    public void convert(ViewHolder holder, final VideoFavListBean.DataBean item, final int position) {
        if (item != null) {
            holder.setText(R.id.tv_name, item.getName() + "")

                .setText(R.id.tv_browser_count, "" + UiUtils.getString(R.string.views, FileUtils.formatBytes(item.getCnt())));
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
            // Each bound row starts with the faved icon, since every entry here is a favourite;
            // the tag records the video's YouTube id.
            imgBtn.setImageResource(R.drawable.icon_new_faved);
            imgBtn.setTag(item.getYoutube_id());
            holder.setOnclickListener(R.id.ivb_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Sends code 0 for this item's id; the row's own state is not changed here.
                    addSubscription(RequestSources.videoFavOperation(item.getId(), 0), new ApiCallback2<CommonBeans>() {
                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onSuccess(CommonBeans model) {
                            // A null model gives no callback and no toast.
                            if (model != null) {
                                // Only status 200 counts as success and reaches the listener,
                                // which receives the button view rather than the row.
                                if (model.getStatus() == 200) {
                                    if (listener != null) {
                                        listener.onItemClick(position, item, v);

                                    }

                                } else {
                                    // Appending an empty string shows a null message as the text
                                    // null.
                                    ToastUtil.showToast(UiUtils.getContext(), model.getMsg() + "");
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // The failure text is shown as it comes.
                            ToastUtil.showToast(UiUtils.getContext(), msg);

                        }
                    });


                }
            });


        }

    }

    public void setListener(OnItemClickListener<VideoFavListBean.DataBean> listener) {
        this.listener = listener;
    }

    /**
     * Payloads are ignored and the full bind runs again.
     */
    @Override
    protected void convert(ViewHolder holder, VideoFavListBean.DataBean dataBean, int position, List<Object> payloads) {
        convert(holder, dataBean, position);
    }

    /**
     * Subscribes on the IO scheduler and observes on the main thread, so the toast and listener
     * calls above run on the UI thread.
     */
    public <T> void addSubscription(Flowable<T> flowable, Subscriber<T> subscriber) {
        flowable.subscribeOn(Schedulers.io()) //请求在新的线程中执行
            .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程中执行
            .subscribe(subscriber); //执行请求
    }

}
