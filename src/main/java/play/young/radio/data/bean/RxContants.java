/*
 * Each value is the same text as its constant name, except CHECK_LOGIN_STATUS, so two keys match
 * only when their strings match. Sending and receiving through these fields keeps both sides
 * spelled the same.
 */
package play.young.radio.data.bean;

/**
 * Desc: rx消息总线中常量管理
 */
public class RxContants {

    /**
     * 进去搜索页
     */
    public static final String SWITCH_TO_SEARCH = "SWITCH_TO_SEARCH";

    /**
     * 首页下载完成刷新界面
     */
    public static final String HAS_DOWNLOAD = "HAS_DOWNLOAD";
    /**
     * These are two separate keys. A message sent under one is not matched by receivers of the
     * other.
     */
    public static final String RX_RED_POINT = "RX_RED_POINT";
    public static final String HOME_RED_POINT = "HOME_RED_POINT";

    /**
     * The value differs from the name. Anything matching on the literal must use GUIDE_STATUS.
     */
    public static final String CHECK_LOGIN_STATUS = "GUIDE_STATUS";

    /**
     * 同步或者登录成功之后刷新UI
     */
    public static final String SYNC_OR_LOGIN_SUCCESS = "SYNC_OR_LOGIN_SUCCESS";

    /**
     * 本地列表的一个标志位刷新
     */
    public static final String REFRESH_MYLOCAL = "REFRESH_MYLOCAL";

    /**
     * 开始睡眠定时
     */
    public static final String TIME_SLEEP_TIME_START = "TIME_SLEEP_TIME_START";
    /**
     * 视频首页刷新
     */
    public static final String REFRESH_VIDEO_HOME = "REFRESH_VIDEO_HOME";
    public static final String REFRESH_SCAN = "REFRESH_SCAN";
    public static final String FAV_OR_UNFAV_PLAYLIST = "FAV_OR_UNFAV_PLAYLIST";
    /**
     * 首页新歌首发数据获取之后
     */
    public static final String HOME_NEW_SHOW = "HOME_NEW_SHOW";
    public static final String HOME_FEATURED_SHOW = "HOME_FEATURED_SHOW";
    /**
     * hot chart 首页榜单数据
     */
    public static final String HOME_CHART_SHOW = "HOME_CHART_SHOW";
    /**
     * 下载完成刷新界面
     */
    public static final String FINISH_DOWNLOAD = "FINISH_DOWNLOAD";

    /**
     * 停止播放音乐的状态
     */
    public static final String STOP_PLAY_LOCAL_SERVICE = "STOP_PLAY_LOCAL_SERVICE";
}
