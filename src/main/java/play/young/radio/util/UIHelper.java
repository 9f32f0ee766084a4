/*
 * Static navigation helpers that build Intents or Bundles for the app's screens and start them
 * from a caller-supplied Context. Playback entry points take one of three routes. Some store the
 * list in the shared DataSource.playList field and open a player screen directly. Some wrap the
 * request in a ShowAdEvent, whose showType code and fields go to AdLoadUtils.showIntertitialAd.
 * Others hand a PlayQueue to the BackgroundPlayer service. gotoDetail picks between the direct and
 * ad routes from three SPUtil preference flags. goLocalByIcon picks a route from the RECENT_PLAYER
 * preference and from which services are running. The extra keys written here are the contract
 * with the target screens, so renaming one on either side breaks that screen's input.
 */
package play.young.radio.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.dalrorio.mintubeapp.utils.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.AppRepository;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.CategoryBean;
import play.young.radio.data.bean.MessageBean;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.PlayMode;
import play.young.radio.data.bean.SearchPlayListBean;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.bean.TabVideoBean;
import play.young.radio.data.bean.TabVideoBean2;
import play.young.radio.data.event.ShowAdEvent;
import play.young.radio.localplayer.PlayerCache;
import play.young.radio.newplayer.SyncBeans;
import play.young.radio.newplayer.player.BackgroundPlayer;
import play.young.radio.newplayer.player.BackgroundPlayerActivity;
import play.young.radio.newplayer.playlist.PlayQueue;
import play.young.radio.newplayer.util.NavigationHelper;
import play.young.radio.ui.activity.AlbumActivity;
import play.young.radio.ui.activity.DownLoadActivity;
import play.young.radio.ui.activity.FavoriteActivity;
import play.young.radio.ui.activity.FilterTypeActivity;
import play.young.radio.ui.activity.GenresActivity;
import play.young.radio.ui.activity.GenresMoodsActivity;
import play.young.radio.ui.activity.GuideActivity;
import play.young.radio.ui.activity.LocalActivity;
import play.young.radio.ui.activity.LocalEditAllActivity;
import play.young.radio.ui.activity.LocalPlayListActivity;
import play.young.radio.ui.activity.LocalPlayerActivity;
import play.young.radio.ui.activity.LocalYtbEditActivity;
import play.young.radio.ui.activity.MainActivity;
import play.young.radio.ui.activity.MessageActivity;
import play.young.radio.ui.activity.MoodsActivity;
import play.young.radio.ui.activity.MyDownloadActivity;
import play.young.radio.ui.activity.PlayingActivity;
import play.young.radio.ui.activity.PorhubActivity;
import play.young.radio.ui.activity.RecomdActivity;
import play.young.radio.ui.activity.SearchGenresActivity;
import play.young.radio.ui.activity.SearchRecListActivity;
import play.young.radio.ui.activity.SimpleBackPage;
import play.young.radio.ui.activity.SimpleFragActivity;
import play.young.radio.ui.activity.SimplePageActivity;
import play.young.radio.ui.activity.TaskActivity;
import play.young.radio.ui.activity.UseCoinsActivity;
import play.young.radio.ui.activity.WebViewActivity;
import play.young.radio.ui.activity.YtbAlbumActivity;
import play.young.radio.ui.activity.YtbVideoActivity;
import play.young.radio.ui.dialogs.SimpleDownDialog;
import play.young.radio.util.badge.BadgeUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 用于界面之间的跳转.
 */
public class UIHelper {

