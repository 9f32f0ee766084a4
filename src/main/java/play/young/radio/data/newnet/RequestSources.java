/*
 * Every public method here has one shape: api() supplies a single lazily built NewNetApi, the
 * method gathers device and preference values and the app id when it is called, and schedule()
 * moves the request off the main thread. Because arguments are evaluated when the method runs, a
 * Flowable subscribed again later still sends the values captured then, not newer ones. Once the
 * first request builds it, one NewNetApi is shared by all callers.
 */
package play.young.radio.data.newnet;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import play.young.radio.base.App;
import play.young.radio.data.DataSource;
import play.young.radio.data.NetApi;
import play.young.radio.data.bean.CommonBeans;
import play.young.radio.data.bean.GenresBean;
import play.young.radio.data.bean.InstallTimeBean;
import play.young.radio.data.bean.MoodsBean;
import play.young.radio.data.bean.RecomdBean;
import play.young.radio.data.bean.ShareDescBean;
import play.young.radio.data.bean.SwitchBean;
import play.young.radio.data.bean.TabGenresBean;
import play.young.radio.data.bean.TabVideoBean;
import play.young.radio.data.bean.TabVideoBean2;
import play.young.radio.data.bean.VideoFavListBean;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ShareUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The requests of NewNetApi with the values no caller passes filled in as DataSource fills them:
 * app id 3, the device's country, the install times, the interest choice as prefer, the device's
 * user id, and DataSource.common as the extra map. Each request runs on the io scheduler and
 * answers on the main thread. It goes through NetApi's client, so the radio.server setting applies.
 */
public class RequestSources {

    /**
     * Sent as the int 3 to some endpoints and as the string "3", built by "" + APP_ID, to
     * getBussinessDownLoad and saveRagidAndPlaylist.
     */
    private static final int APP_ID = 3;
    private static NewNetApi sApi;

    /**
     * synchronized so two threads making their first request together still build just one
     * Retrofit instance; later calls return the cached sApi.
     */
    private static synchronized NewNetApi api() {
        if (sApi == null) {
            sApi = new Retrofit.Builder().baseUrl(NewNetApi.API_SERVER_URL)
                    .client(NetApi.Creator.CLIENT)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(NewNetApi.class);
        }
        return sApi;
    }

    private static <T> Flowable<T> schedule(Flowable<T> flowable) {
        // The RxJava2 adapter from create() runs the call on the subscribing thread, so
        // subscribeOn(io) keeps the network off the main thread, and observeOn delivers results
        // where views can be touched.
        return flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A copy of DataSource.common, taken when the request is built.
     */
    private static Map<String, Object> common() {
        // Retrofit reads this map only when the call executes on the io thread, so copying now
        // keeps later changes to DataSource.common out of this request.
        return new HashMap<String, Object>(DataSource.common);
    }

    private static String prefer() {
        // Falls back to "en" when INTEREST_CHOOSE was never saved; the cast assumes any stored
        // value is a String.
        return (String) SPUtil.getData(App.getInstance(), "INTEREST_CHOOSE", "en");
    }

    public static Flowable<InstallTimeBean> getServerInstallTime() {
        return schedule(api().getServerInstallTime(APP_ID, common()));
    }

    public static Flowable<SwitchBean> getBussinessDownLoad() {
        // The SIM check is sent as text, "1" when a card is present and "0" otherwise.
        return schedule(api().getBussinessDownLoad(DevicesUtils.getInstallLen(), "" + APP_ID,
                DevicesUtils.getCountry(), DevicesUtils.getTimeZoneValue(), ShareUtils.getChannelName(),
                DevicesUtils.getBrand(), DevicesUtils.getModel(), DevicesUtils.hasSimCard() ? "1" : "0",
                App.getInstance().getPackageName(), common()));
    }

    public static Flowable<TabGenresBean> getTabGenresBean() {
        return schedule(api().getTabGenresBeans(DevicesUtils.getCountry(), prefer(), APP_ID, common()));
    }

    public static Flowable<BaseResponse<RecomdBean>> getRecomdDatas(int page, int pageSize) {
        // page and pageSize pass through unchecked; what an out-of-range page returns is up to the
        // server.
        return schedule(api().getRecomdDatas(DevicesUtils.getInstallLen(), DevicesUtils.getCountry(), prefer(),
                page, pageSize, DevicesUtils.getInstallLenServer(), common()));
    }

    public static Flowable<BaseResponse<GenresBean>> getGenresDatas(int page, int pageSize) {
        return schedule(api().getGenresDatas(DevicesUtils.getCountry(), prefer(), page, pageSize, common()));
    }

    public static Flowable<BaseResponse<MoodsBean>> getMoodsDatas(int page, int pageSize) {
        return schedule(api().getMoodsDatas(DevicesUtils.getCountry(), prefer(), page, pageSize, common()));
    }

    public static Flowable<TabVideoBean> getTabVideoBean(int page) {
        return schedule(api().getTabVideoBeans(page, APP_ID, common()));
    }

    /**
     * examine is 0: the list is asked for as any user sees it.
     */
    public static Flowable<TabVideoBean2> getNetVideos(int page) {
        // Two maps go out: the common copy and a fresh empty map, built anew for each request.
        return schedule(api().getNetVideos(page, DevicesUtils.getInstallLen(), 0,
                DevicesUtils.getInstallLenServer(), common(), new HashMap<String, Object>()));
    }

    public static Flowable<TabVideoBean2> getMoreVideos(int page, int category) {
        return schedule(api().getMorePassionVideos(page, DevicesUtils.getInstallLen(), category,
                DevicesUtils.getInstallLenServer(), common(), new HashMap<String, Object>()));
    }

    public static Flowable<TabVideoBean2> getVideoRecommendBean(String youtubeId, int category) {
        return schedule(api().getVideoRecommend(youtubeId, category, common()));
    }

    public static Flowable<ShareDescBean> getShareInterface(String shareDesc) {
        return schedule(api().getShareInterface(shareDesc, common()));
    }

    public static Flowable<CommonBeans> saveRagidAndPlaylist(int flag, String regId, String plName,
                                                             String plId, String songId, String ytbId) {
        return schedule(api().saveRagidAndPlaylist(flag, "", regId, plName, plId, songId, "" + APP_ID, ytbId, common()));
    }

    public static Flowable<CommonBeans> postFeedBack(int videoId, int feedType, int reportType) {
        return schedule(api().postFeedBack(videoId, feedType, reportType, common()));
    }

    public static Flowable<VideoFavListBean> videoFavList() {
        // Keyed by DevicesUtils.getUserID(), not by an argument, so the list asked for is always
        // this device's.
        return schedule(api().videoFavList(DevicesUtils.getUserID(), common()));
    }

    public static Flowable<CommonBeans> videoFavOperation(int vid, int flag) {
        // vid is turned into a string, e.g. 42 becomes "42"; flag passes through unchanged.
        return schedule(api().videoFavOperation(DevicesUtils.getUserID(), "" + vid, flag, common()));
    }
}
