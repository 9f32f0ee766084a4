/*
 * Acts as a static gateway between UI code and the remote API. Most public methods build a
 * Retrofit Call from the shared NetApi instance and attach either the shared common parameter map
 * or a rotated key. They then register a response-time listener on the ICallback, which reports
 * elapsed seconds, URL and parameters to PointEvent, and enqueue the call asynchronously. A static
 * RxBus subscription on the main thread drives playback: previous, next, chosen and removed-song
 * events move through the shared playList, start PlayerService and record the song in the recent
 * list. Static initializers run in textual order, so the bus subscription exists before common is
 * filled, and both finish before any method here runs.
 */
package play.young.radio.data;

import android.os.Build;
import android.text.TextUtils;

import com.dalrorio.mintubeapp.PlayerService;
import com.dalrorio.mintubeapp.event.ChangeSongEvent;
import com.dalrorio.mintubeapp.event.LastEvent;
import com.dalrorio.mintubeapp.event.NextEvent;
import com.dalrorio.mintubeapp.event.RecentChangeEvent;
import com.dalrorio.mintubeapp.utils.RxBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.bean.CategoryBean;
import play.young.radio.data.bean.ChannelBean;
import play.young.radio.data.bean.ChannelGetPlayListId;
import play.young.radio.data.bean.ChartBeans;
import play.young.radio.data.bean.CheckStatusBean;
import play.young.radio.data.bean.CloudPlayListBean;
import play.young.radio.data.bean.CommonBeans;
import play.young.radio.data.bean.CommonData;
import play.young.radio.data.bean.CreateListBeans;
import play.young.radio.data.bean.DefBean;
import play.young.radio.data.bean.DefInvitedBean;
import play.young.radio.data.bean.DiscoveryBean;
import play.young.radio.data.bean.EndNoLock;
import play.young.radio.data.bean.FavStatusBean;
import play.young.radio.data.bean.FavYtbChannelPl;
import play.young.radio.data.bean.HomeData;
import play.young.radio.data.bean.HomeNewBean;
import play.young.radio.data.bean.HomeTabBean;
import play.young.radio.data.bean.HotWordBean;
import play.young.radio.data.bean.InterestBean;
import play.young.radio.data.bean.LoginBean;
import play.young.radio.data.bean.MessageBean;
import play.young.radio.data.bean.NewHomeBean;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.PlayOrDownBean;
import play.young.radio.data.bean.PlayingRecBean;
import play.young.radio.data.bean.PolicyData;
import play.young.radio.data.bean.Probability;
import play.young.radio.data.bean.RecommendListData;
import play.young.radio.data.bean.SearchPlayListBean;
import play.young.radio.data.bean.SearchPlayListItems;
import play.young.radio.data.bean.SearchPlayListsBean;
import play.young.radio.data.bean.SearchSongBestMatch;
import play.young.radio.data.bean.SelfGuideBean;
import play.young.radio.data.bean.SendBean;
import play.young.radio.data.bean.SimpleBean;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.bean.TabArtist;
import play.young.radio.data.bean.TabSongBean;
import play.young.radio.data.bean.TagPlaylistBean;
import play.young.radio.data.bean.ThinkBeans;
import play.young.radio.data.bean.YoutubeSearchBean;
import play.young.radio.data.bean.YoutubeSearchBean2;
import play.young.radio.data.event.ChoosePlayEvent;
import play.young.radio.data.event.FavoriteChangeEvent;
import play.young.radio.data.event.ICallback;
import play.young.radio.data.event.RemoveSongEvent;
import play.young.radio.util.D;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.VersionUtil;

import retrofit2.Call;
import retrofit2.Callback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * All members are static, so the playlists, the subscription and the parameter map below are
 * shared by every caller in the process.
 */
public class DataSource {

    /**
     * Queue that the bus handler navigates; its playingIndex, cover and current song decide what
     * PlayerService.startVid receives for previous, next and removal events.
     */
    public static PlayList playList = new PlayList();
    /**
     * Not assigned in this class, yet every playback branch of the bus handler calls addSong on
     * it, so it must be set before any navigation, choose or remove event is posted.
     */
    public static PlayList recentPlayList;
    /**
     * Also not assigned here; a FavoriteChangeEvent adds a song to it or removes one, so it must
     * be set before such an event arrives.
     */
    public static PlayList favoritePlayList;
    /**
     * Holds the single bus subscription created in the static block below, keeping it referenced
     * by the class.
     */
    private static CompositeSubscription mSubscriptions = new CompositeSubscription();
    public static boolean playBackground = true;
    /**
     * Created once at class load and used by every request method except getInfo and
     * getPorhubInfo, which go through NetApi.Create2 instead.
     */
    private static NetApi sNetApi = NetApi.Creator.getNetApi();

