/*
 * Lets the user pick a format and a way to pay for downloading one YouTube video, then starts the
 * download. onCreate reads the video id and title, starts NewPipe stream extraction and binds to
 * the Play billing service. The extracted streams fill the spinner and the format radios, while
 * the owned-purchase and product queries decide which month, year and single plans can be chosen.
 * The download button resolves the chosen stream and skips it if the file already exists. It then
 * either launches a purchase, whose result in onActivityResult continues to the download, or
 * checks storage permission and downloads directly. The free plan is rationed by a future
 * timestamp in shared preferences, which a one-second countdown watches.
 */
package play.young.radio.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.vending.billing.IInAppBillingService;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.dalrorio.mintubeapp.utils.RxBus;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.base.BaseActivity;
import play.young.radio.newplayer.util.ExtractorHelper;
import play.young.radio.newplayer.util.ListHelper;
import play.young.radio.ui.adapter.DownSpinnerAdapter;
import play.young.radio.util.Config;
import play.young.radio.util.D;
import play.young.radio.util.DownLoadUtils;
import play.young.radio.util.LogUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.TimeUtils;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UiUtils;
import play.young.radio.util.core.entity.FmtStreamMap;

/**
 * Holds selection state shared across callbacks. The chosen stream, isAudio and downUrl are set by
 * getChooseDown right before each download attempt. continuationToken carries a single-download
 * purchase token from the billing callbacks to onDownLoadClick. mService stays null until the
 * billing service connects, and the billing methods that check it do nothing until then.
 */
