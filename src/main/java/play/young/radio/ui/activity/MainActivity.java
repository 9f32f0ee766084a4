/*
 * Builds the main screen's six pages once into a view pager that keeps all of them alive. Tab
 * taps, the search entry and GO_MAIN_INDEX in the starting or a new intent go through switchPage;
 * page changes end in selectTab, either directly or through onPageSelected, which also handles
 * swipes. handleIntent runs only after the pages exist, and it also sends the notification actions
 * on to other screens. The unread badge and the dot on mine load at start and reload on RxBus
 * strings, while a scan of the device's music runs once at creation. Back shows the exit ad dialog
 * when it is ready, and activity results go to the share callback and the VIP page.
 */
package play.young.radio.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrorio.mintubeapp.PlayerService;
import com.dalrorio.mintubeapp.utils.RxBus;
import com.facebook.CallbackManager;

import java.util.List;

import play.young.radio.R;
import play.young.radio.adsinfo.ConstansAdHolder;
import play.young.radio.base.App;
import play.young.radio.base.BaseActivity;
import play.young.radio.data.AppRepository;
import play.young.radio.data.bean.MessageBean;
import play.young.radio.data.bean.PlayList;
import play.young.radio.localplayer.AudioPlayer;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.newplayer.player.BasePlayer;
import play.young.radio.ui.dialogs.AdExitDialog;
import play.young.radio.ui.dialogs.FullScreenShareDialog;
import play.young.radio.ui.fragment.CoinsFragment;
import play.young.radio.ui.fragment.MyMusicFragment;
import play.young.radio.ui.fragment.NoiseFragment;
import play.young.radio.ui.fragment.SearchFragment;
import play.young.radio.ui.fragment.THomeFragment;
import play.young.radio.ui.fragment.VipFragment;
import play.young.radio.ui.widget.ClearEditText;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.UIHelper;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The main screen: the pages of the bottom tabs in a view pager (home, search, mine, the sounds),
 * plus the coins and VIP pages that GO_MAIN_INDEX opens. The top bar holds the search entry, the
 * play icon, the message box with its unread badge and share. Every page stays alive, because the
 * mine page loads the recent and favourite lists that the players use.
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * These are positions in pages and must match the order in which initPages builds the array.
     * Coins and VIP have no tab that selectTab marks.
     */
    public static final int PAGE_HOME = 0;
    public static final int PAGE_SEARCH = 1;
    public static final int PAGE_ME = 2;
    public static final int PAGE_COINS = 3;
    public static final int PAGE_NOISE = 4;
    public static final int PAGE_VIP = 5;

    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.tv_gosearch)
    TextView mTvGoSearch;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.action_home)
    ImageView home;
    @BindView(R.id.action_search)
    ImageView search;
    @BindView(R.id.action_me)
    ImageView me;
    @BindView(R.id.action_noise)
    ImageView iv_noise;
    @BindView(R.id.iv_icon_play)
    ImageView mIvIconPlay;
    @BindView(R.id.tv_msg_num)
    TextView mTvMsgBox;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.tv_sounds)
    TextView tv_sounds;
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_has_complate_home)
    TextView tvMeDowned;

    /**
     * This is filled once in initPages and indexed by the PAGE_ constants. onActivityResult
     * reaches the VIP page through it.
     */
    private Fragment[] pages;
    /**
     * A page sets this through setShowListener. It stays null until then, so onPageSelected checks
     * it first.
     */
    private ShowListener showListener;
    private CallbackManager callbackManager;
    /**
     * Built in onCreate with the exit ad key. onKeyDown asks whether its ad is ready, and
     * onDestroy dismisses it if it is showing.
     */
    private AdExitDialog adExitDialog;

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Splash reads it: from now on the user is a returning one.
        App.mACache.put("ALREADYIN", true);
        // Created before any click can open the share dialog that receives it, and before
        // onActivityResult forwards results to it.
        callbackManager = CallbackManager.Factory.create();
        // The pages must exist before handleIntent below reads pages.length and switches to an
        // index.
        initPages();
        // The sounds tab is wired here rather than in onAction, on both its icon and its label.
        View.OnClickListener onNoise = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPage(PAGE_NOISE);
            }
        };
        iv_noise.setOnClickListener(onNoise);
        tv_sounds.setOnClickListener(onNoise);
        // Hidden at first. refreshRedPoint below and the DOWN_POINT event may show it again.
        tvMeDowned.setVisibility(View.GONE);
        adExitDialog = new AdExitDialog(this, ConstansAdHolder.EXIT_DIALOG_FB_AD);
        refreshUnread();
        refreshRedPoint();
        scanMusic();
        // The intent is handled only on a fresh start; after a restore, the starting intent is not
        // handled again.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    private void initPages() {
        pages = new Fragment[]{THomeFragment.newInstance(), new SearchFragment(), new MyMusicFragment(),
                CoinsFragment.newInstance(), new NoiseFragment(), VipFragment.newInstance()};
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // A limit of pages.length (6) keeps every page, not just the neighbours of the current
        // one, so pages off screen keep their loaded lists.
        mViewPager.setOffscreenPageLimit(pages.length);
        mViewPager.addOnPageChangeListener(this);
        // The first page does not go through switchPage, so its tab is marked here.
        selectTab(PAGE_HOME);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls, such as the MAIN_COME_FROM read in onViewClicked,
        // see the newest intent.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * GO_MAIN_INDEX picks the page; the actions come from the notifications and the pushes.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // The index is -1 when the extra is absent. The range check ignores -1, 6 and any other
        // value outside 0..5, and the page stays as it is.
        int index = intent.getIntExtra("GO_MAIN_INDEX", -1);
        if (index >= 0 && index < pages.length) {
            switchPage(index);
        }
        // The action is checked after the page switch, so one intent may both change the page and
        // open another screen.
        String action = intent.getAction();
        if ("NOTIFY_TO_PLAYER".equals(action)) {
            PlayList playList = (PlayList) intent.getSerializableExtra("PLAYLIST");
            if (playList != null) {
                // The push's type goes on to the player; the source is a push (-2), as for a system notice.
                UIHelper.gotoDetail(this, playList, intent.getIntExtra("TYPE", 0), -2, false);
            }
        } else if ("NOTIFY_TO_MSG_BOX".equals(action)) {
            UIHelper.goMsgBox(this);
        } else if ("navigate_nowplaying".equals(action)) {
            UIHelper.gotoDetail(this, null, 4);
        } else if ("navigate_localplaying".equals(action)) {
            startActivity(new Intent(this, LocalPlayerActivity.class));
        }
    }

    /**
     * Setting the current item to the page already shown fires no onPageSelected, so in that case
     * the tab is marked directly; otherwise onPageSelected marks it. The false turns off the
     * scroll animation.
     */
    private void switchPage(int page) {
        if (mViewPager.getCurrentItem() == page) {
            selectTab(page);
        } else {
            mViewPager.setCurrentItem(page, false);
        }
    }

    /**
     * Marks the tab of the page and shows the search bar that belongs to it: the entry on home,
     * the search page's own bar on search.
     */
    private void selectTab(int page) {
        markTab(home, tv_home, page == PAGE_HOME);
        markTab(search, tv_search, page == PAGE_SEARCH);
        markTab(me, tv_mine, page == PAGE_ME);
        markTab(iv_noise, tv_sounds, page == PAGE_NOISE);
        // Only home shows the search entry, and only search shows its own bar.
        mLlSearch.setVisibility(page == PAGE_HOME ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_search2).setVisibility(page == PAGE_SEARCH ? View.VISIBLE : View.GONE);
        // tv_cancel is hidden on every other page; on search, its visibility is left as it was.
        if (page != PAGE_SEARCH) {
            findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        }
    }

    private void markTab(ImageView icon, TextView text, boolean selected) {
        icon.setSelected(selected);
        text.setSelected(selected);
        // A selected tab takes the primary colour; the others are plain gray.
        text.setTextColor(selected ? getResources().getColor(R.color.colorPrimary) : Color.GRAY);
    }

    @OnClick(R.id.tv_gosearch)
    public void goSearch() {
        switchPage(PAGE_SEARCH);
        // The switch is announced on the bus after it happens.
        RxBus.getInstance().post("SWITCH_TO_SEARCH");
    }

    @OnClick(R.id.iv_icon_play)
    public void onViewClicked() {
        // MAIN_COME_FROM defaults to 1 here, while PlayingActivity defaults it to 0.
        PointEvent.youngtunes_home_cl(getIntent().getIntExtra("MAIN_COME_FROM", 1), 2, "", "", 0);
        UIHelper.goLocalByIcon(this);
    }

    /**
     * The message box.
     */
    @OnClick(R.id.iv_mine)
    public void onClickListener(View view) {
        UIHelper.goMsgBox(this);
    }

    /**
     * The sounds tab is not in this list, because its listener is set in onCreate.
     */
    @OnClick({R.id.ll_home, R.id.ll_searchs, R.id.ll_me})
    public void onAction(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                switchPage(PAGE_HOME);
                break;
            case R.id.ll_searchs:
                switchPage(PAGE_SEARCH);
                break;
            case R.id.ll_me:
                switchPage(PAGE_ME);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_share)
    public void onMainClick(View view) {
        // A new dialog is built on each click and shares the activity's callback manager, so
        // results forwarded in onActivityResult reach it.
        FullScreenShareDialog dialog = new FullScreenShareDialog(this, callbackManager);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // This runs both for taps through switchPage and for swipes.
        selectTab(position);
        if (position == PAGE_SEARCH) {
            PointEvent.youngtunes_search_sh_new();
            if (showListener != null) {
                showListener.show(true);
            }
        } else if (position == PAGE_ME) {
            // Opening mine clears its dot until refreshRedPoint or DOWN_POINT shows it again.
            tvMeDowned.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Whether any of the players plays: the old one, the background one or the local one.
     */
    public boolean isPlaying() {
        // The background player may not exist, hence the null check; the other two players are
        // reached statically.
        BasePlayer basePlayer = App.getInstance().getBasePlayer();
        return PlayerService.isPlaying() || (basePlayer != null && basePlayer.isPlaying())
                || AudioPlayer.get().isPlaying();
    }

    public void setShowListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    /**
     * Told when the search page shows.
     */
    public interface ShowListener {
        void show(boolean show);
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread because each handler touches views. Only three
        // strings act; any other event is passed by.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o.equals("unread")) {
                            refreshUnread();
                        } else if (o.equals("DOWN_POINT")) {
                            // DOWN_POINT shows the mine dot directly, without asking the
                            // repository.
                            tvMeDowned.setVisibility(View.VISIBLE);
                        } else if (o.equals("RX_RED_POINT")) {
                            refreshRedPoint();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Counts the unread notices into the badge (at most 99) and the launcher's badge.
     */
    private void refreshUnread() {
        UIHelper.showUnReadSize();
        // The query runs on io and its result arrives on the main thread. It is registered through
        // addSubscription like the other loads.
        addSubscription(AppRepository.getInstance().noticeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MessageBean.DataBean.SystemBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<MessageBean.DataBean.SystemBean> notices) {
                        int unread = 0;
                        // A null list counts as 0 and hides the badge.
                        if (notices != null) {
                            for (MessageBean.DataBean.SystemBean notice : notices) {
                                // Only a flag of exactly 1 counts; for example, flags 1, 0, 1 give
                                // 2.
                                if (notice.getUnread() == 1) {
                                    unread++;
                                }
                            }
                        }
                        // For example, 150 unread notices show as 99, while the visibility below
                        // still uses the real count.
                        mTvMsgBox.setText(String.valueOf(Math.min(unread, 99)));
                        mTvMsgBox.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
                    }
                }));
    }

    /**
     * Looks for the songs on the device at start (scan type 1): they are stored with their folders
     * and the device list, and how many there are waits in SCAN_SIZE for the dot on the local row
     * and the result dialog of the local music screen.
     */
    private void scanMusic() {
        // The scan runs off the main thread. Only onNext writes SCAN_SIZE, so a failed scan keeps
        // the last stored size.
        addSubscription(AppRepository.getInstance().scanAndCreatePlayList(1, this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocalMusic>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<LocalMusic> musics) {
                        SharedPreferencesUtil.setInt(MainActivity.this, "SCAN_SIZE", musics.size());
                        // Posted after SCAN_SIZE is stored, so listeners read the new count.
                        RxBus.getInstance().post("REFRESH_SCAN");
                    }
                }));
    }

    /**
     * The dot on mine: any red point of the signed-in or signed-out lists.
     */
    private void refreshRedPoint() {
        // The sign-in state is read on each refresh, so a change is picked up the next time
        // RX_RED_POINT arrives.
        boolean isLogin = App.mACache.get("IS_LOGIN", false);
        addSubscription(AppRepository.getInstance().selectAllRedPoint(isLogin)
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
                    public void onNext(Boolean hasPoint) {
                        // This replaces the visibility: a false result hides a dot that DOWN_POINT
                        // may have shown.
                        tvMeDowned.setVisibility(hasPoint ? View.VISIBLE : View.GONE);
                    }
                }));
    }

    /**
     * Back asks with the exit dialog once its ad is ready; without one it leaves at once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, since either the dialog shows or the activity finishes, so the
        // default back handling never runs here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (adExitDialog != null && adExitDialog.isReady()) {
                adExitDialog.show();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that a share started from the share dialog gets its result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // The VIP page starts its purchases from this activity, so their results arrive here.
        pages[PAGE_VIP].onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so the dialog window does not outlive the activity.
        if (adExitDialog != null && adExitDialog.isShowing()) {
            adExitDialog.dismiss();
        }
        super.onDestroy();
    }
}