    static {
        // Receives every object posted on the RxBus and switches to the Android main thread, so
        // this handler changes playList and the other two playlists on that thread; the work is
        // done in doOnNext, and the subscriber passed to subscribe only ends the chain.
        mSubscriptions.add(RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                // Previous: when hasLast() is false, the event is dropped, with no playback and no
                // events posted.
                if (event instanceof LastEvent) {
                    if (playList.hasLast()) {
                        // last() is the first argument expression, and Java evaluates arguments
                        // left to right, so any position change it makes is already visible to the
                        // getCurrentSong() calls that supply the name and artist.
                        PlayerService.startVid(playList.last().youtube_id, null,
                                playList.getCurrentSong().getSong_name(),
                                playList.cover,
                                playList.getCurrentSong().getArtist_name());
                        // The song that is now current goes into the recent list; then
                        // RecentChangeEvent and ChangeSongEvent are posted so that views of the
                        // recent list and of the now-playing song can refresh, in that order.
                        recentPlayList.addSong(playList.getCurrentSong());
                        RxBus.getInstance().post(new RecentChangeEvent());
                        RxBus.getInstance().post(new ChangeSongEvent());
                    }
                } else if (event instanceof NextEvent) {
                    // Next: hasNext(false) gates the move; when it returns false, nothing plays
                    // and no event is posted.
                    if (playList.hasNext(false)) {
                        // Same ordering as in the previous branch: next() runs before the
                        // getCurrentSong() calls read the name and artist.
                        PlayerService.startVid(playList.next().youtube_id, null,
                                playList.getCurrentSong().getSong_name(),
                                playList.cover,
                                playList.getCurrentSong().getArtist_name());
                        recentPlayList.addSong(playList.getCurrentSong());
                        RxBus.getInstance().post(new RecentChangeEvent());
                        RxBus.getInstance().post(new ChangeSongEvent());
                    }
                } else if (event instanceof FavoriteChangeEvent) {
                    // The song's own flag decides the direction: true adds it to favoritePlayList
                    // and false removes it, so the sender must set favorite before posting.
                    if (((FavoriteChangeEvent) event).song.favorite) {
                        favoritePlayList.addSong(((FavoriteChangeEvent) event).song);
                    } else {
                        favoritePlayList.removeSong(((FavoriteChangeEvent) event).song);
                    }
                } else if (event instanceof ChoosePlayEvent) {
                    // Plays the chosen song directly: playList's index is not touched here, only
                    // its cover is reused, and the chosen song, not playList's current one, goes
                    // into the recent list.
                    SongList songList = ((ChoosePlayEvent) event).getSong();
                    PlayerService.startVid(songList.youtube_id, null,
                            songList.getSong_name(),
                            playList.cover,
                            songList.getArtist_name());
                    recentPlayList.addSong(songList);
                    RxBus.getInstance().post(new RecentChangeEvent());
                    RxBus.getInstance().post(new ChangeSongEvent());
                } else if (event instanceof RemoveSongEvent) {
                    ((RemoveSongEvent) event).getSong();
                    //the removed index
                    int index = ((RemoveSongEvent) event).getIndex();
                    //is old playlist
                    boolean isoldpl = ((RemoveSongEvent) event).isCurrent();

                    // Removal: when hasNext(false) is true and the removal hit the playing list,
                    // playingIndex is set to the removed position, and whatever getCurrentSong()
                    // then returns is played; for example, removing index 2 sets playingIndex to
                    // 2.
                    if (playList.hasNext(false)) {
                        if (isoldpl) {
                            playList.playingIndex = index;
                        }
                        // This runs whether or not isoldpl is true, so a removal from another list
                        // still restarts playList's current song and adds it to the recent list.
                        PlayerService
                                .startVid(playList.getCurrentSong().youtube_id, null,
                                        playList.getCurrentSong().getSong_name(),
                                        playList.cover, playList.getCurrentSong().getArtist_name());
                        recentPlayList.addSong(playList.getCurrentSong());
                        RxBus.getInstance().post(new RecentChangeEvent());
                        // ChangeSongEvent is posted only when the removal affected the playing
                        // list, whereas RecentChangeEvent is posted either way because the current
                        // song is re-added to the recent list in both branches.
                        if (isoldpl) {
                            RxBus.getInstance().post(new ChangeSongEvent());
                        }

                    } else {
                        // No later song: a removal from the playing list restarts from index 0;
                        // otherwise playingIndex is left as it was and the current song is started
                        // again.
                        if (isoldpl) {
                            playList.playingIndex = 0;
                        }
                        PlayerService
                                .startVid(playList.getCurrentSong().youtube_id, null,
                                        playList.getCurrentSong().getSong_name(),
                                        playList.cover, playList.getCurrentSong().getArtist_name());
                        recentPlayList.addSong(playList.getCurrentSong());
                        RxBus.getInstance().post(new RecentChangeEvent());
                        if (isoldpl) {
                            RxBus.getInstance().post(new ChangeSongEvent());

                        }
                    }

                }
            }
        }).subscribe(RxBus.defaultSubscriber()));
    }

    /**
     * Requests a page of the home feed. A saved interest choice under INTEREST_CHOOSE selects the
     * overload that sends it; the default empty string selects the overload without it.
     */
    public static void getHomeFeed(String page, String size, ICallback<HomeData> callback) {
        String prefer = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "INTEREST_CHOOSE", "");
        D.log("prefer=====" + prefer);
        // Captured before the call is created, so the reported time covers request building as
        // well as the round trip.
        long start=System.currentTimeMillis();
        // Assigned exactly once in either branch, so it stays effectively final and the anonymous
        // listener below can capture it.
        Call<HomeData> feed;
        if (!TextUtils.isEmpty(prefer)) {
            feed = sNetApi.getFeed(page, size, DevicesUtils.getCountry(), DevicesUtils.getInstallLen(), prefer, common);
        } else {
            feed = sNetApi.getFeed(page, size, DevicesUtils.getCountry(), DevicesUtils.getInstallLen(), common);
        }
        // The listener is registered before enqueue, so it is in place before any response can
        // arrive.
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                // Treats the difference as milliseconds and converts it to seconds: start 1000 and
                // responseTime 2350 give 1.35, which is formatted as 1.3500000000.
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = feed.request().url().toString();
                String param = ShareUtils.getReqParams(feed);
                // URL, request parameters and seconds go to PointEvent; every timed method below
                // repeats this listener body with its own Call.
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        feed.enqueue(callback);
    }

    /**
     * Fetches a playlist's songs. The login flag in App.mACache (default false) picks either an
     * anonymous request with common or a delegation to onShowPlayList with the stored user ids.
     */
    public static void getPlayList(String id, ICallback<RecommendListData> recommendListDataICallback) {
        boolean isLogined = App.mACache.get("IS_LOGIN", false);
        Call<RecommendListData> recommendListDataCall;
        if (!isLogined) {
            // The timer starts only in the anonymous branch, because onShowPlayList starts its
            // own.
            long start=System.currentTimeMillis();
            recommendListDataCall = sNetApi.getPlayList(id, common);
            recommendListDataICallback.setListener(new ICallback.OnGetResponseTime() {
                @Override
                public void onResponseTime(long responseTime) {
                    double v = ((double) (responseTime - start) / 1000);
                    String forMat = String.format("%.10f", v);
                                String request_url = recommendListDataCall.request().url().toString();
                                String param = ShareUtils.getReqParams(recommendListDataCall);
                                PointEvent.youngtunes_server_length(request_url,param,forMat);
                            }
                    });
            recommendListDataCall.enqueue(recommendListDataICallback);
        } else {
            // Both ids default to the empty string when absent and are passed on unchanged.
            String tpid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "LOGIN_TPID",
                    "");
            String uid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "LOGIN_USERID",
                    "");
            // onShowPlayList refreshes the token and registers its own timing listener, so this
            // branch does no timing itself.
            onShowPlayList(id, uid, tpid, recommendListDataICallback);
        }
    }

    /**
     * Fetches the policy data, sending no common parameters and no token.
     */
    public static void getpolicy(ICallback<PolicyData> callback) {
        long start=System.currentTimeMillis();
        Call<PolicyData> policy = sNetApi.getPolicy();
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = policy.request().url().toString();
                String param = ShareUtils.getReqParams(policy);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        policy.enqueue(callback);
    }

    /**
     * Shared parameter map sent with most requests. The static block below fills it once; within
     * this class only resetToken changes it afterwards, and only its token entry, so every later
     * request carries the latest token written there.
     */
    public static Map<String, String> common = new HashMap<>();

    static {
        // Runs after the bus subscription block because static initializers run in textual order.
        // The entries are the platform, app and OS version, screen resolution, Android ID,
        // language and token.
        common.put("device", "android");
        // The empty-string prefix turns whatever getVersionName returns into text, so a null
        // result would be sent as the word null.
        common.put("app_ver", "" + VersionUtil.getVersionName(App.getInstance()));
        common.put("os_ver", Build.VERSION.RELEASE);
        common.put("resolution", VersionUtil.getResolution(App.getInstance()));
        common.put("deviceNo", VersionUtil.getAndroidID(App.getInstance()));
        D.log("xaid2" + VersionUtil.getAndroidID(App.getInstance()));
        common.put("lang", VersionUtil.getLang());
        D.log("language============>" + VersionUtil.getLang());
        // A saved token is sent unchanged; without one, the current time in milliseconds, a
        // 13-digit number as text, stands in, the same rule resetToken applies later.
        String token = (String) SPUtil.getData(App.getInstance(), "token", "");
        D.log("token---common--" + (TextUtils.isEmpty(token) ? "empty" : "set"));
        if (!TextUtils.isEmpty(token)) {
            common.put("token", token);
        } else {
            common.put("token", "" + System.currentTimeMillis());
        }
    }

    /**
     * Fetches hot search words with common; no resetToken runs first, so it sends whatever token
     * common already holds.
     */
    public static void getHotword(ICallback<HotWordBean> callback) {
        long start=System.currentTimeMillis();
        Call<HotWordBean> hotword = sNetApi.getHotword(common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = hotword.request().url().toString();
                String param = ShareUtils.getReqParams(hotword);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        hotword.enqueue(callback);
    }

    /**
     * Fetches the playlists under one tag without any paging arguments.
     */
    public static void getTagPlaylist(String tagid, ICallback<TagPlaylistBean> callback) {
        long start=System.currentTimeMillis();
        Call<TagPlaylistBean> tagplaylist = sNetApi.getTagPlaylist(tagid, common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = tagplaylist.request().url().toString();
                String param = ShareUtils.getReqParams(tagplaylist);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        tagplaylist.enqueue(callback);
    }

    /**
     * Paged variant: page and pagesize are passed through as ints, unchanged.
     */
    public static void getTagPlaylist(int page, int pagesize, String tagid, ICallback<TagPlaylistBean> callback) {
        long start=System.currentTimeMillis();
        Call<TagPlaylistBean> tagplaylist = sNetApi.getTagPlaylist(page, pagesize, tagid, common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = tagplaylist.request().url().toString();
                String param = ShareUtils.getReqParams(tagplaylist);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        tagplaylist.enqueue(callback);
    }

    /**
     * String-paged variant that takes a plain Retrofit Callback, so no ICallback listener is
     * registered and no response time is reported.
     */
    public static void getTagPlaylist(String tagid, String page, String pageSize, Callback<TagPlaylistBean> callback) {
        Call<TagPlaylistBean> tagplaylist = sNetApi.getTagPlaylist(tagid, page,pageSize,common);
        tagplaylist.enqueue(callback);
    }

    /**
     * Searches with a key from getRandomKey instead of common. Page 1 ignores pageToken
     * completely, even when it is non-null; any other page number sends it.
     */
    public static void getSearch(String word, int page, String pageToken, ICallback<YoutubeSearchBean> callback) {
        long start=System.currentTimeMillis();
        Call<YoutubeSearchBean> search;
        if (page == 1) {
            search = sNetApi.getSearch(word, getRandomKey());
        } else {
            search = sNetApi.getSearch(word, pageToken, getRandomKey());
        }
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = search.request().url().toString();
                String param = ShareUtils.getReqParams(search);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        search.enqueue(callback);
    }

    /**
     * Second search variant that sends page and word with common, with no key and no page token.
     */
    public static void getSearch2(String page, String word, ICallback<YoutubeSearchBean2> callback) {
        long start=System.currentTimeMillis();
        Call<YoutubeSearchBean2> search = sNetApi.getSearchInfo(page, word, common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = search.request().url().toString();
                String param = ShareUtils.getReqParams(search);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        search.enqueue(callback);
    }

    /**
     * Fetches the user's list with a rotated key and hands back the raw ResponseBody unparsed; no
     * timing is reported.
     */
    public static void getMine(Callback<ResponseBody> callback) {
        Call<ResponseBody> minePlaylist = sNetApi.getMinePlaylist(getRandomKey());
        minePlaylist.enqueue(callback);
    }
    /**
     * Here INTEREST_CHOOSE defaults to en, so a missing choice is sent as en instead of switching
     * to a different overload as getHomeFeed does.
     */
    public static void getDiscovery(ICallback<DiscoveryBean> callback) {
        String prefer = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "INTEREST_CHOOSE", "en");
        long start=System.currentTimeMillis();
        Call<DiscoveryBean> discovery = sNetApi.getDiscovery(DevicesUtils.getCountry(), prefer, common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = discovery.request().url().toString();
                String param = ShareUtils.getReqParams(discovery);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        discovery.enqueue(callback);
    }
    /**
     * Sends the given map unchanged, without common or timing, through a plain Callback.
     */
    public static void sendDataPoint(Map<String, String> params, Callback<String> callback) {
        Call<String> stringCall = sNetApi.sendDataPoint(params);
        stringCall.enqueue(callback);
    }


    /**
     * Logs in with tpid and token. A null userData selects the overload that sends only those two;
     * otherwise the extra fields go too. No common map is attached.
     */
    public static void onLogin(String tpid, String token, Map<String, String> userData,
                               ICallback<LoginBean> callback) {
        long start=System.currentTimeMillis();
        Call<LoginBean> loginBeanCall;
        if (userData != null) {
            loginBeanCall = sNetApi.onLogin(tpid, token, userData);
        } else {
            loginBeanCall = sNetApi.onLogin(tpid, token);
        }
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = loginBeanCall.request().url().toString();
                String param = ShareUtils.getReqParams(loginBeanCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        loginBeanCall.enqueue(callback);
    }


    /**
     * With a null paramMap, nothing is built or enqueued, so the callback is never invoked and its
     * listener is never set.
     */
    public static void onSendDeviceToken(Map<String, String> paramMap,
                                         ICallback<SendBean> callback) {
        if (paramMap != null) {
            long start=System.currentTimeMillis();
            Call<SendBean> sendBeanCall = sNetApi.onSendDeviceToken(paramMap);
            callback.setListener(new ICallback.OnGetResponseTime() {
                @Override
                public void onResponseTime(long responseTime) {
                    double v = ((double) (responseTime - start) / 1000);
                    String forMat = String.format("%.10f", v);
                    String request_url = sendBeanCall.request().url().toString();
                    String param = ShareUtils.getReqParams(sendBeanCall);
                    PointEvent.youngtunes_server_length(request_url,param,forMat);
                }
            });
            sendBeanCall.enqueue(callback);
        }
    }

    /**
     * Submits email and content together with the fixed third argument 3, and without common.
     */
    public static void onFeedBack(String email, String content, ICallback<SimpleBean> callBack) {
        long start=System.currentTimeMillis();
        Call<SimpleBean> call = sNetApi.goFeedBack(email, content,3);
        callBack.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = call.request().url().toString();
                String param = ShareUtils.getReqParams(call);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
         call.enqueue(callBack);
    }


    /**
     * Sends country, interest choice (default en) and the given timestamp string along with
     * common.
     */
    public static void onGetNoticeList(String timeStap, ICallback<MessageBean> callBack) {
        String prefer = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "INTEREST_CHOOSE", "en");
        long start=System.currentTimeMillis();
        Call<MessageBean> call = sNetApi.getNoticeList(DevicesUtils.getCountry(),
                prefer,timeStap,common);
        callBack.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = call.request().url().toString();
                String param = ShareUtils.getReqParams(call);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
         call.enqueue(callBack);
    }


    /**
     * Passes every argument through in declaration order, with the refreshed common map last.
     */
    public static void onSyncPlayListData2Cloud(String tpid, String uid,
                                                int fav_song_pl, int own_create_pl, int fav_playlist,
                                                String fav_song_pl_info, String own_create_pl_info, String fav_playlist_info,
                                                int fav_ytb_playlist, String fav_ytb_playlist_info,
                                                int fav_ytb_channel,
                                                String fav_ytb_channel_info
            ,ICallback<CommonBeans> cal) {
        // Refreshes the token in common first, so a token saved after class load is sent instead
        // of the one captured then.
        resetToken();
        long start=System.currentTimeMillis();
        Call<CommonBeans> call = sNetApi.syncPlayListData2Cloud(tpid, uid, fav_song_pl, own_create_pl, fav_playlist, fav_song_pl_info,
                own_create_pl_info, fav_playlist_info, fav_ytb_playlist, fav_ytb_playlist_info,
                fav_ytb_channel, fav_ytb_channel_info,common);
        cal.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = call.request().url().toString();
                String param = ShareUtils.getReqParams(call);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        call.enqueue(cal);
    }

    /**
     * Loads the cloud copy of the user's lists; the argument order here is uid then tpid, the
     * reverse of onSyncPlayListData2Cloud.
     */
    public static void onLoadUserInfoPlayList(String uid, String tpid,
            ICallback<CloudPlayListBean> cal) {
        resetToken();
        long start=System.currentTimeMillis();
        Call<CloudPlayListBean> callCloudPlayListBeanCall = sNetApi.onLoadUserInfoPlayList(uid, tpid,common);
        cal.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = callCloudPlayListBeanCall.request().url().toString();
                String param = ShareUtils.getReqParams(callCloudPlayListBeanCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        callCloudPlayListBeanCall.enqueue(cal);
    }

    /**
     * Shows a playlist for a logged-in user; getPlayList routes here whenever the login flag is
     * set.
     */
    public static void onShowPlayList(String pl_id, String uid, String tpid,
                                      ICallback<RecommendListData> cal) {
        resetToken();
        long start=System.currentTimeMillis();
        Call<RecommendListData> showPl = sNetApi.showPlayList(pl_id, uid, tpid, common);
        cal.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = showPl.request().url().toString();
                String param = ShareUtils.getReqParams(showPl);
                PointEvent.youngtunes_server_length(request_url,param,forMat);

            }
        });
        showPl.enqueue(cal);
    }

    /**
     * Re-reads the stored token and overwrites only the token entry of common. Without a saved
     * token it writes the current millisecond time, so two calls a moment apart can send different
     * fallback tokens.
     */
    private static void resetToken() {
        String token = (String) SPUtil.getData(App.getInstance(), "token", "");
        D.log("token--reset---" + (TextUtils.isEmpty(token) ? "empty" : "set"));
        if (!TextUtils.isEmpty(token)) {
            common.put("token", token);
        } else {
            common.put("token", "" + System.currentTimeMillis());
        }
    }

    /**
     * Adds a playlist to the user's collections. tpid and uid are read from preferences on each
     * call, so a newly stored login applies to the next request.
     */
    public static void userAddCollections(String pl_id, ICallback<CommonBeans> call) {
        resetToken();
        String tpid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "LOGIN_TPID",
                "");
        String uid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "LOGIN_USERID",
                "");
        long start=System.currentTimeMillis();
        Call<CommonBeans> callCommonBeansCall = sNetApi.userAddCollections(pl_id, uid, tpid,common);
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = callCommonBeansCall.request().url().toString();
                String param = ShareUtils.getReqParams(callCommonBeansCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        callCommonBeansCall.enqueue(call);
    }

    /**
     * Removes a playlist by pl_id for the stored user; userDelCollections2 is the variant keyed by
     * flag and the device user ID.
     */
    public static void userDelCollections(String pl_id, ICallback<CommonBeans> call) {
        resetToken();
        String tpid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "LOGIN_TPID",
                "");
        String uid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "LOGIN_USERID",
                "");
        long start=System.currentTimeMillis();
        Call<CommonBeans> callCommonBeansCall = sNetApi.userDelCollections(pl_id, uid, tpid,common);
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = callCommonBeansCall.request().url().toString();
                String param = ShareUtils.getReqParams(callCommonBeansCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        callCommonBeansCall.enqueue(call);
    }

    /**
     * 更新歌单名
     * @param pl_id
     * @param pl_name
     * @param call
     */
    public static void userUpdatePlaylist(String pl_id, String pl_name, ICallback<CommonBeans> call) {
        // The token refresh and the id lookup happen before the call is built, as in the other
        // user-list methods; pl_name is sent unchanged.
        resetToken();
        String tpid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "LOGIN_TPID",
                "");
        String uid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "LOGIN_USERID",
                "");
        long start=System.currentTimeMillis();
        Call<CommonBeans> callCommonBeansCall = sNetApi.userUpdatePlaylist(pl_id, pl_name, uid, tpid,common);
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = callCommonBeansCall.request().url().toString();
                String param = ShareUtils.getReqParams(callCommonBeansCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });


        callCommonBeansCall.enqueue(call);
    }

    /**
     * 创建歌单
     * @param pl_name
     * @param call
     */
    public static void userCreatePlaylist(String pl_name, ICallback<CreateListBeans> call) {
        // Returns CreateListBeans instead of CommonBeans; the id lookup and token refresh match
        // the other playlist-edit methods.
        resetToken();
        String tpid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "LOGIN_TPID",
                "");
        String uid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "LOGIN_USERID",
                "");
        long start=System.currentTimeMillis();
        Call<CreateListBeans> callCommonBeansCall = sNetApi.userCreatePlaylist
                (pl_name, uid, tpid,common);
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = callCommonBeansCall.request().url().toString();
                String param = ShareUtils.getReqParams(callCommonBeansCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        callCommonBeansCall.enqueue(call);
    }

    /**
     * Two request shapes: a catalogue song id identifies the song if present, and otherwise its
     * metadata does.
     */
    public static void userAddSongToCollections(String pl_id, String song_id, String youtubeId,
                                                String song_name, String song_length,
                                                String song_views, ICallback<CommonBeans>
                                                        call) {
        resetToken();
        String tpid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "LOGIN_TPID",
                "");
        String uid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "LOGIN_USERID",
                "");
        long start=System.currentTimeMillis();
        Call<CommonBeans> callCommonBeansCall;
        // An empty or null song_id, or the literal "0", counts as no id. For example, song_id "0"
        // selects the second overload, which sends youtubeId, name, length and views instead.
        if (!TextUtils.isEmpty(song_id) && !song_id.equals("0")) {
            callCommonBeansCall = sNetApi.userAddSongToCollections(pl_id, song_id, youtubeId, uid, tpid,common);

        } else {
            callCommonBeansCall = sNetApi.userAddSongToCollections(pl_id, youtubeId, song_name, song_length, song_views, uid, tpid,common);
        }
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = callCommonBeansCall.request().url().toString();
                String param = ShareUtils.getReqParams(callCommonBeansCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        callCommonBeansCall.enqueue(call);
    }


    /**
     * Deletes one song from a playlist by songId; unlike the add path, there is no fallback shape
     * for songs without an id.
     */
    public static void userDelPlaylistSong(String plId, String songId, ICallback<CommonBeans>
            call) {
        resetToken();
        String tpid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "LOGIN_TPID",
                "");
        String uid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "LOGIN_USERID",
                "");
        long start=System.currentTimeMillis();
        Call<CommonBeans> callCommonBeansCall = sNetApi.userDelPlaylistSong(plId, songId, uid, tpid,common);
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = callCommonBeansCall.request().url().toString();
                String param = ShareUtils.getReqParams(callCommonBeansCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        callCommonBeansCall.enqueue(call);
    }

    /**
     * Uses the same id rule as userAddSongToCollections, but the fallback goes to the separate
     * isSongFavStatus2 request, which sends only youtubeId with the user ids.
     */
    public static void isSongFavStatus(String song_id, String youtubeId, ICallback<FavStatusBean> call) {
        resetToken();
        String tpid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "LOGIN_TPID",
                "");
        String uid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "LOGIN_USERID",
                "");
        long start=System.currentTimeMillis();
        Call<FavStatusBean> callFavStatusBeanCall;
        if (!TextUtils.isEmpty(song_id) && !song_id.equals("0")) {
            callFavStatusBeanCall = sNetApi.isSongFavStatus(song_id, uid, tpid,common);
        } else {
            callFavStatusBeanCall = sNetApi.isSongFavStatus2(youtubeId, uid, tpid,common);
        }
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = callFavStatusBeanCall.request().url().toString();
                String param = ShareUtils.getReqParams(callFavStatusBeanCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        callFavStatusBeanCall.enqueue(call);
    }

    /**
     * fav_flag is passed through unchanged in both shapes; the song_id test chooses between them
     * as in userAddSongToCollections.
     */
    public static void userSongFavOperation(String pl_id, int fav_flag, String song_id, String
            youtubeId, String song_name, String song_length, String song_views, ICallback<CommonBeans> call) {
        resetToken();
        String tpid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "LOGIN_TPID",
                "");
        String uid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "LOGIN_USERID",
                "");
        long start=System.currentTimeMillis();
        Call<CommonBeans> callCommonBeansCall;
        if (!TextUtils.isEmpty(song_id) && !song_id.equals("0")) {
            callCommonBeansCall = sNetApi.userSongFavOperation(pl_id, fav_flag, song_id, youtubeId, uid, tpid,common);
        } else {
            callCommonBeansCall = sNetApi.userSongFavOperation(pl_id, fav_flag, youtubeId, song_name, song_length, song_views, uid, tpid,common);
        }
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = callCommonBeansCall.request().url().toString();
                String param = ShareUtils.getReqParams(callCommonBeansCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        callCommonBeansCall.enqueue(call);
    }

    /**
     * An empty or null uid (TextUtils.isEmpty covers both) selects the overload that drops the uid
     * argument and sends only installTime and paging.
     */
    public static void getMainTabPage(String uid, String installTime, int page, int pagesize,
                                      ICallback<HomeTabBean> call) {
        resetToken();
        long start=System.currentTimeMillis();
        Call<HomeTabBean> callMaintabbeanCall;
        if (!TextUtils.isEmpty(uid)) {
            callMaintabbeanCall = sNetApi.getMainTabInfo(uid, installTime, page, pagesize,common);
        } else {
            callMaintabbeanCall = sNetApi.getMainTabInfo(installTime, page, pagesize,common);
        }
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = callMaintabbeanCall.request().url().toString();
                String param = ShareUtils.getReqParams(callMaintabbeanCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });

        callMaintabbeanCall.enqueue(call);
    }

    /**
     * Mirrors getMainTabPage but targets the getMainTabInfo3 requests; the uid rule and the
     * parameters are the same.
     */
    public static void getMainTabPage3(String uid, String installTime, int page, int pagesize,
                                       ICallback<HomeTabBean> call) {
        resetToken();
        long start=System.currentTimeMillis();
        Call<HomeTabBean> callMaintabbeanCall;
        if (!TextUtils.isEmpty(uid)) {
            callMaintabbeanCall = sNetApi.getMainTabInfo3(uid, installTime, page, pagesize,common);
        } else {
            callMaintabbeanCall = sNetApi.getMainTabInfo3(installTime, page, pagesize,common);
        }
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = callMaintabbeanCall.request().url().toString();
                String param = ShareUtils.getReqParams(callMaintabbeanCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });

        callMaintabbeanCall.enqueue(call);
    }

    /**
     * Calls resetToken even though it sends no user ids, so the category request carries the
     * latest token.
     */
    public static void getCategory(ICallback<CategoryBean> callback) {
        resetToken();
        long start=System.currentTimeMillis();
        Call<CategoryBean> callCategoryBeanCall = sNetApi.showNewCategory(common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = callCategoryBeanCall.request().url().toString();
                String param = ShareUtils.getReqParams(callCategoryBeanCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        callCategoryBeanCall.enqueue(callback);
    }

    /**
     * Paged song search sent with common; page is an int here, unlike the String page of
     * getSearch2.
     */
    public static void searchSongs(int page, String keyword, ICallback<TabSongBean> callback) {
        long start=System.currentTimeMillis();
        Call<TabSongBean> callCommonBeansCall = sNetApi.searchSongs(page, keyword,common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = callCommonBeansCall.request().url().toString();
                String param = ShareUtils.getReqParams(callCommonBeansCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        callCommonBeansCall.enqueue(callback);
    }

    /**
     * Single best-match lookup for the keyword, sent with common and without paging.
     */
    public static void getBestMatch(String keyword, ICallback<SearchSongBestMatch> callback) {
        long start=System.currentTimeMillis();
        Call<SearchSongBestMatch> bestMatch = sNetApi.getSearchBestMatch(keyword,common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = bestMatch.request().url().toString();
                String param = ShareUtils.getReqParams(bestMatch);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        bestMatch.enqueue(callback);
    }

    /**
     * Paged artist search with the same request shape as searchSongs.
     */
    public static void searchArtists(int page, String keyword, ICallback<TabArtist> callback) {
        long start=System.currentTimeMillis();
        Call<TabArtist> callCommonBeansCall = sNetApi.searchArtists(page, keyword,common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = callCommonBeansCall.request().url().toString();
                String param = ShareUtils.getReqParams(callCommonBeansCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        callCommonBeansCall.enqueue(callback);
    }

    /**
     * Paged playlist search with common; the two-String overload further down searches with a
     * rotated key and a page token instead, and Java picks between them by argument types.
     */
    public static void searchPlayList(int page, String keyword,
                                      ICallback<SearchPlayListsBean> callback) {
        long start=System.currentTimeMillis();
        Call<SearchPlayListsBean> callCommonBeansCall = sNetApi.searchPlayLists(page, keyword,common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = callCommonBeansCall.request().url().toString();
                String param = ShareUtils.getReqParams(callCommonBeansCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        callCommonBeansCall.enqueue(callback);
    }

    /**
     * Fetches recommendations for the song given by youtubeid, sent with common.
     */
    public static void getSingleRecommends(String youtubeid, ICallback<PlayingRecBean> call) {
        long start=System.currentTimeMillis();
        Call<PlayingRecBean> beansCall = sNetApi.getRecBeans(youtubeid,common);
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = beansCall.request().url().toString();
                String param = ShareUtils.getReqParams(beansCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        beansCall.enqueue(call);
    }

    /**
     * Requests guide data through unShelfGuide with common only.
     */
    public static void getSelfGuide(ICallback<SelfGuideBean> call) {
        long start=System.currentTimeMillis();
        Call<SelfGuideBean> selfGuideBeanCall = sNetApi.unShelfGuide(common);
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = selfGuideBeanCall.request().url().toString();
                String param = ShareUtils.getReqParams(selfGuideBeanCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        selfGuideBeanCall.enqueue(call);
    }

    /**
     * Status check that sends the fixed value 3 with common.
     */
    public static void checkStatus(ICallback<CheckStatusBean> call) {
        long start=System.currentTimeMillis();
        Call<CheckStatusBean> callCheckStatusBeanCall = sNetApi.checkStatus(3,common);
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = callCheckStatusBeanCall.request().url().toString();
                String param = ShareUtils.getReqParams(callCheckStatusBeanCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        callCheckStatusBeanCall.enqueue(call);
    }

    /**
     * Fetches chart data with common and the standard timing listener.
     */
    public static void getChartDatas(ICallback<ChartBeans> call) {
        long start=System.currentTimeMillis();
        Call<ChartBeans> beansCall = sNetApi.getChartDatas(common);
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = beansCall.request().url().toString();
                String param = ShareUtils.getReqParams(beansCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        beansCall.enqueue(call);
    }

    /**
     * Fetches news data with common and the standard timing listener.
     */
    public static void getNewsDatas(ICallback<HomeNewBean> call) {
        long start=System.currentTimeMillis();
        Call<HomeNewBean> homeNewBeanCall = sNetApi.getNewsDatas(common);
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = homeNewBeanCall.request().url().toString();
                String param = ShareUtils.getReqParams(homeNewBeanCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        homeNewBeanCall.enqueue(call);
    }

    /**
     * Sends channel name, country, install length, time zone and a SIM flag (1 with a SIM card, 0
     * without), together with the fixed name download_icon and the value 3.
     */
    public static void getDownConfig(ICallback<PlayOrDownBean> call) {
        String channelName = ShareUtils.getChannelName();
        String name="download_icon";
        long start=System.currentTimeMillis();
        Call<PlayOrDownBean> beanCall = sNetApi.getDownLoadConfig(3,channelName,
        DevicesUtils.getCountry(),DevicesUtils.getInstallLen(),name,
                DevicesUtils.getTimeZoneValue(), DevicesUtils.hasSimCard() ? 1 : 0,common);
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = beanCall.request().url().toString();
                String param = ShareUtils.getReqParams(beanCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        beanCall.enqueue(call);
    }

    /**
     * Fetches today's playlist, passing the ip string through with common.
     */
    public static void getPlayListToday(String ip, ICallback<RecommendListData> listDataCallback) {
        long start=System.currentTimeMillis();
        Call<RecommendListData> playListToday = sNetApi.getPlayListToday(ip,common);
        listDataCallback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = playListToday.request().url().toString();
                String param = ShareUtils.getReqParams(playListToday);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        playListToday.enqueue(listDataCallback);
    }

    /**
     * Sends the value 3 and the channel name with common; the channel name is fetched again for
     * the log line after the call is built.
     */
    public static void getEndLockOrNot( ICallback<EndNoLock> endNoLockCallback) {
        long start=System.currentTimeMillis();
        Call<EndNoLock> endLockScreen = sNetApi.getEndNoLockScreen(3,ShareUtils.getChannelName(),common);
        D.log("getEndLockOrNot==ChannelName>>"+ShareUtils.getChannelName());
        endNoLockCallback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = endLockScreen.request().url().toString();
                String param = ShareUtils.getReqParams(endLockScreen);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        endLockScreen.enqueue(endNoLockCallback);
    }

    /**
     * Suggestion lookup that sends only the typed text s, with neither common nor a key.
     */
    public static void getThinkWords(String s,  ICallback<ThinkBeans> call) {
        long start=System.currentTimeMillis();
        Call<ThinkBeans> thinkBeansCall = sNetApi.getThinkWords(s);
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = thinkBeansCall.request().url().toString();
                String param = ShareUtils.getReqParams(thinkBeansCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });

        thinkBeansCall.enqueue(call);
    }

    /**
     * Channel search paged by pagetoken, with a rotated key in place of common.
     */
    public static void getSearchChannels(String key, String pagetoken, ICallback<ChannelBean>
            callBack) {
        long start=System.currentTimeMillis();
        Call<ChannelBean> channels = sNetApi.getSearchChannels(key, pagetoken, getRandomKey());
        callBack.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = channels.request().url().toString();
                String param = ShareUtils.getReqParams(channels);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        channels.enqueue(callBack);
    }

    /**
     * Key-based playlist search paged by pagetoken, with no common map.
     */
    public static void searchPlayList(String word, String pagetoken, ICallback<SearchPlayListBean> call) {
        long start=System.currentTimeMillis();
        Call<SearchPlayListBean> search = sNetApi.getSearchPlayList(word, pagetoken, getRandomKey());
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = search.request().url().toString();
                String param = ShareUtils.getReqParams(search);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        search.enqueue(call);
    }

    /**
     * Fetches one page of a playlist's items; size and pageToken go with a rotated key instead of
     * common.
     */
    public static void searchPlayListItems(String playlistId, String pageToken, int size, ICallback<SearchPlayListItems> callback) {
        long start=System.currentTimeMillis();
        Call<SearchPlayListItems> plItems = sNetApi.getSearchPlayListItems(playlistId, pageToken, size, getRandomKey());
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = plItems.request().url().toString();
                String param = ShareUtils.getReqParams(plItems);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        plItems.enqueue(callback);
    }

    /**
     * Convenience overload that fixes size at 20 and otherwise delegates unchanged.
     */
    public static void searchPlayListItems(String playlistId, String pageToken, ICallback<SearchPlayListItems> callback) {
        searchPlayListItems(playlistId, pageToken, 20, callback);
    }

    /**
     * Looks up the playlist id for a channel id using a rotated key.
     */
    public static void getChannelPlayListId(String channelId, ICallback<ChannelGetPlayListId> callback) {
        long start=System.currentTimeMillis();
        Call<ChannelGetPlayListId> channelPlayListId = sNetApi.getChannelPlayListId(channelId, getRandomKey());
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = channelPlayListId.request().url().toString();
                String param = ShareUtils.getReqParams(channelPlayListId);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        channelPlayListId.enqueue(callback);
    }

    /**
     * uid comes from DevicesUtils.getUserID instead of the LOGIN_USERID preference, and no
     * resetToken runs first.
     */
    public static void favYtbPlOrChannel(String ytbId, String pl_cover, String pl_name, int flag, ICallback<FavYtbChannelPl> call) {
        String uid = DevicesUtils.getUserID();
        long start=System.currentTimeMillis();
        Call<FavYtbChannelPl> flavYtbPlChannel = sNetApi.favYtbPlChannel(ytbId,pl_cover,pl_name,flag, uid, common);
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = flavYtbPlChannel.request().url().toString();
                String param = ShareUtils.getReqParams(flavYtbPlChannel);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        flavYtbPlChannel.enqueue(call);
    }

    /**
     * Deletes by pl_id and flag for the device user ID after refreshing the token; it calls a
     * different userDelCollections overload from the one userDelCollections uses.
     */
    public static void userDelCollections2(String pl_id,int flag, ICallback<CommonBeans> call) {
        resetToken();
        String uid = DevicesUtils.getUserID();
        long start=System.currentTimeMillis();
        Call<CommonBeans> callCommonBeansCall = sNetApi.userDelCollections(pl_id, flag,uid,common);
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = callCommonBeansCall.request().url().toString();
                String param = ShareUtils.getReqParams(callCommonBeansCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        callCommonBeansCall.enqueue(call);
    }

    /**
     * Returns one entry of R.array.key_array and remembers its position under KEY_YOU_TU_BE_INDEX,
     * so later calls reuse the same key until that index changes.
     */
    private static String getRandomKey() {
        String[] key_array = App.getInstance().getResources().getStringArray(R.array.key_array);
        // Defaults to 0, so with no stored index the first array entry is used and nothing is
        // saved.
        int anInt = (int)SPUtil.getData(App.getInstance(),"KEY_YOU_TU_BE_INDEX",0);
        String who;
        // use the stored key index, or pick and store a random one when it is out of range
        if (anInt<key_array.length){
            who =key_array[anInt];
        }else {
            // Math.random() lies in [0, 1), so the index falls in [0, length): with 4 keys, 0.6
            // gives 2.4, which truncates to 2 and is then stored and used.
            int index = (int) (Math.random() * key_array.length);
            SPUtil.saveData(App.getInstance(),"KEY_YOU_TU_BE_INDEX",index);
            who =key_array[index];
        }

        return who;
    }

    /**
     * Fetches probability settings with common.
     */
    public static void getProbability(ICallback<Probability> call) {
        long start=System.currentTimeMillis();
        Call<Probability> probabilityCall = sNetApi.getProbability(common);
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = probabilityCall.request().url().toString();
                String param = ShareUtils.getReqParams(probabilityCall);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        probabilityCall.enqueue(call);
    }
    /**
     * Fetches switch settings for the device's country with common.
     */
    public static void getAppSwitch(ICallback<InterestBean> call) {
        long start=System.currentTimeMillis();
        Call<InterestBean> switchInterest = sNetApi.getAppSwitch(DevicesUtils.getCountry(), common);
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = switchInterest.request().url().toString();
                String param = ShareUtils.getReqParams(switchInterest);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        switchInterest.enqueue(call);
    }
    /**
     * Requests an invite code, identifying the device by brand, model and user ID.
     */
    public static void getInviteCode(ICallback<CommonData> call) {
        long start=System.currentTimeMillis();
        Call<CommonData> m = sNetApi.getInviteCode(DevicesUtils.getBrand(), DevicesUtils.getModel(), DevicesUtils.getUserID(), common);
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = m.request().url().toString();
                String param = ShareUtils.getReqParams(m);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        m.enqueue(call);
    }
    /**
     * Activates the given invite code; because the callback parameter is named defBeanCall, the
     * Call itself is defBeanCall1.
     */
    public static void inviteActive(String inviteCode, ICallback<DefBean> defBeanCall) {
        long start=System.currentTimeMillis();
        Call<DefBean> defBeanCall1 = sNetApi.inviteActive(inviteCode, common);
        defBeanCall.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = defBeanCall1.request().url().toString();
                String param = ShareUtils.getReqParams(defBeanCall1);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        defBeanCall1.enqueue(defBeanCall);
    }
    /**
     * Checks coins for the given invite code with common.
     */
    public static void checkInvitedCoins(String inviteCode, ICallback<DefInvitedBean> call) {
        long start=System.currentTimeMillis();
        Call<DefInvitedBean> defInvitedBeanCall1 = sNetApi.checkInvitedCoins(inviteCode, common);
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = defInvitedBeanCall1.request().url().toString();
                String param = ShareUtils.getReqParams(defInvitedBeanCall1);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        defInvitedBeanCall1.enqueue(call);
    }

    /**
     * Builds the new home page request from install length, country, interest choice (default en)
     * and the server install length, after handing common to PointEvent.logOut.
     */
    public static void getHomeNewPage(ICallback<NewHomeBean> call) {
        String prefer = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "INTEREST_CHOOSE", "en");
        D.log("prefer=====" + prefer + "== DevicesUtils.getCountry()" +
                DevicesUtils.getCountry()+"=DevicesUtils.getInstallLen()"+DevicesUtils.getInstallLen());
        PointEvent.logOut(common);
        long start=System.currentTimeMillis();

        DevicesUtils.getInstallLen();
        DevicesUtils.getCountry();
        Call<NewHomeBean> homePage = sNetApi.getHomeNewPage(DevicesUtils.getInstallLen(),
                DevicesUtils.getCountry(), prefer,DevicesUtils.getInstallLenServer(), common);
        call.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v = ((double) (responseTime - start) / 1000);
                String forMat = String.format("%.10f", v);
                String request_url = homePage.request().url().toString();
                String param = ShareUtils.getReqParams(homePage);
                PointEvent.youngtunes_server_length(request_url,param,forMat);
            }
        });
        homePage.enqueue(call);
    }



    /**
     * Goes through the second API instance with no parameters, no common map and no timing.
     */
    public static void getInfo(Callback<String> call) {
        Call<String> infos = NetApi.Create2.getNetApi().getInfos();
        infos.enqueue(call);
    }

    /**
     * Requests the given url through the second API instance; the url is passed unchanged and the
     * body comes back as a String.
     */
    public static void getPorhubInfo(String url, Callback<String> call) {
        Call<String> prohubInfos = NetApi.Create2.getNetApi().getProhubInfos(url);
        prohubInfos.enqueue(call);
    }
}
