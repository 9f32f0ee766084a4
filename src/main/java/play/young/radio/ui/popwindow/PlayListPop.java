/*
 * Shows the current PlayList as a bottom popup two thirds of the screen tall. The songs appear in
 * a RecyclerView through PopPlayListAdapter, under a header with the play-mode icon and song
 * count. Construction inflates and binds the views, fills the list, draws the mode and subscribes
 * to RxBus so that a RemoveSongEvent refreshes the count. Header taps report click codes through
 * PointEvent. Mode and clear taps defer to an IPlayListController, while the favorite tap opens
 * FavAndListsDialog for the current song and closes this popup if adding succeeds. dismiss clears
 * the subscription.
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
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.PlayMode;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.event.RemoveSongEvent;
import play.young.radio.ui.adapter.PopPlayListAdapter;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.PointEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class PlayListPop extends PopupWindow {
    @BindView(R.id.ll_play_type)
    LinearLayout mLlPlayTypeCtn;
    @BindView(R.id.iv_play_types)
    ImageView mIvPlayList;
    @BindView(R.id.tv_type_text)
    TextView mTvType;
    @BindView(R.id.ll_fav_ctn)
    LinearLayout mLlFavCtn;
    @BindView(R.id.ll_clear_ctn)
    LinearLayout mLlClearCtn;
    @BindView(R.id.list_play)
    RecyclerView mRlList;
    @BindView(R.id.tv_close)
    TextView mTvClose;

    private PlayList playList;
    private Context context;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * The listener is stored here and also passed straight into initPopView, which hands it to the
     * adapter.
     */
    PopPlayListAdapter.IPlayListListener listListener;

    PopPlayListAdapter mAdapter;

    public PlayListPop(Context context, PlayList playList, PopPlayListAdapter.IPlayListListener listener) {
        // Integer division happens first. A 2340 px tall screen gives 2340 / 3 = 780, times 2 =
        // 1560 px.
        super(DevicesUtils.getScreenWidth(context), DevicesUtils.getScreenHeight(context) / 3 * 2);
        this.context = context;
        this.playList = playList;
        this.listListener = listener;
        initPopView(context, listener);
    }

    private void initPopView(Context context, PopPlayListAdapter.IPlayListListener listener) {
        if (context != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.playlist_pop_layout, null, false);
            // The @BindView fields are filled here, before initListData reads mRlList.
            ButterKnife.bind(this, view);
            this.setContentView(view);
            this.setTouchable(true);
            this.setOutsideTouchable(true);
            this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pop_list_bkg));
            initListData(context, listener);
        }
    }


    private void initListData(Context context, PopPlayListAdapter.IPlayListListener listener) {
        // The list is skipped when binding found no RecyclerView or the context is null. Otherwise
        // playList must be non-null, because its songs and playMode are read.
        if (mRlList != null && context != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            mRlList.setLayoutManager(linearLayoutManager);
            mAdapter = new PopPlayListAdapter(context, playList.songs);
            mRlList.setAdapter(mAdapter);
            mAdapter.setiPlayListListener(listener);
            initPlayMode(playList.playMode);
            addRemoveListener();
        }
    }

    @OnClick({R.id.tv_close, R.id.ll_play_type, R.id.ll_fav_ctn, R.id.ll_clear_ctn})
    public void onPopClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                // Each branch logs its click code before acting, so the event is recorded even
                // when no controller is set.
                PointEvent.youngtunes_song_play_listmanage_cl(6);
                this.dismiss();
                break;
            case R.id.ll_play_type:
                PointEvent.youngtunes_song_play_listmanage_cl(1);
                if (listController != null) {
                    PlayMode mode = listController.getCurrentPlayMode();
                    initPlayMode(mode);
                }
                break;
            case R.id.ll_fav_ctn:
                PointEvent.youngtunes_song_play_listmanage_cl(2);
                // The song is read from playList at tap time, not at construction.
                showMenu(playList.getCurrentSong());
                break;
            case R.id.ll_clear_ctn:
                PointEvent.youngtunes_song_play_listmanage_cl(3);
                if (listController != null) {
                    listController.onClearClickListener();
                }
                break;
        }
    }


    public void initPlayMode(PlayMode model) {
        // Nothing guards playList or songs here, so both must be non-null, and a null model throws
        // on the switch. For example, 8 songs in SHUFFLE shows the random icon and formats "8"
        // into the shuffle string.
        switch (model) {
            case LIST:
                mIvPlayList.setImageResource(R.drawable.icon_play_order1);
                mTvType.setText(String.format(context.getResources().getString(R.string.list), playList.songs.size() + ""));
                break;
            case SHUFFLE:
                mIvPlayList.setImageResource(R.drawable.icon_play_random1);
                mTvType.setText(String.format(context.getResources().getString(R.string.shuffle), playList.songs.size() + ""));
                break;
            case SINGLE:
                mIvPlayList.setImageResource(R.drawable.icon_play_single1);
                mTvType.setText(String.format(context.getResources().getString(R.string.single), playList.songs.size() + ""));
                break;
        }
    }

    /**
     * Stays null until setListController is called; until then, mode and clear taps do nothing
     * beyond logging.
     */
    private IPlayListController listController;

    public void setListController(IPlayListController listController) {
        this.listController = listController;
    }

    public interface IPlayListController {
        PlayMode getCurrentPlayMode();

        void onClearClickListener();
    }

    public void onShow() {
        this.showAtLocation(this.getContentView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing after super.dismiss() unsubscribes the bus listener. The composite stays
        // usable, but nothing resubscribes it for a later show.
        mSubscriptions.clear();
    }

    private void addRemoveListener() {
        // Events are moved to the main thread before doOnNext touches views.
        mSubscriptions.add(RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Only RemoveSongEvent is acted on. The label is rewritten with the
                        // list-mode string and the adapter's item count.
                        if (o instanceof RemoveSongEvent) {
                            mTvType.setText(String.format(context.getResources().getString(R.string.list), mAdapter.getItemCount() + ""));
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber()));
    }

    private void showMenu(SongList songList) {
        FavAndListsDialog fdialog = new FavAndListsDialog(context, songList, null, 3);
        fdialog.setListener(new FavAndListsDialog.IFavOptionListener() {
            @Override
            public void onFavToPlayListSuccess(boolean isSuccess) {
                // On success the whole popup closes; on failure it stays open behind the finished
                // dialog.
                if (isSuccess)
                    PlayListPop.this.dismiss();
            }
        });
        fdialog.show();
    }
}
