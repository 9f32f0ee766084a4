/*
 * Shows a local playlist as a bottom popup two thirds of the screen tall. Its songs are listed in
 * a RecyclerView through PopLocalListAdapter, under a header with the play-mode icon and song
 * count. The constructor inflates the layout, binds the annotated fields with ButterKnife, fills
 * the list and subscribes to RxBus so that a RemoveLocalEvent refreshes the count. Mode and clear
 * taps are delegated to an IPlayListController set through setListController; without one they do
 * nothing. Callers display it with onShow, and dismiss clears the event subscription.
 */
package play.young.radio.ui.popwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrorio.mintubeapp.utils.RxBus;

import play.young.radio.R;
import play.young.radio.data.bean.LocalPlayList;
import play.young.radio.data.bean.PlayMode;
import play.young.radio.data.event.RemoveLocalEvent;
import play.young.radio.ui.adapter.PopLocalListAdapter;
import play.young.radio.util.DevicesUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class LocalListPop extends PopupWindow {
    @BindView(R.id.ll_play_type)
    LinearLayout mLlPlayTypeCtn;
    @BindView(R.id.iv_play_types)
    ImageView mIvPlayList;
    @BindView(R.id.tv_type_text)
    TextView mTvType;
    @BindView(R.id.ll_clear_ctn)
    LinearLayout mLlClearCtn;
    @BindView(R.id.list_play)
    RecyclerView mRlList;
    @BindView(R.id.tv_close)
    TextView mTvClose;

    private LocalPlayList playList;
    private Context context;
    /**
     * Holds the RxBus subscription. clear() in dismiss unsubscribes it while leaving the composite
     * usable.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    private PopLocalListAdapter.IPlayListListener listener;

    PopLocalListAdapter mAdapter;

    public LocalListPop(Context context, LocalPlayList playList, PopLocalListAdapter.IPlayListListener listener) {
        // Integer division happens before the multiply. A 1920 px screen gives 1920 / 3 = 640,
        // times 2 = 1280. A 1000 px screen gives 333 * 2 = 666.
        super(DevicesUtils.getScreenWidth(context), DevicesUtils.getScreenHeight(context) / 3 * 2);
        this.context = context;
        this.playList = playList;
        this.listener = listener;
        initPopView(context);
    }

    private void initPopView(Context context) {
        // With a null context nothing is inflated or bound, so the annotated view fields stay null
        // and the popup has no content.
        if (context != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.local_playlist_pop_layout, null, false);
            // Binding must happen before initListData, which checks mRlList and uses mIvPlayList
            // and mTvType.
            ButterKnife.bind(this, view);
            this.setContentView(view);
            this.setTouchable(true);
            this.setOutsideTouchable(true);
            this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pop_list_bkg));
            initListData(context);
        }
    }


    private void initListData(Context context) {
        // playList must be non-null here, since playList.songs and playList.playMode are read
        // directly.
        if (mRlList != null && context != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            mRlList.setLayoutManager(linearLayoutManager);
            mAdapter = new PopLocalListAdapter(context, playList.songs);
            mRlList.setAdapter(mAdapter);
            mAdapter.setiPlayListListener(listener);
            initPlayMode(playList.playMode);
            addRemoveListener();
        }
    }

    @OnClick({R.id.tv_close, R.id.ll_play_type, R.id.ll_clear_ctn})
    public void onPopClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                this.dismiss();
                break;
            case R.id.ll_play_type:
                // The popup does not change the mode itself; it asks the controller for the
                // current mode and redraws the header from it.
                if (listController != null) {
                    PlayMode mode = listController.getCurrentPlayMode();
                    initPlayMode(mode);
                }
                break;
            case R.id.ll_clear_ctn:
                if (listController != null) {
                    listController.onClearClickListener();
                }
                break;
        }
    }


    public void initPlayMode(PlayMode model) {
        // Switching on a null PlayMode throws NullPointerException, so model must be set. Each
        // case picks an icon and formats the mode's string with the song count; for example, 12
        // songs puts "12" into the string.
        switch (model) {
            case LIST:
                mIvPlayList.setImageResource(R.drawable.icon_play_order1);
                if (null != playList && null != playList.songs)
                    mTvType.setText(String.format(context.getResources().getString(R.string.list), playList.songs.size() + ""));
                break;
            case SHUFFLE:
                mIvPlayList.setImageResource(R.drawable.icon_play_random1);
                if (null != playList && null != playList.songs)
                    mTvType.setText(String.format(context.getResources().getString(R.string.shuffle), playList.songs.size() + ""));
                break;
            case SINGLE:
                mIvPlayList.setImageResource(R.drawable.icon_play_single1);
                if (null != playList && null != playList.songs)
                    mTvType.setText(String.format(context.getResources().getString(R.string.single), playList.songs.size() + ""));
                break;
        }
    }

    private IPlayListController listController;

    public void setListController(IPlayListController listController) {
        this.listController = listController;
    }

    public interface IPlayListController {
        PlayMode getCurrentPlayMode();

        void onClearClickListener();
    }

    public void onShow() {
        // Shows the popup at the bottom edge with no offset, passing its own content view as the
        // parent argument.
        this.showAtLocation(this.getContentView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing stops event handling once the popup is closed. addRemoveListener runs only from
        // construction, so showing the same instance again does not resubscribe.
        mSubscriptions.clear();
    }

    private void addRemoveListener() {
        // observeOn moves delivery to the main thread before the view updates in doOnNext run.
        mSubscriptions.add(RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Only RemoveLocalEvent is acted on. The count label is rewritten with the
                        // list-mode string and the adapter's current item count, and then the list
                        // is redrawn.
                        if (o instanceof RemoveLocalEvent) {
                            mTvType.setText(String.format(context.getResources().getString(R.string.list), mAdapter.getItemCount() + ""));
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber()));
    }
}