public class DownVideoActivity extends BaseActivity {
    public static final String TAG = "DOWN_TAG";
    /**
     * Intent extra keys. YOUTUBE_ID is appended to the watch URL in startLoading; when
     * YOUTUBE_TITLE is missing, the title falls back to the download string.
     */
    public static final String YOUTUBE_ID = "youtubeid";
    public static final String YOUTUBE_TITLE = "youtube_title";
    @BindView(R.id.title_d)
    TextView tvTitle;
    @BindView(R.id.ll_download_btn)
    LinearLayout llDownload;
    @BindView(R.id.ll_free_down)
    LinearLayout llFreeDown;
    @BindView(R.id.ad_down_ctn)
    LinearLayout llAdCtn;
    @BindView(R.id.sp_video)
    Spinner spinner;
    @BindView(R.id.video_button)
    RadioButton videoButton;
    @BindView(R.id.audio_m4a)
    RadioButton audioButton;
    @BindView(R.id.rdb_mp3)
    RadioButton audioMp3;
    @BindView(R.id.rdbt_free)
    RadioButton rdbFree;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.ll_vip)
    View noVip;
    @BindView(R.id.rdbt_month)
    RadioButton monthBtn;
    @BindView(R.id.rdbt_year)
    RadioButton yearBtn;
    @BindView(R.id.rdbt_single)
    RadioButton singleBtn;
    @BindView(R.id.ll_monthvip)
    View monthView;
    @BindView(R.id.ll_yearvip)
    View yearView;
    @BindView(R.id.ll_single)
    View singleView;
    @BindView(R.id.divide_line)
    View vLine;
    @BindView(R.id.iv_back_d)
    ImageView ivBack;
    AppLovinIncentivizedInterstitial myIncent;
    /**
     * Null until onServiceConnected and again after a disconnect.
     */
    IInAppBillingService mService;
    String youtubeId, youtubeName;
    /**
     * Purchase token of an owned single-download product. Empty means none is known, which makes
     * getChooseVipGet start a purchase instead of downloading.
     */
    private String continuationToken = "";
    /**
     * Countdown subscription from setVFreeDown, kept so a restarted countdown or onDestroy can
     * stop it.
     */
    Disposable freeDisposable;
    /**
     * Request code used by both storage permission requests and checked again in listener.
     */
    private static final int REQUEST_STORAGE = 200;
    /**
     * videoStream is set by the spinner and audioStream by getChooseDown; whichever matches
     * isAudio is handed to DownLoadUtils.
     */
    VideoStream videoStream;
    AudioStream audioStream;
    List<FmtStreamMap> fmtStreamVideos;
    /**
     * URL of the stream picked by getChooseDown. The download button stops with an error toast
     * while it is empty.
     */
    String downUrl = "";
    /**
     * Set by getChooseDown; it tells checkDownedOrNot and onDownLoadClick whether to use
     * audioStream or videoStream.
     */
    private boolean isAudio = false;

    /**
     * Makes the four plan radios behave as one group: a click on an enabled row checks its radio
     * and unchecks the other three. A disabled month, year or single row shows the tip dialog
     * instead. A disabled free row does nothing, because its radio is disabled only during the
     * free-download cooldown.
     */
    @OnClick({R.id.ll_free_down, R.id.ll_monthvip, R.id.ll_yearvip, R.id.ll_single})
    public void onVipOrSingleChoseListener(View view) {
        switch (view.getId()) {
            case R.id.ll_free_down:
                if (rdbFree.isEnabled()) {
                    monthBtn.setChecked(false);
                    yearBtn.setChecked(false);
                    singleBtn.setChecked(false);
                    rdbFree.setChecked(true);
                    PointEvent.youngtunes_download_select_cl(7);
                }
                break;
            case R.id.ll_monthvip:
                if (monthBtn.isEnabled()) {
                    monthBtn.setChecked(true);
                    yearBtn.setChecked(false);
                    singleBtn.setChecked(false);
                    rdbFree.setChecked(false);
                    PointEvent.youngtunes_download_select_cl(5);
                } else {
                    showTipDialog();
                }
                break;
            case R.id.ll_yearvip:
                if (yearBtn.isEnabled()) {
                    monthBtn.setChecked(false);
                    yearBtn.setChecked(true);
                    singleBtn.setChecked(false);
                    rdbFree.setChecked(false);
                    PointEvent.youngtunes_download_select_cl(6);
                } else {
                    showTipDialog();
                }
                break;
            case R.id.ll_single:
                if (singleBtn.isEnabled()) {
                    monthBtn.setChecked(false);
                    yearBtn.setChecked(false);
                    singleBtn.setChecked(true);
                    rdbFree.setChecked(false);
                    PointEvent.youngtunes_download_select_cl(7);
                } else {
                    showTipDialog();
                }
                break;
        }
    }

    /**
     * Once bound, owned subscriptions are read first and owned one-time products second, so the
     * plan radios reflect both lists.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
            initVipStatus(true);
            initVipStatus(false);
        }
    };

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_down_video;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        youtubeId = getIntent().getStringExtra(YOUTUBE_ID);
        youtubeName = getIntent().getStringExtra(YOUTUBE_TITLE);
        if (youtubeName == null) {
            youtubeName = getString(R.string.download);
        }
        tvTitle.setText("" + youtubeName);
        initCheck();
        setVFreeDown(tvFree);
        startLoading();
        myIncent = AppLovinIncentivizedInterstitial.create(this);
        loadIsVipOrNot();
    }

    /**
     * Any earlier extraction is disposed so that only one result can reach the views. The lookup
     * runs on an io thread, and both callbacks run on the main thread because they dismiss the
     * progress dialog and touch widgets. A failure only logs and shows the download error toast,
     * so the format radios keep their layout state.
     */
    public void startLoading() {
        showProgressDialog(0);
        if (currentWorker != null) {
            currentWorker.dispose();
        }
        currentWorker = ExtractorHelper.getStreamInfo(0, "https://www.youtube.com/watch?v=" + youtubeId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<StreamInfo>() {
                            @Override
                            public void accept(@NonNull StreamInfo result) throws Exception {
                                dismissProgressDialog();
                                setupActionBarHandler(result);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                dismissProgressDialog();
                                LogUtil.d("dlj=", throwable.getMessage());
                                ToastUtil.showToast(DownVideoActivity.this, UiUtils.getString(R.string.download_error));
                            }
                        }
                );
    }

    /**
     * Filled by setupActionBarHandler and null until extraction succeeds, which getChooseDown
     * checks before reading them.
     */
    private ArrayList<VideoStream> sortedStreamVideosList;
    private ArrayList<AudioStream> sortedStreamAudioList;


    /**
     * Turns the extracted streams into choices. The sorted video list becomes the spinner data,
     * and the audio list is filtered by format id. The format radios are then enabled or disabled
     * by whether each list has entries.
     */
    private void setupActionBarHandler(StreamInfo result) {
        //video url
        sortedStreamVideosList = new ArrayList<>(ListHelper.getSortedStreamVideosList(this, result.video_streams, result.video_only_streams, false));
        //audio url
        sortedStreamAudioList = new ArrayList<AudioStream>();
        sortedStreamAudioList.addAll(result.audio_streams);
        // Only audio streams with format id 3 are kept. The i-- after a removal re-checks the
        // element that slid into the freed slot. For example, with [a(3), b(1), c(1)], b is
        // removed at i=1, i goes back to 0, and the next pass checks c at index 1.
        for (int i = 0; i < sortedStreamAudioList.size(); i++) {
            if ((sortedStreamAudioList.get(i)).format != 3) {
                sortedStreamAudioList.remove(i);
                i--;
            }
        }
        if (sortedStreamVideosList != null) {
            // Video-only streams are dropped so that every spinner entry carries its own audio;
            // the same i-- step avoids skipping the next element.
            for (int i = 0; i < sortedStreamVideosList.size(); i++) {
                if ((sortedStreamVideosList.get(i)).isVideoOnly) {
                    sortedStreamVideosList.remove(i);
                    i--;
                }
            }
        }

        // Spinner positions match sortedStreamVideosList indexes, which the item listener in
        // initCheck relies on.
        spinner.setAdapter(new DownSpinnerAdapter(this, sortedStreamVideosList));
        // With no audio, both audio radios are disabled and unchecked so that getChooseDown cannot
        // pick from an empty list; otherwise audioMp3 is preselected.
        if (sortedStreamAudioList == null || sortedStreamAudioList.size() == 0) {
            audioButton.setChecked(false);
            audioButton.setEnabled(false);
            audioMp3.setEnabled(false);
            audioMp3.setChecked(false);
        } else {
            audioMp3.setEnabled(true);
            audioMp3.setChecked(true);
            audioButton.setEnabled(true);
            audioButton.setChecked(false);
        }

        // The video radio is enabled but not checked, so the preselected audio choice stays in
        // effect until the user switches.
        if (sortedStreamVideosList == null || sortedStreamVideosList.size() == 0) {
            videoButton.setChecked(false);
            videoButton.setEnabled(false);
        } else {
            videoButton.setEnabled(true);
        }
    }

    /**
     * Each format listener unchecks the other two when its own button becomes checked, so at most
     * one format is on. Unchecking fires the other listeners with isChecked false, and those do
     * nothing, so the listeners cannot loop.
     */
    private void initCheck() {
        audioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.getId() == R.id.audio_m4a && isChecked) {
                    videoButton.setChecked(false);
                    audioMp3.setChecked(false);
                }
            }
        });
        audioMp3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.getId() == R.id.rdb_mp3 && isChecked) {
                    videoButton.setChecked(false);
                    audioButton.setChecked(false);
                }
            }
        });

        videoButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.getId() == R.id.video_button && isChecked) {
                    audioButton.setChecked(false);
                    audioMp3.setChecked(false);
                }
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // videoStream stays null until the spinner reports a selection; getChooseDown
                // reads it for the video choice.
                videoStream = sortedStreamVideosList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected boolean cancelAble() {
        return false;
    }

    /**
     * The download path is: require a plan, resolve the stream, stop if the file exists, then
     * either run the chosen plan or go straight to permission and download.
     */
    @OnClick({R.id.ll_download_btn, R.id.iv_back_d})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_back_d:
                PointEvent.youngtunes_download_select_cl(3);
                finish();
                break;
            case R.id.ll_download_btn:
                PointEvent.youngtunes_download_select_cl(2);
                D.log("==========MEDIA_MOUNTED======" + (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED));
                // A plan radio must be checked before anything else, even when isVIP returns true.
                if (!monthBtn.isChecked() && !yearBtn.isChecked() && !singleBtn.isChecked() && !rdbFree.isChecked()) {
                    showTipDialog();
                    break;
                }
                // Fills downUrl, isAudio and the chosen stream that the checks below use.
                getChooseDown();
                if (TextUtils.isEmpty(downUrl)) {
                    ToastUtil.showToast(this, UiUtils.getString(R.string.download_error));
                    return;
                }
                // If the file or its temp file already exists, checkHaveOrNot has already shown a
                // toast, and nothing else happens.
                if (!checkDownedOrNot()) {
                    // When ShareUtils.isVIP returns false, the download goes through the chosen
                    // plan; otherwise it goes straight to the permission check.
                    if (!ShareUtils.isVIP()) {
                        getChooseVipGet();
                    } else {
                        if (AndPermission.hasPermission(DownVideoActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            onDownLoadClick();
                        } else {
                            // Same request as in goDown; a grant continues in listener.
                            AndPermission.with(this)
                                    .requestCode(REQUEST_STORAGE)
                                    .permission(Permission.STORAGE)
                                    .rationale(rationalelistener)
                                    .callback(listener)
                                    .start();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Dispatches on the checked plan. Month and year launch a subscription purchase, and the
     * download follows only from onActivityResult. Single buys or reuses a token. Free downloads
     * at once.
     */
    private void getChooseVipGet() {
        if (monthBtn.isChecked()) {
            clickPerMonth();
        } else if (yearBtn.isChecked()) {
            clickOneYear();
        } else if (singleBtn.isChecked()) {
            // A known single-download token means a bought download has not yet been consumed, so
            // it is used instead of buying again.
            if (!TextUtils.isEmpty(continuationToken)) {
                goDown();
            } else {
                clickSingleDown();
            }
        } else if (rdbFree.isChecked()) {
            // Stores a future timestamp: now plus free_down_timeup passed through
            // TimeUtils.hourToMillis. setVFreeDown keeps the free radio disabled until the clock
            // passes it.
            SharedPreferencesUtil.setLong(this, "FREE_DOWN_TIME_START", System.currentTimeMillis()
                    + TimeUtils.hourToMillis(UiUtils.getInteger(R.integer.free_down_timeup)));
            goDown();
        }
    }

    /**
     * Both audio choices take the first entry of the filtered audio list and overwrite its format
     * id, 5 for audioMp3 and 3 for audioButton. That id later picks the file suffix in
     * checkDownedOrNot and travels with the stream to downAudios. A choice whose list is empty
     * leaves downUrl, isAudio and the streams as they were.
     */
    private void getChooseDown() {
        if (audioMp3.isChecked()) {
            if (sortedStreamAudioList != null && sortedStreamAudioList.size() > 0) {
                audioStream = sortedStreamAudioList.get(0);
                audioStream.format = 5;
                isAudio = true;
                this.downUrl = audioStream.url;
            }
        } else if (audioButton.isChecked()) {
            if (sortedStreamAudioList != null && sortedStreamAudioList.size() > 0) {
                audioStream = sortedStreamAudioList.get(0);
                audioStream.format = 3;
                isAudio = true;
                this.downUrl = audioStream.url;
            }
        } else if (videoButton.isChecked()) {
            if (sortedStreamVideosList != null && sortedStreamVideosList.size() > 0) {
                isAudio = false;
                this.downUrl = videoStream.url;
            }
        }
    }

    /**
     * Final step after a purchase or a free choice. With write permission already granted it
     * downloads at once; otherwise it requests the storage group, and listener continues to
     * onDownLoadClick if write access is granted.
     */
    private void goDown() {
        if (AndPermission.hasPermission(DownVideoActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            onDownLoadClick();
        } else {
            AndPermission.with(this)
                    .requestCode(REQUEST_STORAGE)
                    .permission(Permission.STORAGE)
                    .rationale(rationalelistener)
                    .callback(listener)
                    .start();
        }
    }


    /**
     * The intent names the Play Store package explicitly because, since Android 5.0, bindService
     * rejects implicit service intents. BIND_AUTO_CREATE starts the service if needed, and the
     * connection is reported to mServiceConn.
     */
    private void loadIsVipOrNot() {
        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Reads owned purchases of one type, subs or inapp, with billing API version 3, as a
     * synchronous call on the calling thread. The item, data and signature lists are parallel and
     * indexed by i. The first month or year subscription found marks the user as VIP and returns.
     * The first single-download item stores its purchase token and returns, skipping
     * searchGPCanBuy.
     */
    public void initVipStatus(boolean isSubs) {
        if (mService != null) {
            Bundle ownedItems = null;
            try {
                ownedItems = mService.getPurchases(3, getPackageName(),
                        isSubs ? "subs" : "inapp", null);
                int response = ownedItems.getInt("RESPONSE_CODE");
                // 0 is the billing success code; any other code leaves the preference and the plan
                // radios unchanged.
                if (response == 0) {
                    ArrayList<String> ownedSkus =
                            ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> purchaseDataList =
                            ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatureList =
                            ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    // This local shadows the field of the same name and is only logged; the field
                    // is set from a purchase below.
                    String continuationToken =
                            ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                    LogUtil.d(TAG, "continuationToken:" + continuationToken);
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        String sku = ownedSkus.get(i);
                        LogUtil.d(TAG, "purchaseData:" + purchaseData + "; signature:" + signature + "; sku:" + sku);
                        if (sku.equals("youngtunes_pro_month")) {
                            SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(), "GP_VIP_USER", true);
                            showGetVipOrNot();
                            return;
                        } else if (sku.equals("youngtunes_pro_year")) {
                            SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(), "GP_VIP_USER", true);
                            showGetVipOrNot();
                            return;
                        } else if (sku.equals("cache_music")) {
                            // The purchaseToken from the purchase JSON lets getChooseVipGet
                            // download without a new purchase and gives onDownLoadClick the token
                            // to consume.
                            if (!(purchaseData == null || purchaseData.length() <= 0)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(purchaseData);
                                    if (jsonObject.has("purchaseToken")) {
                                        this.continuationToken = jsonObject.getString("purchaseToken");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            return;
                        }
                    }
                    // Only the subscription query clears the VIP flag, so an inapp query never
                    // revokes it.
                    if (isSubs) {
                        if (ownedSkus == null || (!ownedSkus.contains("youngtunes_pro_month") && !ownedSkus.contains("youngtunes_pro_year"))) {
                            SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(), "GP_VIP_USER", false);
                            showGetVipOrNot();
                        }
                    }
                    // ownedSkus is passed so that plans already owned are skipped rather than
                    // enabled.
                    searchGPCanBuy(isSubs, ownedSkus);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the plan area and its divider for VIP users. For others it queries the inapp products
     * with no owned list, so single download is enabled whenever the product is listed.
     */
    private void showGetVipOrNot() {
        boolean isVip = ShareUtils.isVIP();
        if (noVip != null) {
            noVip.setVisibility(isVip ? View.GONE : View.VISIBLE);
        }
        if (vLine != null) {
            vLine.setVisibility(isVip ? View.GONE : View.VISIBLE);
        }
        if (!isVip) {
            searchGPCanBuy(false, null);
        }
    }

    /**
     * Fetches product details for either the two subscription ids or the two inapp ids on an io
     * thread. Nothing is emitted when the bundle is null. Results are applied on the main thread,
     * and JSON errors reach the error consumer, which only logs. This method only ever enables
     * plans and never disables them.
     */
    public void searchGPCanBuy(final boolean isSubs, final ArrayList<String> ownSkus) {

        if (mService != null) {
            addDisposable(Observable.create(new ObservableOnSubscribe<Bundle>() {
                @Override
                public void subscribe(ObservableEmitter<Bundle> observableEmitter) throws Exception {
                    ArrayList<String> skuList = new ArrayList<String>();
                    if (isSubs) {
                        skuList.add("youngtunes_pro_month");
                        skuList.add("youngtunes_pro_year");
                    } else {
                        skuList.add("youngtunes_pro");
                        skuList.add("cache_music");
                    }
                    Bundle querySkus = new Bundle();
                    querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                    Bundle skuDetails =
                            mService.getSkuDetails(3, getPackageName(),
                                    isSubs ? "subs" : "inapp", querySkus);
                    if (skuDetails != null) {
                        observableEmitter.onNext(skuDetails);
                    }
                    observableEmitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bundle>() {
                        @Override
                        public void accept(Bundle skuDetails) throws Exception {
                            int response =
                                    skuDetails.getInt("RESPONSE_CODE");
                            if (response == 0) {
                                ArrayList<String> responseList =
                                        skuDetails.getStringArrayList("DETAILS_LIST");
                                for (String thisResponse : responseList) {
                                    JSONObject object = new JSONObject(thisResponse);
                                    String sku = object.getString("productId");
                                    String price = object.getString("price");
                                    // A listed month plan is enabled and checked unless month or
                                    // year is owned, which makes month the default choice whenever
                                    // it can be bought. Year is skipped only when year itself is
                                    // owned.
                                    if (sku.equals("youngtunes_pro_month")) {
                                        if (ownSkus != null && (ownSkus.contains(sku) || ownSkus.contains("youngtunes_pro_year"))) {
                                            continue;
                                        } else {
                                            monthBtn.setEnabled(true);
                                            monthBtn.setChecked(true);
                                        }
                                    } else if (sku.equals("youngtunes_pro_year")) {
                                        if (ownSkus != null && ownSkus.contains(sku)) {
                                            continue;
                                        } else {
                                            yearBtn.setEnabled(true);
                                        }
                                    } else if (sku.equals("cache_music")) {
                                        singleBtn.setEnabled(true);
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtil.d(TAG, "error=" + throwable.getMessage());
                        }
                    }));
        }
    }

    /**
     * Shown when a plan row is disabled or no plan is checked. The confirm button has no listener,
     * so it only closes the dialog.
     */
    private void showTipDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setMessage(UiUtils.getString(R.string.open_google_service))
                .setPositiveButton(R.string.confirm, null)
                .create();
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Requests a buy intent for the monthly subscription and launches it with request code 1002,
     * which onActivityResult maps back to this plan. Nothing is launched if the service is
     * unbound, the response code is not 0, or no intent comes back. Remote and send errors are
     * only printed.
     */
    public void clickPerMonth() {
        if (mService != null) {
            try {
                Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
                        "youngtunes_pro_month", "subs", "YOUR_DEVELOPER_PAYLOAD");
                if (buyIntentBundle != null) {
                    PendingIntent pendingIntent =
                            buyIntentBundle.getParcelable("BUY_INTENT");
                    int response = buyIntentBundle.getInt("RESPONSE_CODE");
                    if (response == 0) {
                        if (pendingIntent != null) {
                            if (pendingIntent.getIntentSender() != null) {
                                startIntentSenderForResult(pendingIntent.getIntentSender(),
                                        1002, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                                        Integer.valueOf(0));
                            }
                        }
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as clickPerMonth for the yearly subscription, under request code 1003.
     */
    public void clickOneYear() {
        if (mService != null) {
            try {
                Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
                        "youngtunes_pro_year", "subs", "YOUR_DEVELOPER_PAYLOAD");
                if (buyIntentBundle != null) {
                    PendingIntent pendingIntent =
                            buyIntentBundle.getParcelable("BUY_INTENT");
                    int response = buyIntentBundle.getInt("RESPONSE_CODE");
                    if (response == 0) {
                        if (pendingIntent != null) {
                            if (pendingIntent.getIntentSender() != null) {
                                startIntentSenderForResult(pendingIntent.getIntentSender(),
                                        1003, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                                        Integer.valueOf(0));
                            }
                        }
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow for the one-time single-download product, bought as inapp under request code 1004
     * so that its result can supply a purchase token.
     */
    public void clickSingleDown() {
        if (mService != null) {
            try {
                Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
                        "cache_music", "inapp", "YOUR_DEVELOPER_PAYLOAD");
                if (buyIntentBundle != null) {
                    PendingIntent pendingIntent =
                            buyIntentBundle.getParcelable("BUY_INTENT");
                    int response = buyIntentBundle.getInt("RESPONSE_CODE");
                    if (response == 0) {
                        if (pendingIntent != null) {
                            if (pendingIntent.getIntentSender() != null) {
                                startIntentSenderForResult(pendingIntent.getIntentSender(),
                                        1004, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                                        Integer.valueOf(0));
                            }
                        }
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each request code matches one purchase launcher. A branch does nothing without result data.
     * A RESULT_OK result is parsed from INAPP_PURCHASE_DATA and acts only if productId matches the
     * product launched under that code; other result codes are reported as failures through
     * PointEvent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            LogUtil.d(TAG, "===requestCode===:" + requestCode);
            if (data != null) {
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        JSONObject jo = new JSONObject(purchaseData);
                        LogUtil.d(TAG, "===activityResult:" + jo.toString());
                        String productId = jo.getString("productId");
                        // A month purchase sets the VIP preference, updates the plan area,
                        // notifies other screens over RxBus and then continues to the download.
                        if (productId.equals("youngtunes_pro_month")) {
                            PointEvent.youngtunes_vip_result(3, 1, "no", 1);
                            SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(), "GP_VIP_USER", true);
                            showGetVipOrNot();
                            RxBus.getInstance().post("GP_BUY_VIP_REFRESH");
                            goDown();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    PointEvent.youngtunes_vip_result(3, 2, "no", 1);
                }
            }
        } else if (requestCode == 1003) {
            LogUtil.d(TAG, "===requestCode===:" + requestCode);
            if (data != null) {
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        JSONObject jo = new JSONObject(purchaseData);
                        LogUtil.d(TAG, "===activityResult:" + jo.toString());
                        String productId = jo.getString("productId");
                        // The yearly branch does the same work and also posts a year-specific
                        // refresh event.
                        if (productId.equals("youngtunes_pro_year")) {
                            PointEvent.youngtunes_vip_result(3, 1, "no", 2);
                            SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(), "GP_VIP_USER", true);
                            showGetVipOrNot();
                            goDown();
                            RxBus.getInstance().post("GP_BUY_VIP_REFRESH");
                            RxBus.getInstance().post("GP_BUY_VIP_YEAR_REFRESH");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    PointEvent.youngtunes_vip_result(3, 2, "no", 2);
                }
            }
        } else if (requestCode == 1004) {
            LogUtil.d(TAG, "===requestCode===:" + requestCode);
            if (data != null) {
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        JSONObject jo = new JSONObject(purchaseData);
                        LogUtil.d(TAG, "===activityResult:" + jo.toString());
                        // The token is stored before the productId check, and onDownLoadClick
                        // consumes it after downloading.
                        if (jo.has("purchaseToken")) {
                            this.continuationToken = jo.getString("purchaseToken");
                        }
                        String productId = jo.getString("productId");
                        // Buying the single download leaves the VIP flag untouched and only leads
                        // to the download.
                        if (productId.equals("cache_music")) {
                            PointEvent.youngtunes_vip_result(3, 1, "no", 3);
                            goDown();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    PointEvent.youngtunes_vip_result(3, 2, "no", 3);
                }
            }
        }
    }

    /**
     * Builds a folder and file name from the title and suffix and returns true when either the
     * file or its temp file exists. For example, title "My Song: Live" with quality "m4a" and mp3
     * true gives the file "MySongLive.m4a" in the folder "/MySongLive_M4A_" + text_audio + "/",
     * under the public directory named by Config.getDownloadPath2.
     */
    private boolean checkHaveOrNot(Context context, String title, String videId, String quality, boolean mp3) {
        String fileNames = title + "." + quality;
        // Strips whitespace and the characters \ / : * ? " < > | from both names.
        Pattern pattern = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|]");
        fileNames = pattern.matcher(fileNames).replaceAll(""); // 去掉非法字符
        title = pattern.matcher(title).replaceAll(""); // 去掉非法字符
        // The file name was built before this step, so its extension keeps the original case while
        // the folder uses upper case; the MP4 fallback applies only to the folder.
        if (quality != null)
            quality = quality.toUpperCase();
        else
            quality = "MP4";
        String videoNames = "/" + title + "_" + quality + "_" + (mp3 ? getResources().getString(R.string.text_audio) : getResources().getString(R.string.text_video)) + "/";

        // A finished file or a temp file of an ongoing download counts as already downloaded
        File f = Environment.getExternalStoragePublicDirectory(Config.getDownloadPath2(context) + videoNames);
        File fileDown = new File(f, fileNames);
        File fileDowntemp = new File(f, fileNames + Config.getSuffTemp());
        if (fileDown.exists() || fileDowntemp.exists()) {
            ToastUtil.showToast(this, getResources().getString(R.string.already_downed));
            return true;
        }
        return false;
    }

    /**
     * Handles the REQUEST_STORAGE result. The download starts only if write access is among the
     * granted permissions; a denial only logs and leaves the screen open.
     */
    private PermissionListener listener = new PermissionListener() {

        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。

            // 这里的requestCode就是申请时设置的requestCode。
            if (requestCode == REQUEST_STORAGE) {
                D.log("=PermissionListener===onSucceed");
                if (grantedPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    onDownLoadClick();
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (requestCode == REQUEST_STORAGE) {
                D.log("=PermissionListener===failed");
            }
        }
    };

    /**
     * Lets AndPermission show its own dialog asking whether to continue the request.
     */
    private RationaleListener rationalelistener = new RationaleListener() {

        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            // 这里使用一个Dialog询问用户是否继续授权。
            AndPermission.rationaleDialog(DownVideoActivity.this, rationale).show();
        }
    };

    /**
     * Extraction subscription from startLoading, disposed on restart and in onDestroy.
     */
    private Disposable currentWorker;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentWorker != null) {
            currentWorker.dispose();
        }
        if (null != mServiceConn) {
            unbindService(mServiceConn);
        }
        if (null != freeDisposable) {
            freeDisposable.dispose();
        }
    }

    /**
     * Uses the stream picked by getChooseDown, with MediaFormat.getSuffixById of its format id as
     * the suffix and the audio or video label chosen by isAudio. Returns false when that stream is
     * null.
     */
    private boolean checkDownedOrNot() {
        boolean haveOrNot = false;
        if (isAudio) {
            if (audioStream != null) {
                haveOrNot = checkHaveOrNot(DownVideoActivity.this, "" + youtubeName, youtubeId, MediaFormat.getSuffixById(audioStream.format), true);
            }
        } else {
            if (videoStream != null) {
                haveOrNot = checkHaveOrNot(DownVideoActivity.this, "" + youtubeName, youtubeId, MediaFormat.getSuffixById(videoStream.format), false);
            }
        }
        return haveOrNot;
    }

    /**
     * Hands the chosen stream to DownLoadUtils, then consumes continuationToken on an io thread,
     * which lets the one-time product be bought again. finish runs immediately, while the
     * consumption continues in the background with its result only logged.
     */
    private void onDownLoadClick() {
        ToastUtil.showToast(this, getString(R.string.start_downloading));
        if (isAudio) {
            if (audioStream != null)
                DownLoadUtils.getInstance(this).downAudios(DownVideoActivity.this, "" + youtubeName, youtubeId, audioStream);
        } else {
            if (videoStream != null)
                DownLoadUtils.getInstance(this).downVideos(DownVideoActivity.this, "" + youtubeName, youtubeId, videoStream);
        }
        ToastUtil.showToast(this, getString(R.string.start_downloading));
        addDisposable(
                Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> observableEmitter) throws Exception {
                        LogUtil.d("threadsss=" + Thread.currentThread());
                        int response = mService.consumePurchase(3, getPackageName(), continuationToken);
                        observableEmitter.onNext(response);
                        observableEmitter.onComplete();
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer o) throws Exception {
                                        LogUtil.d("dlj-consumePurchase=", "accept=" + o);
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        LogUtil.d("dlj-consumePurchase=", "throwable=" + throwable.getMessage());
                                    }
                                },
                                new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        LogUtil.d("dlj-consumePurchase=", "complate");
                                    }
                                }
                        ));
        finish();
    }

    /**
     * Enables the free plan once the stored timestamp has passed. Otherwise it disables the plan
     * and runs a countdown label until the timestamp is reached.
     */
    public void setVFreeDown(final TextView tvFreeTime) {
        // Stops an earlier countdown first so that two tickers never write the same label.
        if (null != freeDisposable && !freeDisposable.isDisposed()) {
            freeDisposable.dispose();
        }
        long freeTime = SharedPreferencesUtil.getLong(App.getInstance().getApplicationContext(),
                "FREE_DOWN_TIME_START", 0L);
        long currentReee = System.currentTimeMillis();
        // A missing stamp reads as 0, which is never in the future, so the free plan starts
        // enabled.
        if (currentReee >= freeTime) {
            llFreeDown.setClickable(true);
            rdbFree.setEnabled(true);
        } else {
            llFreeDown.setClickable(false);
            rdbFree.setChecked(false);
            rdbFree.setEnabled(false);
            // Ticks once per second on an io thread, so the first label update comes after one
            // second. The stamp is reread on every tick, so a stamp written in the meantime is
            // picked up.
            Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) throws Exception {
                            long freeTime = SharedPreferencesUtil.getLong(App.getInstance().getApplicationContext(),
                                    "FREE_DOWN_TIME_START", 0L);
                            // Remaining milliseconds. For example, a stamp 3,725,000 ms ahead
                            // gives 3725 seconds for secToTime in the label.
                            return freeTime - System.currentTimeMillis();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Stored so that onNext and onDestroy can stop this ticker.
                            freeDisposable = d;
                        }

                        @Override
                        public void onNext(Long value) {
                            // At or below zero, the stamp is reset to now so later checks treat
                            // the cooldown as over; the free row is re-enabled and the ticker
                            // stops itself.
                            if (value <= 0) {
                                SharedPreferencesUtil.setLong(App.getInstance().getApplicationContext(), "FREE_DOWN_TIME_START", System.currentTimeMillis());
                                tvFreeTime.setText(R.string.free_download2);
                                rdbFree.setEnabled(true);
                                llFreeDown.setClickable(true);
                                if (null != freeDisposable) {
                                    freeDisposable.dispose();
                                }
                            } else {
                                String curTime = TimeUtils.secToTime(value / 1000);
                                String tx = UiUtils.getString(R.string.free_download, curTime);
                                tvFreeTime.setText(tx);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
