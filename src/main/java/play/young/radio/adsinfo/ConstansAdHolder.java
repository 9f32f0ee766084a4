/*
 * Holds string constants that name ad placements, grouped by the section comments into Facebook
 * native slots, AdMob interstitial, banner and native units, third-party units, reward units and a
 * coin-interval unit. Nothing here is computed or mutable, so changing a value changes which unit
 * every caller using that constant requests.
 */
package play.young.radio.adsinfo;

public class ConstansAdHolder {


    //fb 广告位

    public static final String DOWN_NATIVE_FB_AD = "YOUR_FB_PLACEMENT_ID_DOWN_NATIVE"; //下载广告id
    public static final String SINGLE_PAUSE_NATIVE_FB_AD = "YOUR_FB_PLACEMENT_ID_SINGLE_PAUSE_NATIVE";//单曲暂停 原生
    public static final String LIST_ITEM_INSERT_NATIVE_AD = "YOUR_FB_PLACEMENT_ID_LIST_ITEM_INSERT_NATIVE";
    public static final String HOME_FEATURED_NATIVE_FB_AD = "YOUR_FB_PLACEMENT_ID_HOME_FEATURED_NATIVE";
    public static final String HOME_NEW_NATIVE_FB_AD = "YOUR_FB_PLACEMENT_ID_HOME_NEW_NATIVE";
    public static final String SEARCH_SHOW_DIALOG_FB_AD = "YOUR_FB_PLACEMENT_ID_SEARCH_SHOW_DIALOG";
    public static final String EXIT_DIALOG_FB_AD = "YOUR_FB_PLACEMENT_ID_EXIT_DIALOG";
    public static final String LOCAL_PLAY_NATIVE = "YOUR_FB_PLACEMENT_ID_LOCAL_PLAY_NATIVE"; //本地页 原生广告
    public static final String MOB_VISTA_AD_UNITID = "YOUR_MOBVISTA_UNIT_ID";
    //admob 广告图
    public static final String ADMOB_EXIT_APP_INTERNAL = "YOUR_ADMOB_UNIT_ID_EXIT_APP_INTERNAL";//退出弹框
    public static final String ADMOB_PLAY_PAUSE_INTERNAL = "YOUR_ADMOB_UNIT_ID_PLAY_PAUSE_INTERNAL";//暂停弹框
    /**
     * Local and networked playback have separate values, so either can be changed without
     * affecting the other.
     */
    public static final String LOCAL_PLAY_ADMOB_INTER_MED_AD = "YOUR_ADMOB_UNIT_ID_LOCAL_PLAY_INTER";

    public static final String NET_SINGLE_PLAY_ADMOB_INTER_MED_AD = "YOUR_ADMOB_UNIT_ID_NET_SINGLE_PLAY_INTER";

    public static final String SPLASH_INTERT_MED_AD = "YOUR_ADMOB_UNIT_ID_SPLASH_INTER";
    //admob banner 广告

    public static final String ADMOB_PLAY_BANNER = "YOUR_ADMOB_UNIT_ID_PLAY_BANNER";
    public static final String ADMOB_VIDEO_BANNER = "YOUR_ADMOB_UNIT_ID_VIDEO_BANNER";

    /**
     * Play and video each get their own super-native unit, matching the pair of banner constants
     * above.
     */
    public static final String ADMOB_SUPER_NATIVE_PLAY = "YOUR_ADMOB_UNIT_ID_SUPER_NATIVE_PLAY";
    public static final String ADMOB_SUPER_NATIVE_VIDEO = "YOUR_ADMOB_UNIT_ID_SUPER_NATIVE_VIDEO";

    //第三方 展视

    public static final String MOB_VISTA_INTER_AD_ONLINE_PLAY = "YOUR_MOBVISTA_UNIT_ID_INTER_ONLINE_PLAY";
    public static final String MOB_VISTA_INTER_AD_LOCAL_PLAY = "YOUR_MOBVISTA_UNIT_ID_INTER_LOCAL_PLAY";
    public static final String MOB_VISTA_NATIVE_AD_LOCAL = "YOUR_MOBVISTA_UNIT_ID_NATIVE_LOCAL"; //本地页 原生
    public static final String MOB_VISTA_NATIVE_AD_NET = "YOUR_MOBVISTA_UNIT_ID_NATIVE_NET";

    /**
     * The two reward units are distinct strings, so video unlock and download unlock can be
     * configured separately.
     */
    public static final String REWARD_VIDEO_UNLOCK = "YOUR_ADMOB_UNIT_ID_REWARD_VIDEO_UNLOCK"; //奖励视频
    public static final String REWARD_DOWN_UNLOCK = "YOUR_ADMOB_UNIT_ID_REWARD_DOWN_UNLOCK"; // 奖励下载

    //广告金币间隔广告
    public static final String COINS_INTERVAL = "YOUR_ADMOB_UNIT_ID_COINS_INTERVAL";
}
