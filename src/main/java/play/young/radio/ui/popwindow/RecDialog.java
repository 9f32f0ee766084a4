/*
 * Bottom dialog that fetches recommended playlists for a youtube id and shows them in a horizontal
 * list. The request starts from the constructor. Its callback either refills the datas list shown
 * by the adapter and reveals the list, or switches to an empty-state message through showTips.
 * Tapping a recommendation closes the dialog and opens that playlist's album screen, while the
 * down arrow only closes it.
 */
package play.young.radio.ui.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.PlayingRecBean;
import play.young.radio.data.event.ICallback;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.adapter.SingleAdapter;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.PointEvent;
import play.young.radio.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

public class RecDialog extends Dialog implements OnItemClickListener<PlayingRecBean.DataBean> {

    RecyclerView mListView;
    SingleAdapter adapter;
    /**
     * The same list object is given to SingleAdapter; setDatas refills it in place and notifies
     * the adapter instead of creating a new list.
     */
    List<PlayingRecBean.DataBean> datas;
    View divide;
    TextView mTvTips;
    ImageView mIvDown;
    private Context context;
    private String youtubeid;

    public RecDialog(Context context, String youtubeid) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.youtubeid = youtubeid;
        setAttrs();
    }

    private void setAttrs() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recomend_playing, null, false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        initView(view);
    }

    private void initView(View view) {
        datas = new ArrayList<>(3);
        mListView = (RecyclerView) view.findViewById(R.id.listrec);
        mListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new SingleAdapter(context, datas);
        adapter.setListener(this);
        mListView.setAdapter(adapter);
        divide = view.findViewById(R.id.divide);
        mTvTips = (TextView) view.findViewById(R.id.tv_tips);
        mIvDown = (ImageView) view.findViewById(R.id.iv_down);
        mIvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // The request is sent while the dialog is still being built, so a result can arrive before
        // or after show() is called. showTips and setDatas touch only views that were created
        // above.
        getData(youtubeid);
    }

    private void getData(String playingId) {
        DataSource.getSingleRecommends(playingId, new ICallback<PlayingRecBean>() {
            @Override
            public void onResponse(Call<PlayingRecBean> call, Response<PlayingRecBean> response) {
                super.onResponse(call, response);
                // Every failure path (an HTTP error, an empty body, a missing or empty data list,
                // or a network failure) ends in showTips(true).
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        List<PlayingRecBean.DataBean> datas = response.body().getData();
                        if (datas != null && datas.size() > 0) {
                            setDatas(datas);
                        } else {
                            showTips(true);
                        }
                    } else {
                        showTips(true);
                    }
                } else {
                    showTips(true);
                }
            }

            @Override
            public void onFailure(Call<PlayingRecBean> call, Throwable t) {
                super.onFailure(call, t);
                showTips(true);
            }
        });
    }

    private void showTips(boolean isEmpty) {
        if (mListView != null) {
            // true hides the list and the divider and shows the no-recommendations text. false
            // shows them again along with the normal heading.
            mListView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
        if (divide != null) {
            divide.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
        if (mTvTips != null) {
            mTvTips.setText(isEmpty ? context.getString(R.string.no_playing_recommends_list) : context.getString(R.string.playing_recommends_list));
        }
    }

    private void setDatas(List<PlayingRecBean.DataBean> data) {
        // datas is created in initView before the request is sent. If it were missing, the empty
        // state would be shown instead.
        if (null != datas) {
            datas.clear();
            datas.addAll(data);
            adapter.notifyDataSetChanged();
            //统计埋点
            if (data.size() == 3 && data.get(0) != null && data.get(1) != null && data.get(2) != null) {
                // Reading from datas rather than data gives the same items, because datas was just
                // refilled from data.
                PointEvent.youngtunes_releated_playlist_sh(youtubeid, datas.get(0).getId(), datas.get(1).getId(), datas.get(2).getId());
            }
            showTips(false);
        } else {
            showTips(true);
        }
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int dialogWith = DevicesUtils.getScreenWidth(context);
        // As in the other bottom dialogs, the width is set to the screen width after the window is
        // shown, and the window is anchored to the bottom.
        lp.width = dialogWith;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onItemClick(int position, PlayingRecBean.DataBean dataBean, View v) {
        // The dialog closes before the click is logged and before any navigation.
        if (isShowing()) {
            dismiss();
        }
        PointEvent.youngtunes_releated_playlist_cl(dataBean.getId());
        // Navigation happens only when the id, cover and name are all non-null. Otherwise the tap
        // just closes the dialog.
        if (null != dataBean && null != dataBean.getId() && null != dataBean.getCover() && null != dataBean.getName()) {
            UIHelper.gotoAlbum(context, dataBean.getName(), dataBean.getId(), 0, dataBean.getCover(), 10);
        }
    }
}
