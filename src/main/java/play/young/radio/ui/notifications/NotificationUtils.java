/*
 * Builds and posts two notifications through one lazily created singleton: an ongoing
 * media-control notification with expanded and collapsed custom views, and a download-complete
 * notification that opens LocalPlayerActivity. Taps on the media view's buttons become broadcasts
 * with action Constant.NOTIFICATION_ACTION and a button id extra; NotificationReceiver reads them
 * and may call cancel() in reply. Both show methods configure the same Notification.Builder held
 * in mBuilder, so any option one sets and the other leaves untouched carries into the next build.
 * The context captured by the first getInstance call serves every later call.
 */
package play.young.radio.ui.notifications;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jzvd.JZVideoPlayer;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.ui.activity.LocalPlayerActivity;
import play.young.radio.util.PointEvent;
import play.young.radio.util.UiUtils;

/**
 * 显示通知栏类
 */
public class NotificationUtils {

    public static final String TAG = "NotificationUtils";

    @SuppressWarnings("deprecation")
    Notification.Builder mBuilder;
    /**
     * Static and written by the constructor, so it holds the context passed to the first
     * getInstance call; the show methods return early only when that context was null.
     */
    private static Context context;

    //构造器私有
    private NotificationUtils(Context context) {
        this.context = context;
        //获取状态通知栏管理
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //实例化通知栏构造器
        mBuilder = new Notification.Builder(context);
    }

    //获取单例对象
    public static NotificationUtils getInstance(Context context) {
        // Double-checked: the unlocked test skips locking once the instance exists, and the second
        // test inside the lock keeps two racing first callers from building two instances. Later
        // calls ignore their context argument.
        if (instance == null) {
            synchronized (NotificationUtils.class) {
                if (instance == null) {
                    instance = new NotificationUtils(context);
                }
            }
        }
        return instance;
    }

    NotificationManager mNotificationManager;
    private static NotificationUtils instance = null;
    /**
     * Id of the media notification. cancel() removes it, while the download notice uses 123888, so
     * the two never replace each other.
     */
    private int notifyId = 123;

