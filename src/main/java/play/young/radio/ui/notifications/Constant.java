/*
 * Shared keys and ids for the media and download notifications: NotificationUtils writes the
 * action, extras and button ids into broadcast intents, and NotificationReceiver reads them back.
 */
package play.young.radio.ui.notifications;

public class Constant {

    public static final int FIRST_SHOW = 100; //首次展示通知栏
    /**
     * Used as the request code of the PendingIntent that opens LocalPlayerActivity from the
     * download-complete notification.
     */
    public static final int REQUEST_CODE_GO_DOWNED = 6; //通知栏进入下载完成页
    //action
    public static final String NOTIFICATION_ACTION = "play.young.radio.localmusic";

    //标记上一首,暂停或播放,下一首键的tag
    public static final String INTENT_BUTTONID_TAG = "intent_buttonid_tag";
    //点击上一首
    public static final int BUTTON_PREV_ID = 1;
    //点击播放或暂停
    public static final int BUTTON_PALY_ID = 2;
    //点击下一首
    public static final int BUTTON_NEXT_ID = 3;
    //点击取消
    public static final int BUTTON_CLOSE_ID = 4;

    //标记播放或停止的tag
    public static final String PLAYING_TAG = "playing_tag";
    //歌名
    public static final String PLAYING_MUSIC_NAME = "PLAYING_MUSIC_NAME";
    //歌手
    public static final String PLAYING_MUSIC_ARTIST = "PLAYING_MUSIC_ARTIST";
    //图标
    public static final String PLAYING_MUSIC_ICON = "PLAYING_MUSIC_ICON";
}
