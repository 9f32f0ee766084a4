/*
 * Shows the downloads screen as a tabbed ViewPager whose set of pages depends on whether any local
 * video files exist. onCreate reads the intent extras and the preference flags. initViewPager then
 * scans local videos off the main thread and, back on the main thread, builds the fragments, tabs
 * and starting page. Only after the pager exists does it call getDownloaded, which rescans and
 * counts video and audio groups for an analytics event, and showDialog, which may announce a
 * finished scan and move the pager. A badge on the task button follows a stored count and is
 * refreshed whenever another activity returns a result.
 */
package play.young.radio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrorio.mintubeapp.utils.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.AppRepository;
import play.young.radio.data.bean.DownParentBean;
import play.young.radio.mvp.other.MvpActivity;
import play.young.radio.mvp.presenters.MyDownloadPresenter;
import play.young.radio.mvp.views.IMyDownloadView;
import play.young.radio.ui.adapter.SearchTabAdapter;
import play.young.radio.ui.dialogs.TextAndTitleDialog;
import play.young.radio.ui.fragment.DeviceStorageFrag;
import play.young.radio.ui.fragment.DownloadFragment;
import play.young.radio.ui.fragment.FolderFragment;
import play.young.radio.ui.fragment.LocalPlayListFrag;
import play.young.radio.util.D;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.UIHelper;
import play.young.radio.util.UiUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyDownloadActivity extends MvpActivity<MyDownloadPresenter> implements IMyDownloadView, ViewPager.OnPageChangeListener {

    /**
     * Intent extra key; when true, the pager opens on its last page instead of the usual starting
     * page.
     */
    public static final String GO_DEVICE = "GO_DEVICE";
    /**
     * Intent extra key for the starting page index; it is only used when no local video files are
     * found and GO_DEVICE is false.
     */
    public static final String GO_PAGE = "GO_PAGE";
    @BindView(R.id.toolbar_down)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_down)
    TextView tvTitle;
    @BindView(R.id.tab_down)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_down)
    ViewPager viewPager;
    /**
     * Tab titles from one of two string arrays, chosen by whether local videos exist;
     * onPageSelected reads its length, so it must be set before any page is selected.
     */
    String[] tabs;
    @BindView(R.id.rl_cb_ctn)
    RelativeLayout rlDoing;
    @BindView(R.id.tv_msg_num)
    TextView tvDoingNum;
    /**
     * Pages in display order: list, optional download page, device storage, folder. That makes
     * four entries when videos exist and three otherwise.
     */
    ArrayList<Fragment> frags;
    /**
     * Decides which page the scan-result dialog's go button opens: index 2 when true, index 1 when
     * false.
     */
    boolean show = false;
    /**是否去设备*/
    public boolean goDevices = false;
    public int page = 0;


    @Override
    protected MyDownloadPresenter createPresenter() {
        return new MyDownloadPresenter(this,this);
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_download;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initViewPager, because its asynchronous callback picks the
        // starting page from goDevices and page.
        goDevices = getIntent().getBooleanExtra(GO_DEVICE, false);
        page = getIntent().getIntExtra(GO_PAGE,0);
        tvTitle.setText(R.string.my_downloads);
        // show becomes true if any of three stored settings holds: the playback choice equals 0,
        // download mode is on, or the priority switch is on. It stays false only when none of them
        // applies.
        int playback = (int) SPUtil.getData(this, "PLAY_BACK_CHOOSE", 1);
        if (playback == 0){
            show = true;
        }else {
            boolean isOpenDown = SharedPreferencesUtil.getBoolean(App.getInstance().getApplicationContext(), "DOWNLOAD_MODE",false);
            if (isOpenDown){
                show = true;
            }
        }
        boolean priority = (boolean) SPUtil.getData(this,"PRIORITY_SWITCH_STATUS",false);
        if (priority){
            show = true;
        }
        // The capacity is only a hint; the list grows to four entries when the download page is
        // added.
        frags = new ArrayList<>(3);
        initViewPager();
        ShareUtils.redPointNetOrLocal("download", "download",
                false, false);
        initPoint();
    }

    /**
     * Only adds the titles; the later setupWithViewPager call rebuilds the TabLayout's tabs from
     * the pager adapter.
     */
    private void initTabLayout(boolean have) {
        if (have) {
            tabs = getResources().getStringArray(R.array.tab_local1);
        }else {
            tabs = getResources().getStringArray(R.array.tab_local2);
        }
        if (tabLayout != null) {
            for (int i = 0; i < tabs.length; i++) {
                tabLayout.addTab(tabLayout.newTab().setText(tabs[i]));
            }
        }
    }

    private void initViewPager() {
        // The list fragment is added synchronously, so it is always page 0 whatever the scan
        // returns.
        LocalPlayListFrag listFrag = LocalPlayListFrag.newInstance();
        frags.add(listFrag);
        addSubscription(AppRepository.getInstance().getLocalVideos(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<File>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Routing errors to onNext(null) gives a failed scan the same three-page
                        // layout as an empty one.
                        onNext(null);
                    }

                    @Override
                    public void onNext(List<File> files) {
                        // A null or empty list counts as 0, so it skips the download page.
                        int filesCount = files == null ? 0 : files.size();
                        if (filesCount > 0) {
                            initTabLayout(true);
                            DownloadFragment downloadFragment = DownloadFragment.newInstance();
                            frags.add(downloadFragment);
                        } else {
                            initTabLayout(false);
                        }
                        DeviceStorageFrag storageFrag = DeviceStorageFrag.newInstance();
                        frags.add(storageFrag);
                        FolderFragment folderFragment = FolderFragment.newInstance();
                        frags.add(folderFragment);
                        PagerAdapter adapter = new SearchTabAdapter(getSupportFragmentManager(), frags, tabs);
                        viewPager.setAdapter(adapter);
                        viewPager.addOnPageChangeListener(MyDownloadActivity.this);
                        // Setting the limit to the page count keeps every fragment alive while the
                        // user swipes, so no page is destroyed and recreated.
                        viewPager.setOffscreenPageLimit(frags.size());
                        if(tabLayout!=null){
                            tabLayout.setupWithViewPager(viewPager);
                        }
                        // Start page rules: goDevices picks the last page (index 3 with videos, 2
                        // without). Otherwise videos open the download page at index 1, and no
                        // videos open the intent's GO_PAGE index.
                        if (!goDevices) {
                            if (filesCount > 0) {
                                viewPager.setCurrentItem(1);
                            } else {
                                viewPager.setCurrentItem(page);
                            }
                        } else {
                            viewPager.setCurrentItem(frags.size() - 1);
                        }

                        // Both calls come last because the dialog's go button moves the pager,
                        // which needs the adapter set above.
                        getDownloaded();
                        showDialog(show);
                    }
                })
        );

    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        D.log("=====position" + i);
        if (i == 0){
            PointEvent.youngtunes_mydownloads_sh(4,0,0);
        }else if (i == 1){
            if (tabs.length != 3){
                getDownloaded();
            }else {
                PointEvent.youngtunes_mydownloads_sh(3,0,0);
            }
        }else if (i == 2){
            PointEvent.youngtunes_mydownloads_sh(3,0,0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Rescans local videos, groups them with filterDownFiles, and reports event type 1 with the
     * video and audio counts. A null file list or an error at either stage reports 0 and 0.
     */
    private void getDownloaded(){
        addSubscription(AppRepository.getInstance().getLocalVideos(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<File>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        PointEvent.youngtunes_mydownloads_sh(1,0,0);
                    }

                    @Override
                    public void onNext(List<File> files) {
                        if (files != null){
                            addSubscription(AppRepository.getInstance().filterDownFiles(MyDownloadActivity.this,files)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<List<DownParentBean>>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            PointEvent.youngtunes_mydownloads_sh(1,0,0);
                                        }

                                        @Override
                                        public void onNext(List<DownParentBean> list) {
                                            // Counts come from groups whose name equals the
                                            // localized video or audio string; a later group with
                                            // the same name overwrites the earlier count. Example:
                                            // a video group of 5 files and an audio group of 2
                                            // report (1, 5, 2).
                                            int videos = 0;
                                            int audios = 0;
                                            if (list != null){
                                                for (int i=0;i<list.size();i++){
                                                    // The null check skips empty slots, but getName() on
                                                    // a present group is compared without a null check.
                                                    if (list.get(i) != null){
                                                        if (list.get(i).getName().equals(getString(R.string.text_video))){
                                                            if (list.get(i).getFiles() == null){
                                                                videos = 0;
                                                            }else {
                                                                videos = list.get(i).getFiles().size();
                                                            }
                                                        }else if (list.get(i).getName().equals(getString(R.string.text_audio))){
                                                            if (list.get(i).getFiles() == null){
                                                                audios = 0;
                                                            }else {
                                                                audios = list.get(i).getFiles().size();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            PointEvent.youngtunes_mydownloads_sh(1,videos,audios);
                                        }
                                    }));
                        }else {
                            PointEvent.youngtunes_mydownloads_sh(1,0,0);
                        }
                    }
                }));
    }

    @OnClick(R.id.rl_cb_ctn)
    public void onclickToTask() {
        UIHelper.goTaskActivity(this);
        tvDoingNum.setVisibility(View.GONE);
    }

    private void showDialog(boolean show){
        // A stored size above 0 marks a finished scan that has not been announced yet; -1 (the
        // default) and 0 show nothing.
        final int size = SharedPreferencesUtil.getInt(this, "SCAN_SIZE", -1);
        if (size > 0){
            PointEvent.youngtunes_scan_result_pop_sh(1);
            // The size is reset to -1 before the dialog opens, so the dialog appears only once per
            // scan even if the activity is recreated.
            SharedPreferencesUtil.setInt(this, "SCAN_SIZE", -1);
            // Posts a refresh message on RxBus so that any subscribers can reload after the scan.
            RxBus.getInstance().post("REFRESH_SCAN");
            TextAndTitleDialog dialog = new TextAndTitleDialog(this, UiUtils.getString(R.string.music_scan_finish),
                    UiUtils.getString(R.string.scan_tip,size+""), R.string.go);
            dialog.setListener(new TextAndTitleDialog.IGoListener() {
                @Override
                public void onGoClickListener() {
                    if (!show){
                        viewPager.setCurrentItem(1);
                    }else {
                        viewPager.setCurrentItem(2);
                    }
                }
            });
            dialog.show();
        }
    }

    private void initPoint(){
        // The badge is visible only while the stored task count is positive; a missing value reads
        // as 0 and hides it.
        int count = SharedPreferencesUtil.getInt(UiUtils.getContext(),"TASK_POINT",0);
        tvDoingNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-reads the task count after any returning activity, so the badge matches changes made
        // elsewhere.
        initPoint();
    }
}