    /**
     * 显示大按钮的通知
     *
     * @param is_playing 播放状态(播放/暂停)
     * @param url      用于生成缩略图的视频路径
     * @param title      标题
     * @param artist     歌手
     * @param clazz      点击通知打开的页面
     */
    public void showButtonNotify(boolean is_playing, String url, String title, String artist,   Class clazz) {
        // mBuilder is set in the constructor; this recreates it when it is null, and skips the
        // notification entirely if there is also no context.
        if (mBuilder == null) {
            if (context == null) return;
            mBuilder =  new Notification.Builder(context);
        }



        // Expanded layout. The launcher icon is set first so that it stays as the album art when
        // thumbnail extraction below throws.
        RemoteViews mRemoteViewsBig = new RemoteViews(context.getPackageName(), R.layout.not_layout);
        mRemoteViewsBig.setImageViewResource(R.id.widget_album, R.mipmap.ic_launcher);

        // Any exception from ThumbnailUtils for a bad path is swallowed, so the notification is
        // still posted.
        try {
            mRemoteViewsBig.setImageViewBitmap(R.id.widget_album, getVideoThumb2(url, MediaStore.Images.Thumbnails.MINI_KIND));
        }catch (Exception error){
        }

        if (!TextUtils.isEmpty(title)) {
            mRemoteViewsBig.setTextViewText(R.id.widget_title, "" + title);
        }
        if (!TextUtils.isEmpty(artist)) {
            mRemoteViewsBig.setTextViewText(R.id.widget_artist, "" + artist);
        }

        int playId;
        // While playing, the button shows the pause selector, and while paused the play selector,
        // so it offers the opposite action.
        if (is_playing) {
            playId = R.drawable.ntf_pause_selector;
            mRemoteViewsBig.setImageViewResource(R.id.widget_play, playId);
        } else {
            playId = R.drawable.ntf_play_selector;
            mRemoteViewsBig.setImageViewResource(R.id.widget_play, playId);
        }

        // One intent is reused for every button. setPackage limits delivery to receivers in this
        // app, and each putExtra of INTENT_BUTTONID_TAG overwrites the previous id.
        Intent buttonIntent = new Intent(Constant.NOTIFICATION_ACTION); // 接收按钮事件的intent
        buttonIntent.setPackage(context.getPackageName());

        // -上一首
        buttonIntent.putExtra(Constant.PLAYING_TAG, is_playing); // 播放状态
        buttonIntent.putExtra(Constant.INTENT_BUTTONID_TAG, Constant.BUTTON_PREV_ID);
        // The button id doubles as the request code. PendingIntents that differ only in extras
        // count as the same one, so without distinct codes FLAG_UPDATE_CURRENT would give every
        // button the last extras written, the close id.
        PendingIntent intent_prev = PendingIntent.getBroadcast(context, Constant.BUTTON_PREV_ID, buttonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViewsBig.setOnClickPendingIntent(R.id.widget_prev, intent_prev);

        // -播放,暂停
        buttonIntent.putExtra(Constant.INTENT_BUTTONID_TAG, Constant.BUTTON_PALY_ID);
        PendingIntent intent_paly = PendingIntent.getBroadcast(context, Constant.BUTTON_PALY_ID, buttonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViewsBig.setOnClickPendingIntent(R.id.widget_play, intent_paly);

        // -下一首
        buttonIntent.putExtra(Constant.INTENT_BUTTONID_TAG, Constant.BUTTON_NEXT_ID);
        PendingIntent intent_next = PendingIntent.getBroadcast(context, Constant.BUTTON_NEXT_ID, buttonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViewsBig.setOnClickPendingIntent(R.id.widget_next, intent_next);

        //-取消掉通知
        buttonIntent.putExtra(Constant.INTENT_BUTTONID_TAG, Constant.BUTTON_CLOSE_ID);
        PendingIntent intent_close = PendingIntent.getBroadcast(context, Constant.BUTTON_CLOSE_ID, buttonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViewsBig.setOnClickPendingIntent(R.id.widget_close, intent_close);


        //收起时的RemoteViews
        RemoteViews mRemoteViewsSmall = new RemoteViews(context.getPackageName(), R.layout.not_layout_small);

        // No fallback icon is set on the collapsed view before this, so a failed thumbnail leaves
        // whatever image the layout defines.
        try {
            mRemoteViewsSmall.setImageViewBitmap(R.id.widget_album, getVideoThumb2(url, MediaStore.Images.Thumbnails.MINI_KIND));

        }catch (Exception error){
        }
        if (!TextUtils.isEmpty(title)) {
            mRemoteViewsSmall.setTextViewText(R.id.widget_title, "" + title);
        }
        if (!TextUtils.isEmpty(artist)) {
            mRemoteViewsSmall.setTextViewText(R.id.widget_artist, "" + artist);
        }

        if (is_playing) {
            playId = R.drawable.ntf_pause_selector;
            mRemoteViewsSmall.setImageViewResource(R.id.widget_play, playId);
        } else {
            playId = R.drawable.ntf_play_selector;
            mRemoteViewsSmall.setImageViewResource(R.id.widget_play, playId);
        }


        // -播放,暂停
        buttonIntent.putExtra(Constant.INTENT_BUTTONID_TAG, Constant.BUTTON_PALY_ID);
        // Same action, package and request code as the expanded view's play intent, so this
        // resolves to the same PendingIntent and rewrites it with identical extras. The collapsed
        // view wires no previous-track button.
        PendingIntent s_intent_paly = PendingIntent.getBroadcast(context, Constant.BUTTON_PALY_ID, buttonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViewsSmall.setOnClickPendingIntent(R.id.widget_play, s_intent_paly);

        // -下一首
        buttonIntent.putExtra(Constant.INTENT_BUTTONID_TAG, Constant.BUTTON_NEXT_ID);
        PendingIntent s_intent_next = PendingIntent.getBroadcast(context, Constant.BUTTON_NEXT_ID, buttonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViewsSmall.setOnClickPendingIntent(R.id.widget_next, s_intent_next);

        //-取消掉通知
        buttonIntent.putExtra(Constant.INTENT_BUTTONID_TAG, Constant.BUTTON_CLOSE_ID);
        PendingIntent s_intent_close = PendingIntent.getBroadcast(context, Constant.BUTTON_CLOSE_ID, buttonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViewsSmall.setOnClickPendingIntent(R.id.widget_close, s_intent_close);

        // The collapsed view is the normal content. Tapping the body opens clazz through
        // getDefalutIntent, which passes the flags value 2 straight to PendingIntent.getActivity.
        mBuilder.setContent(mRemoteViewsSmall)
                .setContentIntent(getDefalutIntent(2,clazz))
                .setWhen(System.currentTimeMillis())
                .setTicker("playing")//设置在status bar上显示的提示文字
                .setPriority(Notification.PRIORITY_DEFAULT)// 设置该通知优先级
                .setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher);
        // On Android O and later a notification must name a channel; this uses the resource
        // channel id and does not create that channel here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId(UiUtils.getString(R.string.notification_channel_id));
        }

        Notification notify = mBuilder.build();
        // Plain assignment replaces every flag the builder computed, leaving only
        // FLAG_ONGOING_EVENT, which keeps the notification from being swiped away.
        notify.flags = Notification.FLAG_ONGOING_EVENT;
        // bigContentView exists from Jelly Bean on; older versions show only the collapsed view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notify.bigContentView = mRemoteViewsBig;
        }
        // Reposting with the same notifyId updates the existing notification in place, which is
        // how a change in play state shows up.
        mNotificationManager.notify(notifyId, notify);
    }

    //点击通知时打开指定页面的意图
    public PendingIntent getDefalutIntent(int flags,Class< Activity> clazz){
        // Request code 1 is fixed, so every call with the same clazz yields the same
        // PendingIntent, shaped by the caller's flags.
        PendingIntent pendingIntent=null;

        Intent intent = new Intent(context, clazz);

        pendingIntent=PendingIntent.getActivity(context, 1, intent, flags);

        return pendingIntent;
    }
    //取消掉通知
    public void cancel() {
        // Both steps share one try, so an exception during cancelling is printed instead of
        // reaching the receiver that called this.
        try {
            if (mNotificationManager != null) {
                mNotificationManager.cancel(notifyId);
            }
            // Closing the notification also releases every JZVideoPlayer video, not just the
            // notification.
            JZVideoPlayer.releaseAllVideos();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns a thumbnail of the video at path in the given MediaStore kind; the show methods pass
     * MINI_KIND.
     */
    public static Bitmap getVideoThumb2(String path,int kind){
        return ThumbnailUtils.createVideoThumbnail(path, kind);

    }


    /**
     * 显示下载完成的通知
     *
     * @param title    文件名
     * @param notifyId 未使用
     * @param filePath 本地文件路径
     */
    public void showComplateNotify(String title, int notifyId,String filePath) {
        if (mBuilder == null) {
            if (context == null) return;
            mBuilder =  new Notification.Builder(context);
        }



        // Explicit intent to LocalPlayerActivity built on the application context. PATH_LOCAL
        // carries the file path, and PATH_TYPE carries the fixed value 2.
        Intent buttonIntent = new Intent(App.getInstance(), LocalPlayerActivity.class);

        buttonIntent.putExtra("PATH_LOCAL", filePath);//本地文件路径
        buttonIntent.putExtra("PATH_TYPE", 2);

        // REQUEST_CODE_GO_DOWNED keeps this apart from getDefalutIntent's code 1.
        // FLAG_UPDATE_CURRENT swaps in the newest file path if this PendingIntent already exists.
        PendingIntent intent_go = PendingIntent.getActivity(context, Constant.REQUEST_CODE_GO_DOWNED, buttonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        RemoteViews  mRemoteViewsSmall = new RemoteViews(context.getPackageName(), R.layout.complate_layout);
        mRemoteViewsSmall.setTextViewText(R.id.tv_filename, title);
        // setAutoCancel removes the notice on tap, and setOngoing(false) lets the user swipe it
        // away. These options stay on the shared builder; the next media build sets ongoing again
        // but leaves auto-cancel as set here.
        mBuilder.setContent(mRemoteViewsSmall)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)//设置该通知优先级
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(intent_go)
                .setDeleteIntent(null)
                .setSmallIcon(R.mipmap.ic_launcher);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A separate channel is created whose id and name are the resource values each
            // suffixed with s, and its sound is cleared.
            NotificationChannel mChannel = new NotificationChannel(UiUtils.getString(R.string.notification_channel_id)
                    + "s", UiUtils.getString(R.string.notification_channel_name) + "s", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setSound(null,null);
            mNotificationManager.createNotificationChannel(mChannel);
            mBuilder.setChannelId(mChannel.getId());
        }

        Notification notify = mBuilder.build();
        // Replaces any defaults from the builder with sound only. On O and later the channel,
        // created here without sound, governs sound instead.
        notify.defaults = Notification.DEFAULT_SOUND;
        // OR keeps the flags the builder set and adds auto-cancel.
        notify.flags |= Notification.FLAG_AUTO_CANCEL;

        PointEvent.youngtunes_download_notify();

        // With the fixed id 123888, each completion replaces the previous completion notice, and
        // cancel() leaves it in place.
        mNotificationManager.notify(123888, notify);
    }

}
