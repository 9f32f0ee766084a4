/*
 * Static helpers that start share flows, save playlists and favorites, convert between song bean
 * types, and keep coin and VIP state. Share methods build a text or link from SHARE_URL,
 * url_player or a caller's string and pass it to the Facebook ShareDialog, TweetComposer or an
 * Android intent. Playlist and favorite saves go to AppRepository on the RxJava 1 io scheduler or,
 * where a login flag says so, to the server through DataSource; results come back on the main
 * thread, where red points are recorded through redPointNetOrLocal and RxBus events are posted.
 * Coins, daily totals and several VIP flags live in SharedPreferences keys that the add, spend and
 * is-VIP methods read and rewrite together, so the is-VIP checks also expire flags and reset the
 * daily total as side effects.
 */
package play.young.radio.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.dalrorio.mintubeapp.event.RecentChangeEvent;
import com.dalrorio.mintubeapp.event.ShowPlayerEvent;
import com.dalrorio.mintubeapp.utils.RxBus;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.schabi.newpipe.extractor.stream.StreamInfo;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.AppRepository;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.CheckStatusBean;
import play.young.radio.data.bean.CommonBeans;
import play.young.radio.data.bean.CreateListBeans;
import play.young.radio.data.bean.ECloudLogin;
import play.young.radio.data.bean.FavYtbChannel;
import play.young.radio.data.bean.FavYtbChannelPl;
import play.young.radio.data.bean.FavYtbPlayList;
import play.young.radio.data.bean.HomeNewBean;
import play.young.radio.data.bean.LocalPlayListBean2;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.RedPointBean;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.bean.YoutubeBean1;
import play.young.radio.data.bean.YoutubeBean2;
import play.young.radio.data.event.ICallback;
import play.young.radio.data.event.PlayListUpdatedEvent;
import play.young.radio.data.newnet.ApiCallback2;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.ui.activity.PlayingActivity;
import play.young.radio.ui.dialogs.RateStarDialog;
import play.young.radio.ui.widget.AddCustomDialog;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every member except setListener is static, so callers use the class without creating an
 * instance.
 */
public class ShareUtils {
    /**
     * The invite messages built by getTwitterUrl, getInstagramUrl, getFbMsg, shareToSms and
     * shareToEmail all end with this link, placed after the formatted invite text.
     */
    public static final String SHARE_URL = "https://at.umeng.com/onelink/Dq8Xvy";
    /**
     * Prefix for per-video links: shareToFacebook, playerShareToSms and shareToEmailPlayer append
     * the video id to it as-is, with no encoding.
     */
    public static final String url_player = "http://share.example/?videoid=";
    private static Dialog dialogsign;
    /**
     * Evaluated once during class initialization, the first time any ShareUtils member is used, so
     * resources must be readable through UiUtils by then.
     */
    private static final String YOUR_APP_ID =
            UiUtils.getString(R.string.facebook_app_id);
    private static final int SHARE_TO_MESSENGER_REQUEST_CODE = 1;
    private static final int PROTOCOL_VERSION = 20150314;
    private static final String EXTRA_PROTOCOL_VERSION =
            "com.facebook.orca.extra.PROTOCOL_VERSION";
    private static final String EXTRA_APP_ID =
            "com.facebook.orca.extra.APPLICATION_ID";

    IFavPlayListCallBackListener listener;


    /**
     * youtube share to facebook
     *
     * @param activity
     * @param youtubeId
     */
    public static void shareToFacebook(Activity activity,
                                       CallbackManager callbackManager,
                                       String youtubeId,
                                       final IShareBackListener listener) {
        // The link is the url_player prefix followed directly by youtubeId, with no separator or
        // encoding added here.
        String url = url_player + youtubeId;
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build();


        // A null or finishing activity cannot host the dialog, so the method returns quietly and
        // the listener is never called on this path.
        if (activity == null || activity.isFinishing())


            return;
        ShareDialog shareDialog = new ShareDialog(activity);
        // The callbacks below fire only if the hosting activity forwards its activity results to
        // this same CallbackManager; otherwise neither success nor error reaches the listener.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

                if (listener != null) {
                    listener.onShareBackSuccess(true);
                }
            }

            // Cancelling is reported to no one: the listener hears only true on success and false
            // on error.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