    /**
     * A null title falls back to the bold app name string. Id, type, source and cover are passed
     * as one Bundle of extras; a null imgs is stored as null, while the shorter overload passes an
     * empty string.
     */
    public static void gotoAlbum(Context context, String title, String albumId, int type, String imgs,int from) {
        if (title == null) {
            title = App.getInstance().getString(R.string.app_name_bold);
        }
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", title);
        bundle.putString("key_id", albumId);
        bundle.putInt("KEY_type", type);
        bundle.putInt("SOURCE_FROM",from);
        bundle.putString("COVER_IMG", imgs);

        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as the full overload with an empty cover image string.
     */
    public static void gotoAlbum(Context context, String title, String albumId, int type,int from) {
        gotoAlbum(context,title,albumId,type,"",from);
    }

    /**
     * Uses type 0 and no shuffle, and still goes through the preference-based routing below.
     */
    public static void gotoDetail(Context context, PlayList playList, int from) {
        gotoDetail(context, playList, 0,from,false);
    }

    /**
     * Wraps the request in a ShowAdEvent with showType 1 and chooses between the ad path and
     * gotoDetailOld. If PRIORITY_SWITCH_STATUS is true, it takes the ad path. Otherwise a
     * PLAY_BACK_CHOOSE of 0 takes the ad path, and any other value takes it only when
     * BUSINESS_MODE is true. Example: switch false, choose -1 (its default), business false opens
     * PlayingActivity directly without an ad.
     */
    public static void gotoDetail(Context context, PlayList playList, int type, int from, boolean isShuffPlay) {
        ShowAdEvent showAdEvent = new ShowAdEvent();
        showAdEvent.setShowType(1);
        showAdEvent.setPlayList(playList);
        showAdEvent.setType(type);
        showAdEvent.setSource(from);
        showAdEvent.setShuffed(isShuffPlay);
        showAdEvent.setContext(context);
        // The casts assume the stored values are a Boolean, an Integer and a Boolean; the defaults
        // passed are false, -1 and false.
        boolean switchPriority = (boolean) SPUtil.getData(context, "PRIORITY_SWITCH_STATUS", false);
        int playBackChoose = (int) SPUtil.getData(context, "PLAY_BACK_CHOOSE", -1);
        boolean localBusinessMode = (boolean) SPUtil.getData(context,"BUSINESS_MODE",false);
        if (switchPriority) {
            AdLoadUtils.newInstance().showIntertitialAd(context,showAdEvent);
        } else {
            if (playBackChoose != 0) {
                if (localBusinessMode) {
                    AdLoadUtils.newInstance().showIntertitialAd(context,showAdEvent);
                } else {
                    // The argument order differs from this method's: from comes before the shuffle
                    // flag, and type comes last.
                    gotoDetailOld(context, playList, from, isShuffPlay, type);
                }
            } else {
                AdLoadUtils.newInstance().showIntertitialAd(context,showAdEvent);
            }
        }
    }

    /**
     * Refreshes the unread badge and posts "unread" on the bus before switching screens. A
     * non-null playList replaces the shared DataSource.playList. A null one leaves the stored list
     * in place, so callers passing null, such as goLocalByIcon, open PlayingActivity on whatever
     * list is already stored.
     */
    public static void gotoDetailOld(Context context, PlayList playList, int from, boolean isShuffPlay, int type) {
        showUnReadSize();
        RxBus.getInstance().post("unread");
        if (playList != null) {
            DataSource.playList = playList;
            if (isShuffPlay) {
                // Shuffle is set on the shared list object itself, so any later reader of
                // DataSource.playList sees SHUFFLE too.
                DataSource.playList.playMode = PlayMode.SHUFFLE;
            }
        }
        Intent intent = new Intent(context, PlayingActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("MAIN_COME_FROM", from);
        context.startActivity(intent);
    }

    /**
     * With a list, it stores the list in DataSource.playList and converts it into a PlayQueue with
     * SyncBeans.initPlayList, shuffling if asked. It then starts the service with append false and
     * opens BackgroundPlayerActivity with the queue under play_queue. With a null list, only the
     * activity is opened, with no queue extra.
     */
    public static void gotoDetailNew(Context context, PlayList playList, int from, boolean isShuffPlay, int type) {
        if (playList != null) {
            DataSource.playList = playList;
            PlayQueue playQueue = SyncBeans.initPlayList(playList);
            if (isShuffPlay) {
                // Shuffling happens before the queue is handed to the service and the activity, so
                // both receive the shuffled order.
                playQueue.shuffle();
            }
            openNormalBackgroundPlayer(context, playQueue, false);
            Intent intent = new Intent(context, BackgroundPlayerActivity.class);
            intent.putExtra("TYPE", type);
            intent.putExtra("play_queue", playQueue);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, BackgroundPlayerActivity.class);
            intent.putExtra("TYPE", type);
            context.startActivity(intent);
        }
    }

    /**
     * append selects the enqueue Intent over the plain player Intent. From Android 8.0 (API 26) an
     * app in the background may not call startService, so startForegroundService is used there.
     * That call requires the service to call startForeground soon after it starts.
     */
    private static void openNormalBackgroundPlayer(Context context, PlayQueue queue, boolean append) {
        // 8.0 安卓系统判断
        if (append) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(NavigationHelper.getPlayerEnqueueIntent(context, BackgroundPlayer.class, queue));
            } else {
                context.startService(NavigationHelper.getPlayerEnqueueIntent(context, BackgroundPlayer.class, queue));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(NavigationHelper.getPlayerIntent(context, BackgroundPlayer.class, queue));
        } else {
            context.startService(NavigationHelper.getPlayerIntent(context, BackgroundPlayer.class, queue));
        }
    }

