package play.young.radio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.dalrorio.mintubeapp.utils.RxBus;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.data.bean.MessageBean;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.TimeUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * System notices with an unread dot and a popup menu to mark one read or delete it.
 */
public class MessageAdapter extends BaseAdapter<MessageBean.DataBean.SystemBean> {



    public MessageAdapter(Context context, List<MessageBean.DataBean.SystemBean> datas) {
        super(context, R.layout.msg_layout_item, datas);
    }


    @Override
    public void convert(ViewHolder holder, final MessageBean.DataBean.SystemBean dataBean, final int position) {

        holder.setText(R.id.tv_title, "" + dataBean.getTp_main_title());
        holder.setText(R.id.tv_subtitle, "" + dataBean.getTp_content());

        // create_time is in seconds and is multiplied to milliseconds, e.g. 1,500,000,000 becomes
        // 1,500,000,000,000.
        holder.setText(R.id.tv_time, "" + TimeUtils.getNoticeTime(Long.valueOf(dataBean.getCreate_time()) * 1000L) + "th");

        ImageView mIvIcon = holder.getView(R.id.iv_icon);
        GlideUtil.setCircleImage(context, mIvIcon, dataBean.getTp_icon(), R.drawable.head_official);

        ImageView mIvUnread = holder.getView(R.id.iv_unread);
        // Only an unread value of 0 hides the dot; any other value shows it.
        if (dataBean.getUnread() == 0) {
            mIvUnread.setVisibility(View.GONE);
        } else {
            mIvUnread.setVisibility(View.VISIBLE);
        }



        holder.setOnclickListener(R.id.ll_msg_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iItemOnClickListener != null) {
                    iItemOnClickListener.itemOnClickListener(view, position);
                }
            }
        });


        ImageView mIvMore = holder.getView(R.id.iv_more);
        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is anchored to the bottom end of the tapped icon.
                PopupMenu actionMenu = new PopupMenu(context, v, Gravity.BOTTOM | Gravity.END);
                actionMenu.inflate(R.menu.msg_action_menu);
                actionMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.menu_item_read) {
                            PointEvent.youngtunes_msg_cl("" + dataBean.getId(), 2);
                            // The flag is cleared in memory before the request, and nothing sets
                            // it back if the request fails.
                            getDatas().get(position).setUnread(0);
                            // The request runs on the io scheduler and its result arrives on the
                            // main thread, so notifyDataSetChanged and the bus post happen on the
                            // UI thread.
                            AppRepository.getInstance().updateNotice(getDatas().get(position))
                                .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<MessageBean.DataBean.SystemBean>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(MessageBean.DataBean.SystemBean systemBean) {
                                        notifyDataSetChanged();
                                            // Posts "unread" so subscribers elsewhere can refresh
                                            // their unread state.
                                            RxBus.getInstance().post("unread");
                                        }
                                    });

                        } else if (item.getItemId() == R.id.menu_item_delete) {
                            PointEvent.youngtunes_msg_cl("" + dataBean.getId(), 3);
                            // On delete the row leaves the list only after onNext, so a failed
                            // request leaves it in place.
                            MessageBean.DataBean.SystemBean sb = datas.get(position);
                            AppRepository.getInstance().deleteNotice(sb).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<MessageBean.DataBean.SystemBean>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(MessageBean.DataBean.SystemBean systemBean) {
                                            removeItemOnPosition(position);
                                            RxBus.getInstance().post("unread");
                                        }
                                    });
                        }
                        // Every menu item counts as handled.
                        return true;
                    }
                });
                actionMenu.show();
            }
        });
    }


    private IItemOnClickListener iItemOnClickListener;

    public void setiItemOnClickListener(IItemOnClickListener iItemOnClickListener) {
        this.iItemOnClickListener = iItemOnClickListener;
    }

    /**
     * Listeners capture their position at bind time, so after the removal animation a full refresh
     * rebinds the other rows with their shifted positions.
     */
    private void removeItemOnPosition(int position) {
        this.getDatas().remove(position);
        this.notifyItemRemoved(position);
        notifyDataSetChanged();
    }


    public interface IItemOnClickListener {
        void itemOnClickListener(View view, int position);
    }
}