                if (listener != null) {
                    listener.onShareBackSuccess(false);
                }
            }
        });
        shareDialog.show(content);


    }

    /**
     * Same flow as shareToFacebook, but the caller supplies the whole link, and an error also
     * shows the share_to_fb_failed toast after telling the listener false.
     */
    public static void shareToFacebookUrl(Activity activity,
                                          CallbackManager callbackManager,
                                          String url,
                                          final IShareBackListener listener) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build();
        if (activity == null || activity.isFinishing())


            return;
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

                if (listener != null) {
                    listener.onShareBackSuccess(true);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

                if (listener != null) {
                    listener.onShareBackSuccess(false);
                }
                ToastUtil.showToast(activity,activity.getString(R.string.share_to_fb_failed));
            }
        });
        shareDialog.show(content);
    }

    /**
     * Opens the create-playlist dialog. isLogin picks where the playlist goes: when false it is
     * saved locally through savePlayList, with currentSize passed along; when true it is created
     * on the server and callback receives the reply. callback is used only on the logged-in path.
     */
    public static void showAddDialog(final boolean isLogin, final Context context,
                                     final int currentSize,
                                     final ICallback<CreateListBeans> callback) {
        final AddCustomDialog dialog = new AddCustomDialog(context);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = (EditText) dialog.getEditText();
                // Trimmed before the length test, so a name made only of spaces counts as empty
                // and nothing is created.
                String name = editText.getText().toString().trim();
                // Not logged in: a non-empty name becomes a non-favorite local playlist; both
                // outcomes report a PointEvent whose third argument is 2 for a non-empty name and
                // 1 for an empty one.
                if (!isLogin) {
                    if (name.length() > 0) {
                        PlayList playList = new PlayList();
                        playList.favorite = false;
                        playList.name = name;
                        savePlayList(currentSize, context, playList);

                        PointEvent.youngtunes_createnew_cl("2", "1", "2", name);
                    } else {

                        PointEvent.youngtunes_createnew_cl("2", "1", "1", name);
                    }
                } else {
                    // Logged in with an empty name: nothing is created and nothing is reported,
                    // yet the dialog still closes below.
                    if (name.length() > 0) {
                        userCreatePlaylist(context, name + "", callback);
                    }
                }

                // Dismissed on every path, so an empty name closes the dialog instead of asking
                // again.
                dialog.dismiss();

            }
        });

        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button reports its own PointEvent code with an empty name before
                // closing.
                PointEvent.youngtunes_createnew_cl("2", "2", "1", "");

                dialog.dismiss();
            }
        });
        dialog.show();
        // Reported when the dialog is shown, before and independent of which button is later
        // pressed.
        PointEvent.youngtunes_createnew_sh("1");

    }

    private static void userCreatePlaylist(final Context context,
                                           final String name,
                                           ICallback<CreateListBeans> callback) {

        DataSource.userCreatePlaylist(name, callback);
    }

    /**
     * Writes the playlist through AppRepository on the io scheduler and handles the result on the
     * main thread; an error is dropped without any message to the user.
     */
    private static void savePlayList(final int currentSize, final Context context, final PlayList playList) {
        AppRepository.getInstance().create(playList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlayList>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PlayList pList) {

                        // The event wraps the argument playList, not pList emitted by the
                        // repository.
                        RxBus.getInstance().post(new LocalPlayListBean2(playList));

                        if (currentSize == 0 && (currentSize + 1) % 2 == 0) {
                            isShowOrNot(context, String.format(context.getString(R.string.create_playlists), currentSize + 1),
                                    R.string.tip_to_login ,ECloudLogin.CREATE_PLAYLISTS);
                        }
                    }
                });
    }

    /**
     * 云轨迹相关的提示
     *
     * @param context
     * @param title
     * @param resmsg
     */
    public static void isShowOrNot(final Context context, String title, int resmsg, final ECloudLogin elogin) {
        // Fetches per-page statuses from the server and looks for the entry whose page text equals
        // elogin.getType() as a string; an unsuccessful reply, a null body, or null or empty data
        // ends the call early.
        DataSource.checkStatus(new ICallback<CheckStatusBean>() {
            @Override
            public void onResponse(Call<CheckStatusBean> call, Response<CheckStatusBean> response) {
                super.onResponse(call, response);
                if (!(response.isSuccessful()) || response.body() == null || response.body().getData() == null
                        || response.body().getData().size() <= 0) {
                    return;
                }
                List<CheckStatusBean.DataBean> dataBean = response.body().getData();
                int page = elogin.getType();
                // The search stops at the first matching page, so any later entry with the same
                // page is never examined.
                for (int i = 0; i < dataBean.size(); i++) {
                    if (dataBean.get(i).getPage().equals(String.valueOf(page))) {
                        dataBean.get(i).getStatus();
                        return;
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckStatusBean> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Inserts either all songs of mplayList, when it is not null, or the single song at the head
     * of playList, saves it, then reports the added songs to the server through saveRegId. When
     * both are given, playList receives mplayList's songs but only song is reported.
     */
    public static void addSongToPlayList(final Context context,
                                         PlayList mplayList,
                                         final SongList song,
                                         final PlayList playList) {
        // The favorite mark is put on the song object before insertion, so a song added to a
        // favorite list is stored as favorite; song may be null when mplayList supplies the songs.
        if (playList.favorite && song != null) {
            song.favorite = true;
        }

        if (mplayList != null) {
            playList.addSong(mplayList.songs, 0);
        } else {
            playList.addSong(song, 0);
        }

        // update runs on the io scheduler, but onStart below is called at subscribe time on the
        // calling thread, so the red point is recorded before the save has finished and whether or
        // not it succeeds.
        AppRepository.getInstance().update(playList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlayList>() {
                    @Override
                    public void onStart() {
                        // isnet false marks the red point as local; albumId and name are turned
                        // into text with + "", so a null name is stored as the text null.
                        redPointNetOrLocal(playList.albumId + "", playList.name + "", false,
                                true);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PlayList playList) {
                        RxBus.getInstance().post(new PlayListUpdatedEvent(playList, song));
                        // Fallback text, used when the emitted playlist is null or has an empty
                        // name.
                        String save = "Save success.";
                        if (playList != null && !TextUtils.isEmpty(playList.name)) {
                            save = UiUtils.getString(R.string.save_to_success, playList.name);
                        }
                        ToastUtil.showToast(context, save);
                        // With no single song, each non-null song of mplayList is reported by its
                        // own request: a list of three songs sends three requests, and null
                        // entries are skipped.
                        if (song == null && mplayList != null && mplayList.songs != null && mplayList.songs.size() > 0) {
                            for (int m = 0; m < mplayList.songs.size(); m++) {
                                SongList song = mplayList.songs.get(m);
                                if (song != null) {
                                    // Flag 3, id "0" and the name MyFavorite are the same for
                                    // every song reported here, whatever playlist was the target.
                                    saveRegId(3, "0",
                                            "MyFavorite",
                                            song.getId() + "",
                                            song.getYoutube_id() + "");
                                }
                            }

                        } else if (song != null) {
                            saveRegId(3, "0",
                                    "MyFavorite",
                                    song.getId() + "",
                                    song.getYoutube_id() + "");
                        }

                    }
                });

    }

    /**
     * Reports one song-to-playlist pairing to the server along with the push registration id
     * stored under JPUSH_REGID. Without a stored id nothing is sent; the reply is only written to
     * the log.
     */
    private static void saveRegId(int flag, String pl_id,
                                  String pl_name,
                                  String songid, String youtubeId) {

        String regid = SharedPreferencesUtil.getString(App.getInstance().getApplicationContext(), "JPUSH_REGID", "");
        if (TextUtils.isEmpty(regid)) {
            return;
        }

        LogUtil.d("saveRegId", "=onSuccess" +
                "=params=[" + "regid:" + regid +
                "; pl_name=" + pl_name +
                "; pl_id=" + pl_id +
                "; songid=" + songid +
                "; youtubeId=" + youtubeId + "]");

        // Every argument is forced into text with + "", so a null id is sent as the text null
        // rather than left out.
        addSubscription(
                RequestSources.saveRagidAndPlaylist(flag,
                        regid, pl_name + "",
                        pl_id + "",
                        songid + "",
                        youtubeId + ""), new ApiCallback2<CommonBeans>() {
                    @Override
                    public void onSuccess(CommonBeans model) {
                        LogUtil.d("saveRegId", "=onSuccess" +
                                "=" + model.getStatus() +
                                "=" + model.getMsg());
                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtil.d("saveRegId", "=onFailure" +
                                "=" + msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * RxJava 2 form of the io-then-main pattern used with RxJava 1 elsewhere in this class: the
     * Flowable runs on the io scheduler and the subscriber is called on the main thread. Nothing
     * is returned, so cancelling is possible only through the Subscription the subscriber
     * receives.
     */
    public static <T> void addSubscription(Flowable<T> flowable, org.reactivestreams.Subscriber<T> subscriber) {
        flowable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Returns the current song's id alone when one is given; otherwise joins the playlist's song
     * ids with commas, so ids 5, 7 and 9 give 5,7,9 and an empty song list gives an empty string.
     * When currentSong is null, playList and its songs must be non-null, since the buffer is
     * created only in that case.
     */
    public static String songOrPlayListToSongIds(SongList currentSong, PlayList playList) {
        String s = "";
        if (currentSong != null) {
            s = currentSong.getId() + "";
        } else {
            StringBuffer sbf = null;
            if (playList != null && playList.songs != null) {
                sbf = new StringBuffer();
                for (int i = 0; i < playList.songs.size(); i++) {
                    // A comma goes before every id except the first, so the result has no leading
                    // or trailing separator.
                    if (i!=0){
                        sbf.append(","+(playList.songs.get(i).getId() + ""));
                    }else{
                        sbf.append(""+(playList.songs.get(i).getId() + ""));
                    }
                }
            }
            s = sbf.toString();
        }
        return s;

    }

    /**
     * Same comma join over a plain list: ids 1 and 2 give 1,2. songs must be non-null, since the
     * buffer exists only in that case.
     */
    public static String songOrPlayListToSongIds(List<SongList> songs) {
        StringBuffer sbf = null;
        if (songs != null && songs != null) {
            sbf = new StringBuffer();
            for (int i = 0; i < songs.size(); i++) {
                if (i!=0){
                    sbf.append(","+(songs.get(i).getId() + ""));
                }else{
                    sbf.append(""+(songs.get(i).getId() + ""));
                }
            }
        }
        return sbf.toString();

    }

    /**
     * YouTube-id form of songOrPlayListToSongIds with the same preconditions. A null current-song
     * id is returned as null, while a null id inside the list is appended as the text null,
     * because StringBuffer.append writes a null String that way.
     */
    public static String songOrPlayListToYoutubeIds(SongList currentSong, PlayList playList) {
        String s = "";
        if (currentSong != null) {
            s = currentSong.getYoutube_id();
        } else {
            StringBuffer sbf = null;
            if (playList != null && playList.songs != null) {
                sbf = new StringBuffer();
                for (int i = 0; i < playList.songs.size(); i++) {
                    if (i!=0){
                        sbf.append(","+( playList.songs.get(i).getYoutube_id()));
                    }else{
                        sbf.append(playList.songs.get(i).getYoutube_id());
                    }
                }
            }
            s = sbf.toString();
        }
        return s;

    }


    /**
     * Reads a colon-separated duration from right to left, weighting each part by a power of 60:
     * 1:02:03 gives 3 + 2*60 + 1*3600 = 3723, and 4:05 gives 245. Null or empty input returns 0; a
     * part that is not an integer makes Integer.valueOf throw NumberFormatException.
     */
    public static long timeToSeconds(final String time) {
        if (time == null || TextUtils.isEmpty(time)) {
            return 0;
        } else {
            String[] args = time.split(":");
            D.log(Arrays.toString(args));

            long seconds = 0;

            for (int i = args.length - 1; i >= 0; --i) {
                D.log(args[i]);
                // The exponent is the part's distance from the last part; Math.pow yields a
                // double, so the product is cast back to long before it is added.
                seconds += (long) (Integer.valueOf(args[i]) * Math.pow(60, args.length - 1 - i));
                D.log(seconds + "-->");
            }

            return seconds;
        }
    }

    /**
     * 转换
     *
     * @param infoBeens
     * @return
     */
    public static ArrayList<SongList> songInfoToSongList(List<HomeNewBean.DataBean.SongsInfoBean> infoBeens) {
        // Null input gives null rather than an empty list, so callers must check. Each getter
        // value is turned into text with "" +, so a null field becomes the text null and a numeric
        // order becomes its digits.
        ArrayList<SongList> list = null;
        if (infoBeens != null) {
            list = new ArrayList<>();
            for (int i = 0; i < infoBeens.size(); i++) {
                HomeNewBean.DataBean.SongsInfoBean bean = infoBeens.get(i);
                SongList songList = new SongList(
                        "" + bean.getSong_name(),
                        "" + bean.getAlbum_name(),
                        "" + bean.getOrder(),
                        "" + bean.getArtist_name(),
                        "" + bean.getYoutube_id());

                list.add(songList);
            }
        }
        return list;
    }

    /**
     * Single-bean form with the same text conversion: a null bean gives null.
     */
    public static SongList songInfoToSongList(HomeNewBean.DataBean.SongsInfoBean bean){
        SongList songList = null;
        if (bean != null) {
            songList = new SongList(
                    "" + bean.getSong_name(),
                    "" + bean.getAlbum_name(),
                    "" + bean.getOrder(),
                    "" + bean.getArtist_name(),
                    "" + bean.getYoutube_id());

        }
        return songList;
    }

    /**
     * 转换
     *
     * @param songList
     * @return
     */
    public static HomeNewBean.DataBean.SongsInfoBean songListToSongInfo(SongList songList) {
        HomeNewBean.DataBean.SongsInfoBean songinfo = null;
        // Text fields are copied directly; order and duration are parsed inside one try, so if
        // order fails to parse, length is left unset as well, and the bean is still returned with
        // the error only printed.
        if (songList != null) {
            songinfo = new HomeNewBean.DataBean.SongsInfoBean();
            songinfo.setAlbum_name(songList.getAlbum_name());
            songinfo.setArtist_name(songList.getArtist_name());
            songinfo.setId(songList.getId());
            songinfo.setSong_name(songList.getSong_name());
            songinfo.setYoutube_id(songList.getYoutube_id());
            try {
                songinfo.setOrder(Integer.valueOf(songList.getOrder()));
                songinfo.setLength(Integer.valueOf(songList.getDuration()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return songinfo;
    }

    /**
     * A null list gives null; a null element maps to a null entry, so positions stay aligned with
     * the input.
     */
    public static List<HomeNewBean.DataBean.SongsInfoBean> songsToInfos(List<SongList> songLists) {
        List<HomeNewBean.DataBean.SongsInfoBean> list = null;
        if (songLists != null) {
            list = new ArrayList<>();
            for (int i = 0; i < songLists.size(); i++) {
                list.add(songListToSongInfo(songLists.get(i)));
            }
        }
        return list;
    }


    /**
     * Removes, in place, every item whose type is not compact_video and returns the same list
     * object. Stepping i back after a removal makes the element that shifted into slot i get
     * checked too: for types a, a, compact_video both a items go. There is no catch, so an item
     * with a null type ends the call with NullPointerException.
     */
    public static List<YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean> filterBeans
            (List<YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean> data) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (!data.get(i).getItem_type().equals("compact_video")) {
                    data.remove(i);
                    i--;
                }
            }
        }
        return data;
    }

    public static List<YoutubeBean2.ContentBean.ContinuationContentsBean.ContentsBean> filterBeans2
            (List<YoutubeBean2.ContentBean.ContinuationContentsBean.ContentsBean> data) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // A failing item is logged and kept, and the loop continues, so an item with a
                // null type stays in the result.
                try {
                    if (!data.get(i).getItem_type().equals("compact_video")) {
                        data.remove(i);
                        i--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return data;
    }

    /**
     * 数据结构一样，不通类型需要转化一下
     *
     * @param data2
     * @return
     */
    public static List<YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean> switchData(
            List<YoutubeBean2.ContentBean.ContinuationContentsBean.ContentsBean> data2) {
        // Copies each continuation item into the search-result bean shape, keeping only the first
        // run of length, title, short byline and view count, plus the thumbnail url and encrypted
        // id. An item missing any of these, or with an empty runs list, throws inside the try and
        // is left out, so the result can be shorter than the input. Null or empty input gives
        // null.
        List<YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean> datas = null;
        if (data2 != null && data2.size() > 0) {
            datas = new ArrayList<>();
            for (int i = 0; i < data2.size(); i++) {
                try {
                    YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean data = new
                            YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean();
                    YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean.LengthBean lb
                            = new YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean.LengthBean();
                    YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean.LengthBean.RunsBeanXXXXXXXX
                            run = new YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean
                            .LengthBean.RunsBeanXXXXXXXX();
                    // Each target field gets a fresh one-element runs list holding only the copied
                    // text; any other runs of the source item are dropped.
                    run.setText(data2.get(i).getLength().getRuns().get(0).getText());
                    ArrayList<YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean.LengthBean.RunsBeanXXXXXXXX>
                            ra = new ArrayList<>(1);
                    ra.add(run);
                    lb.setRuns(ra);
                    data.setLength(lb);
                    YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean.TitleBeanXX tb
                            = new YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean.TitleBeanXX();
                    YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean.TitleBeanXX
                            .RunsBeanXXXX rutb = new YoutubeBean1.ContentBean
                            .SearchResultsBean.ContentsBean.TitleBeanXX.RunsBeanXXXX();
                    rutb.setText(data2.get(i).getTitle().getRuns().get(0).getText());
                    ArrayList<YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean
                            .TitleBeanXX.RunsBeanXXXX> rua = new ArrayList<>(1);
                    rua.add(rutb);
                    tb.setRuns(rua);
                    data.setTitle(tb);


                    //Short_byline
                    YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean.ShortBylineBean
                            sbb = new YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean.ShortBylineBean();
                    YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean.ShortBylineBean
                            .RunsBeanXXXXXX rbxxxxxx = new YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean.ShortBylineBean.RunsBeanXXXXXX();
                    rbxxxxxx.setText(data2.get(i).getShort_byline().getRuns().get(0).getText());
                    ArrayList<YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean.ShortBylineBean
                            .RunsBeanXXXXXX> arxxl = new ArrayList<>(1);
                    arxxl.add(rbxxxxxx);
                    sbb.setRuns(arxxl);
                    data.setShort_byline(sbb);

                    //ViewCountBean

                    YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean.ViewCountBean
                            vcb = new YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean.ViewCountBean();
                    YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean.ViewCountBean
                            .RunsBeanXXXXXXX vcbrb = new YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean
                            .ViewCountBean.RunsBeanXXXXXXX();
                    vcbrb.setText(data2.get(i).getView_count().getRuns().get(0).getText());
                    ArrayList<YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean.ViewCountBean
                            .RunsBeanXXXXXXX> aal = new ArrayList<>(1);
                    aal.add(vcbrb);
                    vcb.setRuns(aal);
                    data.setView_count(vcb);
                    //ThumbnailInfo

                    YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean.ThumbnailInfoBean
                            tib = new YoutubeBean1.ContentBean.SearchResultsBean.ContentsBean.ThumbnailInfoBean();
                    tib.setUrl(data2.get(i).getThumbnail_info().getUrl());
                    data.setThumbnail_info(tib);
                    data.setEncrypted_id(data2.get(i).getEncrypted_id());


                    // The bean is added only after every field was copied, so a partly built bean
                    // never reaches the result.
                    datas.add(data);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        return datas;
    }

    /**
     * Rebuilds a form request's parameters as name=value pairs joined by &, using the names and
     * values as already encoded in the body: fields a=1 and b=2 give a=1&b=2. A body that is not a
     * FormBody, or no body at all, gives an empty string.
     */
    public static String getReqParams(Call call) {
        StringBuffer sbf = new StringBuffer();
        RequestBody body = call.request().body();
        if (body instanceof FormBody) {
            FormBody bd = (FormBody) body;
            for (int i = 0; i < bd.size(); i++) {
                if (i != 0) {
                    sbf.append("&");
                }
                sbf.append(bd.encodedName(i) + "=" + bd.encodedValue(i));
            }
        }

        return sbf.toString();
    }

    public static String getChannelName() {
        // Read through SPUtil rather than SharedPreferencesUtil; an empty string comes back when
        // no channel name was ever stored.
        String channel = (String) SPUtil.getData(App.getInstance().getApplicationContext(), "CHANNEL_NAME", "");
        return channel;
    }

    //<editor-fold desc="in login state or not in login state, collection lists and channels">

    /**
     * 分为收藏单个list还是channel
     *
     * @param context
     * @param isPlayList true 表示list
     */
    public static void favPlayListOrChannel(final Context context, final boolean isPlayList,
                                            String playListId, String url,
                                            String title) {
        // The empty string selects the overload taking channelId, which passes a null listener on;
        // a String cannot match the listener parameter.
        favPlayListOrChannel(context, isPlayList, playListId, url, title, "");
    }

    /**
     * 分为收藏单个list还是channel
     *
     * @param context
     * @param isPlayList true 表示list
     */
    public static void favPlayListOrChannel(final Context context, final boolean isPlayList,
                                            String playListId, String url,
                                            String title, IFavPlayListCallBackListener listener) {
        // Passes an empty channelId, so a channel saved locally through this overload is stored
        // with that empty id.
        favPlayListOrChannel(context,isPlayList,playListId,url,title,"",listener);
    }
    /**
     * 分为收藏单个list还是channel
     *
     * @param context
     * @param isPlayList true 表示list
     */
    public static void favPlayListOrChannel(final Context context, final boolean isPlayList,
                                            String playListId, String url,
                                            String title, String channelId, IFavPlayListCallBackListener listener) {
        // Login state comes from App.mACache and chooses the storage: the local database when
        // false, the server when true.
        boolean isLogin = App.mACache.get("IS_LOGIN", false);
        // The red point is recorded before the save starts and whatever its outcome; the login
        // flag is passed as the isnet value.
        redPointNetOrLocal(playListId, title, isLogin, true);
        if (!isLogin) {
            if (isPlayList) {
                FavYtbPlayList playList = new FavYtbPlayList();
                playList.setPlaylistId(playListId);
                playList.setUrl(url);
                playList.setTitle(title);
                // Local playlist save: a success toast on completion, the listener told true for
                // each emitted list and false on error, with the error message shown as a toast.
                AppRepository.getInstance().insertFavYtbPlayList(playList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<FavYtbPlayList>>() {
                            @Override
                            public void onCompleted() {
                                ToastUtil.showToast(context,
                                        context.getResources().getString(R.string.save_ytb_playlist_success));
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(context, e.getMessage());
                                if(listener != null){
                                    listener.onFavYtbPlayList(false);
                                }
                            }

                            @Override
                            public void onNext(List<FavYtbPlayList> favYtbPlayLists) {
                                if(listener != null){
                                    listener.onFavYtbPlayList(true);
                                }
                            }
                        });
            } else {
                FavYtbChannel channel = new FavYtbChannel();
                channel.setPlaylistId(playListId);
                channel.setUrl(url);
                channel.setTitle(title);
                channel.setChannelId(channelId);
                // The local channel save reports to no listener; only the toasts show the outcome.
                AppRepository.getInstance().insertFavYtbChannel(channel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<FavYtbChannel>>() {
                            @Override
                            public void onCompleted() {
                                ToastUtil.showToast(context,
                                        context.getResources().getString(R.string.save_ytb_channel_success));
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(context, e.getMessage());
                            }

                            @Override
                            public void onNext(List<FavYtbChannel> favYtbChannels) {

                            }
                        });
            }

        } else {
            // Server path: type 7 for a playlist, 8 for a channel. The listener is never called
            // here; outcomes appear only as toasts, and a reply that is not 2xx or has a null body
            // shows nothing.
            DataSource.favYtbPlOrChannel(playListId, url, title,
                    isPlayList ? 7 : 8,
                    new ICallback<FavYtbChannelPl>() {
                        @Override
                        public void onResponse(Call<FavYtbChannelPl> call, Response<FavYtbChannelPl> response) {
                            super.onResponse(call, response);
                            if (response.isSuccessful()) {
                                FavYtbChannelPl ytbChannelPl = response.body();
                                if (ytbChannelPl != null) {
                                    // Status 200 means saved, 201 means already saved, and any
                                    // other status means failed; only 200 posts
                                    // FAV_OR_UNFAV_PLAYLIST on RxBus.
                                    if (ytbChannelPl.getStatus() == 200) {
                                        RxBus.getInstance().post("FAV_OR_UNFAV_PLAYLIST");
                                        if (isPlayList){
                                            ToastUtil.showToast(context,
                                                    context.getResources().getString(R.string.save_ytb_playlist_success));
                                        }else{
                                            ToastUtil.showToast(context,
                                                    context.getResources().getString(R.string.save_ytb_channel_success));
                                        }

                                    } else if(ytbChannelPl.getStatus() == 201) {
                                        if (isPlayList){
                                            ToastUtil.showToast(context,
                                                    context.getResources().getString(R.string.already_save_ytb_playlist));
                                        }else{
                                            ToastUtil.showToast(context,
                                                    context.getResources().getString(R.string.already_save_ytb_channel));
                                        }
                                    } else{
                                        if (isPlayList){
                                            ToastUtil.showToast(context,
                                                    context.getResources().getString(R.string.save_ytb_playlist_failed));
                                        }else{
                                            ToastUtil.showToast(context,
                                                    context.getResources().getString(R.string.save_ytb_channel_failed));
                                        }
                                    }

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<FavYtbChannelPl> call, Throwable t) {
                            // A network or parsing failure shows the same failed toast as a
                            // non-200, non-201 status.
                            super.onFailure(call, t);
                            if(isPlayList){
                                ToastUtil.showToast(context,
                                        context.getResources().getString(R.string.save_ytb_playlist_failed));
                            }else{
                                ToastUtil.showToast(context,
                                        context.getResources().getString(R.string.save_ytb_channel_failed));
                            }

                        }
                    });
        }
    }

    public static void favPlayListOrChannel(final Context context, final boolean isPlayList,
                                            String playListId, String url,
                                            String title, String channelId) {
        // Null listener: callers of this overload learn the outcome only through toasts.
        favPlayListOrChannel(context, isPlayList, playListId, url, title, channelId, null);
    }
    //</editor-fold>

    public void setListener(IFavPlayListCallBackListener listener) {
        this.listener = listener;
    }

    /**
     * 保存红点状态并通知刷新
     *
     * @param playlistid
     * @param plName
     * @param isnet
     * @param hasPoint
     */
    public static void redPointNetOrLocal(String playlistid, String plName,
                                          boolean isnet, boolean hasPoint) {
        // Saves a RedPointBean built from the given id, name and flags with insertOrUpdate, then
        // announces it: RX_RED_POINT is posted for each emitted bean and again on completion,
        // where a REDPOINT broadcast is also sent, so a subscriber can receive the RxBus event
        // more than once per call. Errors are dropped.
        RedPointBean bean = new RedPointBean();
        bean.setHasPoint(hasPoint);
        bean.setPlaylistId(playlistid);
        bean.setPointName(plName);
        bean.setNet(isnet);
        AppRepository.getInstance().insertOrUpdate(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RedPointBean>() {
                    @Override
                    public void onCompleted() {
                        RxBus.getInstance().post("RX_RED_POINT");
                        App.getInstance().sendBroadcast(new Intent("play.young.radio.REDPOINT"));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RedPointBean pointBean) {
                        RxBus.getInstance().post("RX_RED_POINT");
                    }
                });
    }

    public static void caculateCoinsAdd(Context context, int coins) {
        // Adds coins to both the running total and today's total; with a total of 100, a day total
        // of 10 and 5 coins, the stored values become 105 and 15.
        int value = SharedPreferencesUtil.getInt(context, "CURRENT_COINS", 0);
        int todays = SharedPreferencesUtil.getInt(context, "TODAY_COINS", 0);
        value += coins;
        todays += coins;
        SharedPreferencesUtil.setInt(context, "CURRENT_COINS", value);
        SharedPreferencesUtil.setInt(context, "TODAY_COINS", todays);
        // TODAY_TIME is compared as text by isVipUser and isVipHumorUser, so stamping it with
        // today's date here stops their next call from resetting today's coins.
        String today = TimeUtils.getNoticeTime2(System.currentTimeMillis());
        SharedPreferencesUtil.setString(context, "TODAY_TIME", today);

        // Posted after all three values are written, so subscribers read the updated totals.
        RxBus.getInstance().post("REFRES_COINS");
    }

    public static int getRandomInt(int max, int min) {
        // nextInt(max) gives 0 to max-1, the modulo folds that into 0 to max-min, and min is then
        // added: with max 10 and min 5 the draws 0 to 9 become 5,6,7,8,9,10,5,6,7,8. max must be
        // positive, as Random.nextInt requires.
        Random random = new Random();
        int s = random.nextInt(max) % (max - min + 1) + min;
        return s;
    }

    public static boolean caculateCoinsExpend(Context context, int coins,
                                              boolean isVipExp, boolean isHumExp) {
        // Spends coins only when the balance covers them; otherwise nothing changes and false is
        // returned. A balance of 50 and a cost of 30 leave 20 and return true; a cost of 60
        // returns false with 50 kept.
        boolean success = false;
        int value = SharedPreferencesUtil.getInt(context, "CURRENT_COINS", 0);
        if (value >= coins) {
            value -= coins;
            SharedPreferencesUtil.setInt(context, "CURRENT_COINS", value);
            // A successful spend can start one timed perk: isVipExp wins when both flags are true,
            // and the start time written here is what isVipUser and isVipHumorUser measure expiry
            // from.
            if (isVipExp) {
                SharedPreferencesUtil.setBoolean(context, "VIP_GETED", true);
                SharedPreferencesUtil.setLong(context, "VIP_START_TIME", System.currentTimeMillis());
            } else if (isHumExp) {
                SharedPreferencesUtil.setBoolean(context, "HUMOR_GETED", true);
                SharedPreferencesUtil.setLong(context, "HUMOR_START_TIME", System.currentTimeMillis());
            }
            RxBus.getInstance().post("REFRES_COINS");
            success = true;
        }
        return success;
    }

    /**
     * 是不是VIP
     *
     * @param context
     * @return
     */
    public static boolean isVipUser(Context context) {
        // Every call also does daily upkeep: grants the first-gift coins once under GIVE_PRESENT,
        // resets today's coins when the stored date differs from today, and clears expired VIP and
        // humor flags. Only the VIP flag is returned, after its expiry check. A null context
        // returns false without touching preferences.
        boolean getVip = false;
        if (context == null) {
            return getVip;
        }
        String today = TimeUtils.getNoticeTime2(System.currentTimeMillis());
        boolean firstGive = SharedPreferencesUtil.getBoolean(context, "GIVE_PRESENT", false);
        if (!firstGive) {
            caculateCoinsAdd(context, UiUtils.getInteger(R.integer.first_give_coins));
            SharedPreferencesUtil.setBoolean(context, "GIVE_PRESENT", true);

        }

        SharedPreferencesUtil.getInt(context, "CURRENT_COINS", 0);
        SharedPreferencesUtil.getInt(context, "TODAY_COINS", 0);
        SharedPreferencesUtil.getBoolean(context, "RATE_5_STAR", false);
        getVip = SharedPreferencesUtil.getBoolean(context, "VIP_GETED", false);
        boolean getHumor = SharedPreferencesUtil.getBoolean(context, "HUMOR_GETED", false);
        // Defaulting to today means a first run with no stored date does not reset today's coins.
        String todayTime = SharedPreferencesUtil.getString(context, "TODAY_TIME", today);
        long vipStart = SharedPreferencesUtil.getLong(context, "VIP_START_TIME", 0);
        long humorStart = SharedPreferencesUtil.getLong(context, "HUMOR_START_TIME", 0);

        if (!todayTime.equals(today)) {
            //每天签到
            SharedPreferencesUtil.setString(context, "TODAY_TIME", today);
            SharedPreferencesUtil.setInt(context, "TODAY_COINS", 0);
        }
        if (getVip) {
            // Hours since the VIP start are compared with the vip_24_hours resource; reaching it
            // clears the stored flag and this call already returns false. With a limit of 24 and a
            // start 30 hours ago, the flag is cleared.
            long hours = TimeUtils.millisToHours(System.currentTimeMillis() - vipStart);
            if (hours >= UiUtils.getInteger(R.integer.vip_24_hours)) {
                SharedPreferencesUtil.setBoolean(context, "VIP_GETED", false);
                getVip = false;
            }
        }

        if (getHumor) {
            long hours = TimeUtils.millisToHours(System.currentTimeMillis() - humorStart);
            // The humor flag is expired here too, though this method returns the VIP state;
            // clearing it in storage is all that happens.
            if (hours >= UiUtils.getInteger(R.integer.humor_hours)) {
                SharedPreferencesUtil.setBoolean(context, "HUMOR_GETED", false);
            }
        }

        return getVip;
    }

    /**
     * 是不是Humor VIP
     *
     * @param context
     * @return
     */
    public static boolean isVipHumorUser(Context context) {
        // Same upkeep as isVipUser, in the same order, but the humor flag is the value returned
        // after its expiry check, while an expired VIP flag is only cleared in storage.
        boolean getHumor = false;
        if (context == null) {
            return getHumor;
        }
        String today = TimeUtils.getNoticeTime2(System.currentTimeMillis());
        boolean firstGive = SharedPreferencesUtil.getBoolean(context, "GIVE_PRESENT", false);
        if (!firstGive) {
            caculateCoinsAdd(context, UiUtils.getInteger(R.integer.first_give_coins));
            SharedPreferencesUtil.setBoolean(context, "GIVE_PRESENT", true);
        }

        SharedPreferencesUtil.getInt(context, "CURRENT_COINS", 0);
        SharedPreferencesUtil.getInt(context, "TODAY_COINS", 0);
        SharedPreferencesUtil.getBoolean(context, "RATE_5_STAR", false);
        boolean getVip = SharedPreferencesUtil.getBoolean(context, "VIP_GETED", false);
        getHumor = SharedPreferencesUtil.getBoolean(context, "HUMOR_GETED", false);
        String todayTime = SharedPreferencesUtil.getString(context, "TODAY_TIME", today);
        long vipStart = SharedPreferencesUtil.getLong(context, "VIP_START_TIME", 0);
        long humorStart = SharedPreferencesUtil.getLong(context, "HUMOR_START_TIME", 0);

        if (!todayTime.equals(today)) {
            //每天签到
            SharedPreferencesUtil.setString(context, "TODAY_TIME", today);
            SharedPreferencesUtil.setInt(context, "TODAY_COINS", 0);
        }

        if (getVip) {
            long hours = TimeUtils.millisToHours(System.currentTimeMillis() - vipStart);
            if (hours >= UiUtils.getInteger(R.integer.vip_24_hours)) {
                SharedPreferencesUtil.setBoolean(context, "VIP_GETED", false);

            }
        }

        if (getHumor) {
            long hours = TimeUtils.millisToHours(System.currentTimeMillis() - humorStart);
            if (hours >= UiUtils.getInteger(R.integer.humor_hours)) {
                SharedPreferencesUtil.setBoolean(context, "HUMOR_GETED", false);
                // Set to false in this call as well as in storage, so an expired humor perk
                // returns false right away.
                getHumor = false;
            }
        }

        return getHumor;
    }

    public static void adjustRate(final Context context) {
        // A finishing activity cannot show the rating dialog, so nothing is scheduled for it.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // A missing install time reads as 0, so the elapsed-time test below passes at once for
        // such a user.
        long firstinstalltime = (long) SPUtil.getData(context, "FIRST_INSTALL_TIME", 0l);
        int opentimes = (int) SPUtil.getData(context, "OPEN_TIMES", 0);

        boolean alreadyshow = (boolean) SPUtil.getData(context, "ALREADY_SHOW", false);
        // The dialog is offered only when more than 72 hours (259,200,000 ms) have passed since
        // install, the app was opened at least 10 times, and it was never shown before.
        if ((System.currentTimeMillis() - firstinstalltime) > 72L * 60 * 60 * 1000 &&
                opentimes >= 10 && !alreadyshow) {

            // The dialog appears after a 2000 ms delay; the install, open-count and shown
            // conditions are not checked again when the timer fires, only the finishing state is.
            RxTimerUtil.timer(2000, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {

                    RateStarDialog dialog = new RateStarDialog(context);
                    if (dialog == null || dialog.isShowing()) {
                        return;
                    }

                    // Marked as shown before the finishing check below, so if the activity closes
                    // during the delay the dialog is never shown and is still not offered again.
                    SPUtil.saveData(context, "ALREADY_SHOW", true);
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        return;
                    }
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Dismissal stops RxTimerUtil's timer and, when the host is the player
                            // screen, posts ShowPlayerEvent on RxBus.
                            RxTimerUtil.cancel();
                            if (context instanceof PlayingActivity) {
                                RxBus.getInstance().post(new ShowPlayerEvent());
                            }
                        }
                    });
                    dialog.show();
                }
            });
        }

    }

    public static void shareToTwitter(Context context, String msg) {
        // The composer opens prefilled with msg; nothing reports whether a tweet was actually
        // sent.
        final TweetComposer.Builder builder = new TweetComposer.Builder(context)
                .text(msg);
        builder.show();
    }

    public static String getTwitterUrl(String code) {
        // Invite text formatted with the code, then a space, a newline and a space, then
        // SHARE_URL; getFbMsg builds the identical string.
        return UiUtils.getString(R.string.invite_share_code,code)
                +" \n "+ ShareUtils.SHARE_URL;
    }

    public static String getInstagramUrl(String code) {
        // Same text as getTwitterUrl with the instagram_scope resource appended straight after the
        // link, with no separator.
        return UiUtils.getString(R.string.invite_share_code,code)
                +" \n "+ ShareUtils.SHARE_URL+UiUtils.getString(R.string.instagram_scope);
    }

    public static String getFbMsg(String code){
        return UiUtils.getString(R.string.invite_share_code,code)
                +" \n "+ ShareUtils.SHARE_URL;
    }

    /**
     * The argument is used as a package name: true when PackageManager finds that package, false
     * when it throws NameNotFoundException.
     */
    public static boolean isAppInstalled(String uri) {
        PackageManager pm = App.getInstance().getApplicationContext().getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


    public static void shareToMessenger(Activity activity, String desc) {
        // Sends desc as plain text straight to the package checked here, bypassing the chooser;
        // when that package is missing only a toast appears.
        final boolean hasMessengerInstalled = isAppInstalled("com.facebook.orca");
        if (!hasMessengerInstalled) {
            ToastUtil.showToast(activity, UiUtils.getString(R.string.msm_not_install));
        } else {
            String mimeType = "text/plain";
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage("com.facebook.orca");
            intent.setType(mimeType);
            intent.putExtra(Intent.EXTRA_TEXT, desc);
            activity.startActivity(intent);
        }
    }

    public static void shareToSms(Context context , String code) {
        // The same invite text that getTwitterUrl and getFbMsg build for the code.
        String SHARE_SMS_URL = UiUtils.getString(R.string.invite_share_code,code)
                + " \n " + ShareUtils.SHARE_URL;
        // From API 19, ACTION_SEND is aimed at the default SMS app when one exists. Otherwise any
        // app accepting text/plain may receive it. Older releases use the mms-sms VIEW type. Both
        // forms carry the text in the sms_body extra, and ACTION_SEND also in EXTRA_TEXT.
        if (Build.VERSION.SDK_INT >= 19) {
            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra("sms_body", SHARE_SMS_URL);
            sendIntent.putExtra(Intent.EXTRA_TEXT, SHARE_SMS_URL);
            sendIntent.setType("text/plain");

            if (defaultSmsPackageName != null) {
                sendIntent.setPackage(defaultSmsPackageName);
            }
            context.startActivity(sendIntent);
        } else {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra("sms_body",  SHARE_SMS_URL);
            sendIntent.setType("vnd.android-dir/mms-sms");
            context.startActivity(sendIntent);
        }

    }

    public static void playerShareToSms(Context context,String youtubeId) {
        // Per-video form of shareToSms: the text is url_player plus youtubeId, and on the
        // ACTION_SEND path it is carried only in sms_body, without EXTRA_TEXT.
        String SHARE_SMS_URL = url_player + youtubeId;
        if (Build.VERSION.SDK_INT >= 19) {
            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra("sms_body", SHARE_SMS_URL);
            sendIntent.setType("text/plain");

            if (defaultSmsPackageName != null){
                sendIntent.setPackage(defaultSmsPackageName);
            }
            context.startActivity(sendIntent);
        } else{
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra("sms_body",  SHARE_SMS_URL);
            sendIntent.setType("vnd.android-dir/mms-sms");
            context.startActivity(sendIntent);
        }
    }

    public static void playerShareToSms2(Context context,String url) {
        // Same as playerShareToSms, except the caller supplies the whole link to send.
        String SHARE_SMS_URL = url;
        if (Build.VERSION.SDK_INT >= 19) {
            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra("sms_body", SHARE_SMS_URL);
            sendIntent.setType("text/plain");

            if (defaultSmsPackageName != null){
                sendIntent.setPackage(defaultSmsPackageName);
            }
            context.startActivity(sendIntent);
        } else{
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra("sms_body",  SHARE_SMS_URL);
            sendIntent.setType("vnd.android-dir/mms-sms");
            context.startActivity(sendIntent);
        }
    }

    public static void shareToEmail(Context context,String code) {

        // The chooser titled E-mail lists apps that accept an ACTION_SEND of type text/csv; the
        // body is the invite text and the subject comes from share_email_title.
        String SHARE_EMAIL_URL = UiUtils.getString(R.string.invite_share_code,code)+" \n " + SHARE_URL;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, "address");
        intent.putExtra(Intent.EXTRA_SUBJECT, UiUtils.getString(R.string.share_email_title));
        intent.putExtra(Intent.EXTRA_TEXT,  SHARE_EMAIL_URL);
        intent.setType("text/csv");
        context.startActivity(Intent.createChooser(intent, "E-mail"));
    }

    public static void shareToEmailPlayer(Context context,String youtubeId) {
        // Per-video email share: the body is url_player plus youtubeId, with the same subject and
        // chooser as shareToEmail.
        String SHARE_EMAIL_URL =  url_player + youtubeId;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, "address");
        intent.putExtra(Intent.EXTRA_SUBJECT, UiUtils.getString(R.string.share_email_title));
        intent.putExtra(Intent.EXTRA_TEXT,  SHARE_EMAIL_URL);
        intent.setType("text/csv");
        context.startActivity(Intent.createChooser(intent, "E-mail"));
    }

    public static void shareToEmailPlayerDesc(Context context,String url,String desc) {
        // The caller supplies both the link used as the body and desc used as the subject.
        String SHARE_EMAIL_URL =  url;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, "address");
        intent.putExtra(Intent.EXTRA_SUBJECT, desc);
        intent.putExtra(Intent.EXTRA_TEXT,  SHARE_EMAIL_URL);
        intent.setType("text/csv");
        context.startActivity(Intent.createChooser(intent, "E-mail"));
    }

    public static boolean isInviteUnlockDown(Context context) {

        // False when the flag was never stored.
        return SharedPreferencesUtil.getBoolean(context, "INVITED_ACTIVE_UNLOCK_DOWN", false);

    }


    public static void addToRecentPlay(StreamInfo info) {
        // Points DataSource.playList.playingIndex at the song whose YouTube id equals info.id,
        // copies the current song into DataSource.recentPlayList and posts RecentChangeEvent. The
        // loop does not stop at a match, so with duplicates the last one becomes current. Every
        // exception is swallowed, including a null DataSource.playList during the search, so
        // callers get no signal of failure.
        try {
            //找出当前song
            if (info != null && !TextUtils.isEmpty(info.id)) {
                for (int i = 0; i < DataSource.playList.songs.size(); i++) {
                    if (DataSource.playList.songs.get(i).getYoutube_id().
                            equals(info.id)) {
                        DataSource.playList.playingIndex=i;
                    }
                }
            }
            // If no song matched, playingIndex keeps its old value, and whatever song it points to
            // is still added to the recent list.
            if (DataSource.playList != null && DataSource.playList.getCurrentSong() != null &&
                    DataSource.recentPlayList != null &&
                    DataSource.playList.getCurrentSong() != null) {
                // A failing addSong is ignored, and RecentChangeEvent is posted anyway.
                try {
                    DataSource.recentPlayList.addSong(DataSource.playList.getCurrentSong());
                } catch (Exception e) {

                }
                RxBus.getInstance().post(new RecentChangeEvent());
            }
        } catch (Exception e) {

        }
    }

    /**
     *
     * @return https://i.ytimg.com/vi/C8WYhUskygk/hqdefault.jpg
     */
    public static String getUrlByYtbId(String youtubeId) {
        // A null id gives an empty string instead of a link containing null; any other id, empty
        // included, is inserted as-is.
        return youtubeId == null ? "" :
                "https://i.ytimg.com/vi/" + youtubeId + "/hqdefault.jpg";
    }

    public static void addVipTimeSelf(boolean isInvite,int inviteds) {

        // Extends timed VIP: sets GP_TIME_VIP, records a start time only when none is stored, and
        // adds to GP_TIME_VIP_HOURS either inviteds times vip_24_hours or, when not an invite, one
        // rate_get_1h grant. With vip_24_hours at 24, two invites add 48 hours to whatever was
        // stored.
        SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(),
                "GP_TIME_VIP", true);

        long startTime = SharedPreferencesUtil.getLong(App.getInstance().getApplicationContext(),
                "GP_TIME_VIP_START_TIME", 0);

        int hours = SharedPreferencesUtil.
                getInt(App.getInstance().getApplicationContext(), "GP_TIME_VIP_HOURS", 0);
        // Keeping the first start means a grant made while VIP is active lengthens it instead of
        // restarting the clock. Only vipTimeOut zeroes the start; isTimeVip does not, so after
        // expiry a new grant still counts from the old start.
        if (startTime == 0) {
            SharedPreferencesUtil.setLong(App.getInstance().getApplicationContext(),
                    "GP_TIME_VIP_START_TIME", System.currentTimeMillis());
        }
        if (isInvite){
            int addInvite = inviteds * UiUtils.getInteger(R.integer.vip_24_hours);
            hours += addInvite;
            SharedPreferencesUtil.setInt(App.getInstance().getApplicationContext(),
                    "GP_TIME_VIP_HOURS", hours);
        }else{
            int add = UiUtils.getInteger(R.integer.rate_get_1h);
            hours += add;
            SharedPreferencesUtil.setInt(App.getInstance().getApplicationContext(),
                    "GP_TIME_VIP_HOURS", hours);
        }
        RxBus.getInstance().post("GP_TIME_VIP_REFRESH");
    }

    public static void vipTimeOut() {
        // Clears all three GP_TIME_VIP entries and posts the refresh event; the next
        // addVipTimeSelf then starts a new period from the current time.
        SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(),
                "GP_TIME_VIP", false);
        SharedPreferencesUtil.setLong(App.getInstance().getApplicationContext(),
                "GP_TIME_VIP_START_TIME", 0);
        SharedPreferencesUtil.setInt(App.getInstance().getApplicationContext(),
                "GP_TIME_VIP_HOURS", 0);

        RxBus.getInstance().post("GP_TIME_VIP_REFRESH");
    }

    public static boolean isTimeVip() {
        boolean isVip = false;
        long start = SharedPreferencesUtil.getLong(App.getInstance().getApplicationContext(),
                "GP_TIME_VIP_START_TIME", 0);

        int hours = SharedPreferencesUtil.
                getInt(App.getInstance().getApplicationContext(), "GP_TIME_VIP_HOURS", 0);

        // The end time is the stored start plus TimeUtils.hourToMillis of the accumulated hours;
        // GP_TIME_VIP is rewritten on each call to match the result.
        long lastTime = TimeUtils.hourToMillis(hours) + start;
        if (System.currentTimeMillis() >= lastTime) {
            SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(),
                    "GP_TIME_VIP", false);
        } else {
            SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(),
                    "GP_TIME_VIP", true);
            isVip = true;
        }
        return isVip;
    }

    public static boolean isBuyVip() {
        return SharedPreferencesUtil.getBoolean(App.getInstance().getApplicationContext(),
                "GP_VIP_USER", false);
    }

    /**
     * 是不是VIP：已购买、限时VIP，或测试开关为0
     *
     * @return
     */
    public static boolean isVIP() {
        // SUPER_VIP_TEST defaults to 1; a stored 0 makes every user VIP. Because ||
        // short-circuits, isTimeVip, with its rewrite of GP_TIME_VIP, runs only when isBuyVip is
        // false.
        int open = (int) SPUtil.getData(UiUtils.getContext(), "SUPER_VIP_TEST", 1);
        boolean isVip = ShareUtils.isBuyVip() || ShareUtils.isTimeVip() || open == 0;
        return isVip;
    }


    /**
     * Receives true after a completed Facebook share and false on error; cancelling is not
     * reported.
     */
    public interface IShareBackListener {
        void onShareBackSuccess(boolean isSuccess);
    }
    /**
     * Called only by the local playlist branch of favPlayListOrChannel: true for each emitted
     * list, false on error.
     */
    public interface IFavPlayListCallBackListener{
        public void onFavYtbPlayList(boolean isSuccess);
    }
}