    /**
     * Unlike the private overload, this one has no append flag and uses
     * NavigationHelper.getPlayerEnqueueAsNextIntent, with the same API 26 split.
     */
    public static void openNormalBackgroundPlayer(Context context, PlayQueue queue) {
        // 8.0 安卓系统判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(NavigationHelper.getPlayerEnqueueAsNextIntent(context, BackgroundPlayer.class, queue));
        } else {
            context.startService(NavigationHelper.getPlayerEnqueueAsNextIntent(context, BackgroundPlayer.class, queue));
        }
    }

    /**
     * Sends the queue with getPlayerEnqueueAddPlayNextIntent first. It then raises a ShowAdEvent
     * with showType 3 that carries only the context.
     */
    public static void openNormalBlackAsNext(Context context, PlayQueue queue) {
        // 8.0 安卓系统判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(NavigationHelper.getPlayerEnqueueAddPlayNextIntent(context, BackgroundPlayer.class, queue));
        } else {
            context.startService(NavigationHelper.getPlayerEnqueueAddPlayNextIntent(context, BackgroundPlayer.class, queue));
        }

        ShowAdEvent showAdEvent = new ShowAdEvent();
        showAdEvent.setShowType(3);
        showAdEvent.setContext(context);
        AdLoadUtils.newInstance().showIntertitialAd(context,showAdEvent);
    }

    /**
     * Like gotoDetailOld, but without the badge refresh, the bus post, shuffle or a TYPE extra. A
     * non-null playList replaces DataSource.playList, and PlayingActivity opens directly with no
     * ad step.
     */
    public static void gotoPlayingDetail(Context context, PlayList playList, int from) {
        if (playList != null) {
            DataSource.playList = playList;
        }
        Intent intent = new Intent(context, PlayingActivity.class);
        intent.putExtra("MAIN_COME_FROM", from);
        context.startActivity(intent);
    }

    /**
     * Tag detail, policy and settings all open SimplePageActivity. The page is chosen by the
     * SimpleBackPage value under BUNDLE_KEY_PAGE, and the arguments go as a nested Bundle under
     * BUNDLE_KEY_ARGS rather than as top-level extras.
     */
    public static void gotoTagDetail(Context context, String title, String tagId) {
        Bundle bundle = null;

        bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", title);
        bundle.putString("KEY_TAGID", tagId);

        Intent intent = new Intent(context, SimplePageActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.TAGDETAIL.getValue());
        intent.putExtra("BUNDLE_KEY_ARGS", bundle);
        context.startActivity(intent);
    }

    /**
     * The page title is the bold app name resource.
     */
    public static void gotoPolicy(Context context) {
        Bundle bundle = null;

        bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", context.getResources().getString(R.string.app_name_bold));

        Intent intent = new Intent(context, SimplePageActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.POLICY.getValue());
        intent.putExtra("BUNDLE_KEY_ARGS", bundle);
        context.startActivity(intent);
    }

    /**
     * The page title is the action_settings string resource.
     */
    public static void gotoSetting(Context context) {
        Bundle bundle = null;

        bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", context.getResources().getString(R.string.action_settings));

        Intent intent = new Intent(context, SimplePageActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.SETTING.getValue());
        intent.putExtra("BUNDLE_KEY_ARGS", bundle);
        context.startActivity(intent);
    }

    /**
     * An enterType of 2 opens nothing; every other value starts GuideActivity and forwards the
     * value as enter_type.
     */
    public static void showGuide(Context context, int enterType) {
        if (enterType != 2) {
            Intent intent = new Intent(context, GuideActivity.class);
            intent.putExtra("enter_type", enterType);
            context.startActivity(intent);
        }
    }

    /**
     * data goes into the Bundle as a Serializable ArrayList, so every SongList in it must be
     * serializable when the Intent is marshalled. A null title falls back to the bold app name.
     */
    public static void gotoPlayList(Context context, String title, ArrayList<SongList> data, int from) {
        Bundle bundle = null;
        if (title == null) {
            title = App.getInstance().getString(R.string.app_name_bold);
        }

        bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", title);
        bundle.putSerializable("KEY_PLAY_LIST", data);
        bundle.putInt("SOURCE_FROM", from);


        Intent intent = new Intent(context, SimplePageActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.PLAYLIST.getValue());
        intent.putExtra("BUNDLE_KEY_ARGS", bundle);
        context.startActivity(intent);
    }

    /**
     * Clears the cached user name and icon, stores IS_LOGIN false and posts "islogin" on the bus.
     * It then logs out of Facebook only when a current access token exists. sdkInitialize runs
     * before AccessToken and LoginManager are touched.
     */
    public static void signOut() {
        App.mACache.put("USER_NAME", "");
        App.mACache.put("USER_ICON", "");
        App.mACache.put("IS_LOGIN", false);
        RxBus.getInstance().post("islogin");
        FacebookSdk.sdkInitialize(App.getInstance().getApplicationContext());
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
    }

    public static void goMsgBox(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    public static void goMainPage(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Fetches the notice list on the io scheduler and handles the result on the main thread. It
     * counts items whose unread flag equals 1 and sets that count as the launcher badge, so a null
     * or empty list sets the badge to 0.
     */
    public static void showUnReadSize() {
        AppRepository.getInstance().noticeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MessageBean.DataBean.SystemBean>>() {
                    @Override
                    public void call(List<MessageBean.DataBean.SystemBean> systemBeen) {
                        int unreadSize = 0;
                        if (systemBeen != null) {
                            if (systemBeen.size() > 0) {
                                for (int i = 0; i < systemBeen.size(); i++) {
                                    if (systemBeen.get(i).getUnread() == 1) {
                                        unreadSize++;
                                    }
                                }
                            }
                        }
                        // The badge is capped at two digits; for example, 150 unread entries give
                        // a badge of 99.
                        if (unreadSize > 99) {
                            unreadSize = 99;
                        }
                        BadgeUtils.setBadge(App.getInstance().getApplicationContext(), unreadSize);
                    }
                });
    }

    /**
     * Opens MainActivity with MAIN_COME_FROM 1, then finishes the calling activity so it leaves
     * the back stack.
     */
    public static void goMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("MAIN_COME_FROM", 1);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The fragment must be attached, since the Intent is built from f.getActivity(). The genre id
     * is stored under the simple class name of CategoryBean.DataBean, and the result returns to
     * the fragment with requestCode.
     */
    public static void goCategoryForResult(Fragment f, int genre, int requestCode) {
        Intent intent = new Intent(f.getActivity(), FilterTypeActivity.class);
        intent.putExtra(CategoryBean.DataBean.class.getSimpleName(), genre);
        f.startActivityForResult(intent, requestCode);
    }

    public static void goDownLoad(Context context, String youTubeKey) {
        Intent intent = new Intent(context, DownLoadActivity.class);
        intent.putExtra("youtubeid", youTubeKey);
        context.startActivity(intent);
    }

    /**
     * Builds a new SimpleDownDialog for the key and title and shows it when it is not already
     * showing.
     */
    public static void goDownLoadVideos(Context context, String youTubeKey, String title, CallbackManager callbackManager) {
        SimpleDownDialog downDialog = new SimpleDownDialog(context, youTubeKey, title);
        if (downDialog != null && !downDialog.isShowing()) {
            downDialog.show();
        }
    }

    public static void goLocalDownloads(Context context) {
        context.startActivity(new Intent(context, LocalActivity.class));
    }

    /**
     * The three overloads differ only in the extra they add: none, a GO_DEVICE boolean, or a
     * GO_PAGE int.
     */
    public static void goLocalMVDownload(Context context) {
        context.startActivity(new Intent(context, MyDownloadActivity.class));
    }

    public static void goLocalMVDownload(Context context, boolean goDeviceItem) {
        Intent intent = new Intent(context, MyDownloadActivity.class);
        intent.putExtra("GO_DEVICE", goDeviceItem);
        context.startActivity(intent);
    }

    public static void goLocalMVDownload(Context context, int goPage) {
        Intent intent = new Intent(context, MyDownloadActivity.class);
        intent.putExtra("GO_PAGE", goPage);
        context.startActivity(intent);
    }

    /**
     * Local file playback goes through the ad path as showType 5 with path and type. The overload
     * is chosen by the third argument's static type: an int such as 3 selects this one, while a
     * long such as 3L selects the showType 6 playlist-id version.
     */
    public static void goLocalPlaying(Context context, String path, int type) {
        ShowAdEvent showAdEvent = new ShowAdEvent();
        showAdEvent.setContext(context);
        showAdEvent.setPath(path);
        showAdEvent.setType(type);
        showAdEvent.setShowType(5);
        AdLoadUtils.newInstance().showIntertitialAd(context,showAdEvent);
    }
    public static void goLocalPlaying(Context context, String path, long playlist_id) {
        ShowAdEvent showAdEvent = new ShowAdEvent();
        showAdEvent.setContext(context);
        showAdEvent.setShowType(6);
        showAdEvent.setPath(path);
        showAdEvent.setPlaylistId(playlist_id);
        AdLoadUtils.newInstance().showIntertitialAd(context,showAdEvent);
    }
    /**
     * Prefixing the title with "" turns a null title into the string "null" rather than a null
     * extra.
     */
    public static void goLocalPlayListActivity(Context context, String title, long playlistId, boolean isFolder, boolean showDelete) {
        Intent intent = new Intent(context, LocalPlayListActivity.class);
        intent.putExtra("PLAYLIST_ID", playlistId);
        intent.putExtra("PLAYLIST_NAME", "" + title);
        intent.putExtra("IS_FOLDER", isFolder);
        intent.putExtra("IS_SHOWDELETE", showDelete);
        context.startActivity(intent);
    }

    /**
     * Defaults to not a folder, with delete shown.
     */
    public static void goLocalPlayListActivity(Context context, String title, long playlistId) {
        goLocalPlayListActivity(context,title,playlistId,false,true);
    }
    /**
     * Both search-list screens use SearchRecListActivity. This one sets PLAYLIST_ID_EXTRA, and the
     * channel version sets CHANNEL_ID_EXTRA instead, so the screen receives exactly one of the two
     * ids.
     */
    public static void gotoSearchPlayList(Context context,String name,String playListId,String coverUrl) {
        Intent intent = new Intent(context, SearchRecListActivity.class);
        intent.putExtra("PLAYLIST_ID_EXTRA", playListId);
        intent.putExtra("TITLE_EXTRA", name);
        intent.putExtra("URL_COVER_EXTRA", coverUrl);
        context.startActivity(intent);
    }

    public static void gotoSearchPlayListChannel(Context context, String name, String channelId, String coverUrl) {
        Intent intent = new Intent(context, SearchRecListActivity.class);
        intent.putExtra("CHANNEL_ID_EXTRA", channelId);
        intent.putExtra("TITLE_EXTRA", name);
        intent.putExtra("URL_COVER_EXTRA", coverUrl);
        context.startActivity(intent);
    }

    public static void gotoGenresMoods(Context context) {
        Intent intent = new Intent(context, GenresMoodsActivity.class);
        context.startActivity(intent);
    }

    /**
     * fileVideo must be non-null because its absolute path is read here. The request goes to the
     * ad path as showType 4, with source stored as the event type.
     */
    public static void gotoPlayerActivity(Context context, File fileVideo, int source) {
        ShowAdEvent showAdEvent = new ShowAdEvent();
        showAdEvent.setContext(context);
        showAdEvent.setPath(fileVideo.getAbsolutePath());
        showAdEvent.setType(source);
        showAdEvent.setShowType(4);
        AdLoadUtils.newInstance().showIntertitialAd(context,showAdEvent);
    }


    public static void gotoHowToUseActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UseCoinsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Unlike the Activity overload, this does not finish the caller, and it adds index under
     * GO_MAIN_INDEX.
     */
    public static void goMainActivity(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("MAIN_COME_FROM", 1);
        intent.putExtra("GO_MAIN_INDEX", index);
        context.startActivity(intent);
    }

    public static void gotoRecommendActivity(Context context) {
        Intent intent = new Intent(context,RecomdActivity.class);
        context.startActivity(intent);
    }
    /**
     * The chart screen is SimpleFragActivity with FRAG_TAG 0.
     */
    public static void gotoChartActivity(Context context) {
        Intent intent = new Intent(context, SimpleFragActivity.class);
        intent.putExtra("FRAG_TAG",0);
        context.startActivity(intent);
    }
    public static void gotoMoodsActivity(Context context) {
        Intent intent = new Intent(context, MoodsActivity.class);
        context.startActivity(intent);
    }
    public static void gotoGenresActivity(Context context) {
        Intent intent = new Intent(context, GenresActivity.class);
        context.startActivity(intent);
    }

    /**
     * This and the next method only build and return Intents without starting them; MainActivity
     * receives them distinguished by their action strings.
     */
    public static Intent getNowPlayingIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class).setAction("navigate_nowplaying");
        return intent;
    }

    public static Intent getLocalPlayingIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class).setAction("navigate_localplaying");
        return intent;
    }

    /**
     * Starts MainActivity with action NOTIFY_TO_PLAYER rather than returning the Intent, passing
     * playList and type as extras.
     */
    public static void getMainAndPlayIntent(Context context, PlayList playList, int type) {
        Intent intent = new Intent(context, MainActivity.class).setAction("NOTIFY_TO_PLAYER");
        intent.putExtra("PLAYLIST", playList);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    /**
     * Starts MainActivity with action NOTIFY_TO_MSG_BOX; no other extras are added.
     */
    public static void getMainAndMsgBoxIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class).setAction("NOTIFY_TO_MSG_BOX");
        context.startActivity(intent);
    }
    /**
     * RECENT_PLAYER holds 0 for nothing played, 1 for a YouTube player (background or old) and 2 for the local
     * player. Any other value does nothing and shows no toast.
     */
    public static void goLocalByIcon(Context context) {
        int status = (int)SPUtil.getData(context,"RECENT_PLAYER",0);
        switch (status) {
            case 0:
                ToastUtil.showToast(context,UiUtils.getString(R.string.no_music_played));
                break;
            case 1:
                // Case 1 counts as playing if either player service is running. gotoDetail then
                // receives a null list, so the stored DataSource.playList stays in use, with
                // source 4 and the same ad routing as any gotoDetail call.
                boolean isRunNew = ServiceUtils.isServiceRunning(context,"play.young.radio.newplayer.player.BackgroundPlayer")
                        || ServiceUtils.isServiceRunning(context, "com.dalrorio.mintubeapp.PlayerService");
                if (isRunNew) {
                    UIHelper.gotoDetail(context, null, 4);
                } else {
                    ToastUtil.showToast(context,UiUtils.getString(R.string.no_music_played));
                }
                break;
            case 2:
                boolean isRunLocal = ServiceUtils.isServiceRunning(context,"play.young.radio.localplayer.PlayService");
                String position = (String)SPUtil.getData(context,"LOCAL_PLAY_POSITION","");
                // Case 2 needs three things: the local play service running, a non-empty saved
                // LOCAL_PLAY_POSITION, and a non-empty cached local music list. The ad call gets a
                // null event, and LocalPlayerActivity is started right after it.
                if (isRunLocal && !TextUtils.isEmpty(position) && PlayerCache.get().getLocalMusicList() != null && PlayerCache.get().getLocalMusicList().size() > 0) {
                    AdLoadUtils.newInstance().showIntertitialAd(context,null);
                    context.startActivity(new Intent(context,LocalPlayerActivity.class));
                } else {
                    ToastUtil.showToast(context,UiUtils.getString(R.string.no_music_played));
                }
                break;
            default:
                break;
        }
    }

    public static void goTaskActivity(Context context) {
        Intent intent = new Intent(context, TaskActivity.class);
        context.startActivity(intent);
    }

    /**
     * isAllLocal and the folder path are forwarded as IS_ALL_LOCAL and PATH_FOLDER.
     */
    public static void goLocalEditActivity(Context context,boolean isAllLocal,String path) {
        Intent intent = new Intent(context,LocalEditAllActivity.class);
        intent.putExtra("IS_ALL_LOCAL",isAllLocal);
        intent.putExtra("PATH_FOLDER",path);
        context.startActivity(intent);
    }

    public static void goLocalYtbEditActivity(Context context) {
        Intent intent = new Intent(context, LocalYtbEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * webRes is sent under WEB_URL and webtitle under WEB_TITLE.
     */
    public static void gotoWebView(Context context,String webtitle,String webRes) {
        Intent intent = new Intent(context,WebViewActivity.class);
        intent.putExtra("WEB_TITLE",webtitle);
        intent.putExtra("WEB_URL",webRes);
        context.startActivity(intent);
    }

    /**
     * Both overloads put their bean under the same YTB_VIDEO_BEAN key, so YtbVideoActivity has to
     * handle either bean type under that key.
     */
    public static void gotoVideoDetail(Context context, TabVideoBean.DataBean videoBean) {
        Intent intent = new Intent(context, YtbVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("YTB_VIDEO_BEAN",videoBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoVideoDetail(Context context, TabVideoBean2.DataBean videoBean) {
        Intent intent = new Intent(context, YtbVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("YTB_VIDEO_BEAN",videoBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * The "" prefix turns a null searchTag into the string "null".
     */
    public static void gotSearchGenres(Context context,String searchTag) {
        Intent intent = new Intent(context, SearchGenresActivity.class);
        intent.putExtra("GENRES_TAG", "" + searchTag);
        context.startActivity(intent);
    }
    /**
     * The whole item object is stored under the key PLAYLIST_TITLE, not just a title string.
     */
    public static void gotoYtbAlbumActivity(Context context, SearchPlayListBean.ItemsBean item) {
        Intent intent = new Intent(context, YtbAlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PLAYLIST_TITLE", item);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * uuidFav is passed as WEB_FAV_PLAYLIST_ID.
     */
    public static void gotoFavoriteActivity(Context context, String uuidFav) {
        Intent intent = new Intent(context, FavoriteActivity.class);
        intent.putExtra("WEB_FAV_PLAYLIST_ID", uuidFav);
        context.startActivity(intent);
    }

    /**
     * flag is passed as the CATEGORY int extra.
     */
    public static void gotoProhubList(Context context, int flag) {
        Intent intent = new Intent(context, PorhubActivity.class);
        intent.putExtra("CATEGORY",flag);
        context.startActivity(intent);
    }
}
