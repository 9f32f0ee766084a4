/*
 * Builds and sends analytics events. Each event method, directly or through an overload, asks
 * getCommons for a new map of device, app, user and network fields, adds a pointname key naming
 * the event plus its own parameters as strings, and hands the map to upPoint. upPoint passes the
 * map to DataSource.sendDataPoint with callbacks that ignore the outcome. The class keeps no
 * fields: state is read from App, DevicesUtils, ShareUtils and SPUtil at the moment of each call,
 * so the only ordering need is that App is set up before the first event. logOut is a separate
 * helper that prints a map to the debug log and sends nothing.
 */
package play.young.radio.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import play.young.radio.base.App;
import play.young.radio.data.DataSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All members are static and no fields are declared, so two events built at the same time share
 * nothing here; each gets its own map from getCommons.
 */
public class PointEvent {



    /**
     * Returns a new HashMap on every call, so one event's extra keys never leak into another.
     * Event methods put their own keys after this returns, so an event key with the same name as a
     * common key would replace the common value. Every value is read afresh, so a change in login
     * state, network type or user ID appears on the next event without any refresh step.
     */
    private static Map<String, String> getCommons(Context context) {
        Map<String, String> commons = new HashMap<String, String>();
        // String values from DevicesUtils (this one, ver, cl, osver, brand, model and userid) are
        // put as returned, so a null result stays a null entry. Numeric ones below are turned into
        // text with String.valueOf or + "".
        commons.put("xaid", DevicesUtils.getAndroidId(context));//注意如果xaid有变化，如何更新修改
        commons.put("ver", DevicesUtils.getVersionName(context));
        // String.valueOf turns the numeric version code into text, e.g. a code of 42 is sent as
        // "42".
        commons.put("vercode", String.valueOf(DevicesUtils.getVersionCode(context)));
        // Concatenating with "" turns the result into text whatever its type, and a null object
        // would be sent as the four characters "null" rather than omitted.
        commons.put("mcc", DevicesUtils.getMcc(context) + "");
        commons.put("cl", DevicesUtils.getSystemDescLanguage());
        commons.put("osver", DevicesUtils.getSystemVersion());
        // The SDK level is sent as decimal text, e.g. level 30 becomes "30", so the server
        // receives it as a string like every other value in the map.
        commons.put("apilevel", String.valueOf(DevicesUtils.getSDK_INT()));
        commons.put("brand", DevicesUtils.getBrand());
        commons.put("model", DevicesUtils.getModel());
        // The density is sent in whatever String.valueOf form its numeric type gives, so a
        // fractional value keeps its decimal point in the text.
        commons.put("display", String.valueOf(DevicesUtils.getDeviceDensity(context)));
        // The login status is concatenated with "", so its text is whatever that value prints as,
        // e.g. true becomes "true" and 1 becomes "1".
        commons.put("login", DevicesUtils.getLoginStatus()+"");

        // The user ID is put unchanged; if DevicesUtils returns null here, the map holds a null
        // value for userid.
        commons.put("userid", DevicesUtils.getUserID());

        // prodid is a fixed "1" on every map this method builds; no caller can change it.
        commons.put("prodid", "1");
        //时区
        commons.put("tmzone", DevicesUtils.getTimeZoneValue());

        // channel is added only when ShareUtils.getChannelName is neither null nor empty, because
        // TextUtils.isEmpty treats both the same. When it is missing, the key is absent rather
        // than empty. The getter runs twice, once for the test and once for the value.
        if (!TextUtils.isEmpty(ShareUtils.getChannelName())) {

            commons.put("channel", ShareUtils.getChannelName() + "");
        }

        // channel2 is a fixed "0" and is present even when the channel key above was skipped.
        commons.put("channel2", "0");
        //网络状态
        commons.put("data", DevicesUtils.getNetWorkStatus(context) + "");
        // Seconds since the Unix epoch: integer division by 1000 drops the milliseconds, e.g.
        // 12345678 ms becomes "12345". It records when this map was built, which for a delegating
        // overload is still the moment of the event call.
        commons.put("uptime", System.currentTimeMillis() / 1000 + "");
        //安装时间
        commons.put("install_len", DevicesUtils.getInstallLen() + "");

        //用户选中的兴趣地区
        String interest = (String) SPUtil.getData(context, "INTEREST_CHOOSE", "GB");
        // The lookup above passes "GB" together with the key INTEREST_CHOOSE, and its result is
        // cast to String, which throws ClassCastException if something other than a String comes
        // back. The interest key is left out when the value is null or empty.
        if (!TextUtils.isEmpty(interest)) {
            commons.put("interest", interest + "");
        }
        // The caller receives the only reference to this map and adds its own keys to it directly;
        // nothing here keeps or reuses it.
        return commons;
    }

    /**
     * 上报打点数据
     */
    public static void upPoint(Map<String, String> map) {
        // Sends the finished map through DataSource.sendDataPoint. Both callbacks are empty, so
        // whoever calls upPoint gets no signal of success or failure, and nothing in this class
        // resends a lost event.
        DataSource.sendDataPoint(map, new Callback<String>() {
            // Retrofit calls onResponse for any HTTP reply, including error status codes, so a
            // rejected event also ends here silently with its body unread.
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }

            // Retrofit calls onFailure for network errors and for failures while building the
            // request or reading the response; the throwable is dropped without logging.
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Prints each entry at debug level under the tag PointEvent as "key= value". With a map from
     * getCommons the line order is the HashMap's, which is unspecified. Nothing is sent, so pass
     * the same map to upPoint to report it as well.
     */
    public static void logOut(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            // String concatenation prints a null key or value as "null" instead of throwing, so
            // maps with null entries from the event methods can still be logged.
            Log.d("PointEvent", entry.getKey() + "= " + entry.getValue());

        }
    }


    /**
     * =================================整体数据打点===========================================================
     */

    /**
     * 程序启动活跃用户数
     */
    public static void youngtunes_fore_active() {
        // The context comes from the App singleton rather than a parameter, so App.getInstance()
        // must already return the application before this or any later event method runs, directly
        // or through an overload.
        Map<String, String> command = getCommons(App.getInstance().getApplicationContext());
        command.put("pointname", "radioandroid_fore_active");
        // newuser is the fixed text "1" on this event whatever the actual user state, since no
        // argument or lookup feeds it.
        command.put("newuser", "1");
        upPoint(command);
    }


    /**
     * 进入后台用户数
     */
    public static void youngtunes_back_active() {
        // Same payload as the foreground event apart from pointname, with newuser again fixed to
        // "1".
        Map<String, String> command = getCommons(App.getInstance().getApplicationContext());
        command.put("pointname", "radioandroid_back_active");
        command.put("newuser", "1");
        upPoint(command);
    }


    /**
     * 软件使用时长
     * <p>
     * starttime   软件启动时间
     * destroytime 软件销毁时间
     * fore_length 前台使用时长
     * back_length 后台使用时长
     */
    public static void youngtunes_use_time(String starttime, String destroytime, String fore_length, String back_length) {
        // The four values pass through unchanged as strings, so units and formatting are the
        // caller's choice; nothing here converts or checks them. A null argument becomes a null
        // entry, unlike the fields that use + "".
        Map<String, String> command = getCommons(App.getInstance().getApplicationContext());
        command.put("pointname", "radioandroid_use_time");
        command.put("starttime", starttime);
        command.put("destroytime", destroytime);
        command.put("fore_length", fore_length);
        command.put("back_length", back_length);
        upPoint(command);
    }


    /**
     * =================================功能点打点===========================================================
     */

    /**
     * 服务条款
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_policy_sh() {
        // Carries only the common fields plus pointname; no event-specific key is added.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_policy_sh");
        upPoint(commons);
    }

    public static void youngtunes_policy_cl(int kid) {
        // kid is an int turned into text with + "", e.g. kid 3 is sent as "3".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_policy_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }


    /**
     * 首页展示数据曝光
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_home_sh(int source, String homeid, int loadsuccess, String tag_name) {
        // source and loadsuccess are ints turned into text, e.g. loadsuccess 1 becomes "1"; homeid
        // is a String put unchanged, so a null homeid stays null.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_home_sh");

        commons.put("source", source + "");
        commons.put("homeid", homeid);
        commons.put("loadsuccess", loadsuccess + "");
        // tag_name is added only when it is non-empty. The three-argument overload passes "", so
        // its events carry no tag_name key at all, and a null here is skipped the same way.
        if (!TextUtils.isEmpty(tag_name)) {
            commons.put("tag_name", tag_name + "");
        }
        upPoint(commons);
    }

    public static void youngtunes_home_sh(int source, String homeid, int loadsuccess) {
        // Delegates with an empty tag_name, which the TextUtils.isEmpty check turns into a map
        // without that key.
        youngtunes_home_sh(source, homeid, loadsuccess, "");
    }

    public static void youngtunes_home_sh(int loadsuccess, String tag_name) {
        // Uses the same pointname as the other home show overloads but sends neither source nor
        // homeid. Unlike the four-argument form, tag_name is put unconditionally: "" is sent as an
        // empty value and null as the text "null".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_home_sh");
        commons.put("loadsuccess", loadsuccess + "");
        commons.put("tag_name", tag_name + "");
        upPoint(commons);
    }

    /**
     * firebase接口反馈
     * -----------------------------------------------------------------------------------------------------
     * result	int	结果
     * @param result
     */
    public static void radioandroid_firebase_feedback(int result) {
        // result is an int turned into text, e.g. 0 becomes "0"; nothing else beyond the common
        // fields is added.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_firebase_feedback");
        commons.put("result", result + "");
        upPoint(commons);
    }

    /**
     * 首页item点击
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_home_cl(int source, int kid, String order, String topicid, int homeid) {
        // order and topicid go through + "", so a null becomes "null". homeid is an int here,
        // whereas the show event above takes it as a String; the server receives text either way.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_home_cl");
        commons.put("source", source + "");
        commons.put("kid", kid + "");
        commons.put("order", order + "");
        commons.put("topicid", topicid + "");
        commons.put("homeid", homeid + "");
        upPoint(commons);
    }


    /**
     * 歌单列表展示
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_playlist_sh(String source, String playlistid) {
        // Both arguments are put unchanged, so a null source or playlistid becomes a null entry in
        // the map.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_playlist_sh");
        commons.put("source", source);
        commons.put("playlistid", playlistid);
        upPoint(commons);
    }


    /**
     * 列表页点击
     * -----------------------------------------------------------------------------------------------------
     * source string 来源
     * kid	string	接口编号
     * youtubeid	stirng	列表点击的单曲id
     * playlistid	string 列表id
     * order	string  order参数
     *
     * @param source
     * @param kid
     * @param youtubeid
     * @param playlistid
     * @param order
     */
    public static void youngtunes_playlist_cl(String source, String kid, String youtubeid, String playlistid, String order) {
        // All five arguments are strings put as given, without + "", so a null one stays null
        // rather than becoming "null".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_playlist_cl");
        commons.put("source", source);
        commons.put("kid", kid);
        commons.put("youtubeid", youtubeid);
        commons.put("playlistid", playlistid);
        commons.put("order", order);
        upPoint(commons);
    }


    /**
     * 歌曲更多菜单展示
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_song_more_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_song_more_sh");
        upPoint(commons);
    }


    /**
     * 歌曲更多菜单点击
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_song_more_cl(String kid, String youtubeid) {
        // kid and youtubeid are strings put unchanged; no check is made that they are non-empty.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_song_more_cl");
        commons.put("kid", kid);
        commons.put("youtubeid", youtubeid);
        upPoint(commons);
    }


    /**
     * 添加列表一级菜单弹出
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_addto_sh(int source) {
        // source is an int here and is converted with + "", e.g. 2 becomes "2".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_addto_sh");
        commons.put("source", source + "");
        upPoint(commons);
    }

    /**
     * 添加列表弹出的已有列表
     * -----------------------------------------------------------------------------------------------------
     * source	string	来源
     * kid	string	接口编号
     * cnt	string
     * listname	string	列表名称
     * youtubeid	string
     *
     * @param source
     * @param kid
     * @param cnt
     * @param listname
     * @param youtubeid
     */
    public static void youngtunes_addto_cl(String source, String kid, String cnt, String listname, String youtubeid) {
        // cnt is taken as a String, so any count must already be formatted by the caller; all five
        // values are put unchanged.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_addto_cl");
        commons.put("source", source);
        commons.put("kid", kid);
        commons.put("cnt", cnt);
        commons.put("listname", listname);
        commons.put("youtubeid", youtubeid);
        upPoint(commons);
    }


    /**
     * 创建新清单
     * -----------------------------------------------------------------------------------------------------
     * source  string 来源
     */
    public static void youngtunes_createnew_sh(String source) {
        // source is put unchanged as a String, unlike several other events that take it as an int.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_createnew_sh");
        commons.put("source", source);
        upPoint(commons);
    }

    /**
     * 创建新清单点击
     *
     * @param source
     * @param kid
     * @param result
     * @param listname
     */
    public static void youngtunes_createnew_cl(String source, String kid, String result, String listname) {
        // result and listname are caller-supplied strings put unchanged, so whatever text the
        // caller passes is what the server receives.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_createnew_cl");
        commons.put("source", source);
        commons.put("kid", kid);
        commons.put("result", result);
        commons.put("listname", listname);
        upPoint(commons);
    }


    /**
     * 设置
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_setting_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_setting_sh");
        upPoint(commons);
    }

    /**
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_setting_cl(String kid) {
        // kid is a String here, so the caller supplies the exact text sent; int-taking events
        // convert theirs with + "".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_setting_cl");
        commons.put("kid", kid);
        upPoint(commons);
    }


    /**
     * 登出
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_signout_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_signout_sh");
        upPoint(commons);
    }

    /**
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_signout_cl(String kid) {
        // kid is put unchanged; a null kid stays a null entry.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_signout_cl");
        commons.put("kid", kid);
        upPoint(commons);

    }


    /**
     * 分享应用
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_shareapp_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_shareapp_sh");
        upPoint(commons);
    }

    /**
     * -----------------------------------------------------------------------------------------------------
     * an  string app应用名字
     *
     * @param an
     */
    public static void youngtunes_shareapp_cl(String an) {
        // The app name goes under the key an, unchanged.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_shareapp_cl");
        commons.put("an", an);
        upPoint(commons);
    }


    /**
     * 关于
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_about_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_about_sh");
        upPoint(commons);
    }

    /**
     * 关于
     * -----------------------------------------------------------------------------------------------------
     * kid	接口编号
     *
     * @param kid
     */
    public static void youngtunes_about_cl(String kid) {
        // kid is a String put unchanged.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_about_cl");
        commons.put("kid", kid);
        upPoint(commons);
    }


    /**
     * 搜索
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_search_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_search_sh");
        upPoint(commons);
    }

    /**
     * -----------------------------------------------------------------------------------------------------
     * kid	接口编号
     *
     * @param kid
     * @param keyword
     */
    public static void youngtunes_search_cl(String kid, String keyword) {
        // keyword is sent exactly as passed, with no trimming or length limit applied here.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_search_cl");
        commons.put("kid", kid);
        commons.put("keyword", keyword);
        upPoint(commons);
    }

    /**
     * 搜索结果展示
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_search_result_sh(String type, String keyword, int result, String errorinf) {
        // result is an int turned into text; type, keyword and errorinf are put unchanged, so a
        // null errorinf stays null.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_search_result_sh");
        commons.put("type", type);
        commons.put("keyword", keyword);
        commons.put("result", result + "");
        commons.put("errorinf", errorinf);
        upPoint(commons);
    }

    /**
     * -----------------------------------------------------------------------------------------------------
     * @param order
     * @param youtubeid
     * @param playlistid
     */
    public static void youngtunes_search_result_cl(String order, String youtubeid, String playlistid) {
        // All three values are strings put unchanged.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_search_result_cl");
        commons.put("order", order);
        commons.put("youtubeid", youtubeid);
        commons.put("playlistid", playlistid);
        upPoint(commons);
    }


    /**
     * 搜索耗时
     * -----------------------------------------------------------------------------------------------------
     * @param length
     */
    public static void youngtunes_search_time(String length) {
        // length is a String, so the caller decides its unit and format; it is sent as given.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_search_time");
        commons.put("length", length);
        upPoint(commons);
    }


    /**
     * 我的空间
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_selfpage_sh(String favlistcnt, String selflistcnt, String recentcnt, String favsongcnt, int selfsongcnt, int mydownloadcnt) {

        // The first four counts arrive as strings and are put unchanged, while selfsongcnt and
        // mydownloadcnt are ints converted with + "", e.g. 0 becomes "0".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_selfpage_sh");
        commons.put("favlistcnt", favlistcnt);
        commons.put("selflistcnt", selflistcnt);
        commons.put("recentcnt", recentcnt);
        commons.put("favsongcnt", favsongcnt);
        commons.put("selfsongcnt", selfsongcnt + "");
        commons.put("mydownloadcnt", mydownloadcnt + "");
        upPoint(commons);
    }

    /**
     * -----------------------------------------------------------------------------------------------------
     * kid	接口编号
     *
     * @param kid
     * @param login_status
     */
    public static void youngtunes_selfpage_cl(String kid, String login_status) {
        // kid and login_status are strings put unchanged; this login_status is separate from the
        // login field that getCommons reads.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_selfpage_cl");
        commons.put("kid", kid);
        commons.put("login_status", login_status);
        upPoint(commons);
    }


    /**
     * 个人列表更多菜单
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_selflist_more_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_selflist_more_sh");
        upPoint(commons);
    }

    public static void youngtunes_selflist_more_cl(String kid) {
        // kid is a String put unchanged.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_selflist_more_cl");
        commons.put("kid", kid);
        upPoint(commons);
    }


    /**
     * 个人列表重命名
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_selflist_rename_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_selflist_rename_sh");
        upPoint(commons);
    }

    public static void youngtunes_selflist_rename_cl(String kid) {
        // kid is a String put unchanged.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_selflist_rename_cl");
        commons.put("kid", kid);
        upPoint(commons);
    }


    /**
     * 歌曲文件播放
     * -----------------------------------------------------------------------------------------------------
     * source	string	来源
     * page_type	int	页面位置
     * download_button	点击播放时，是否有下载状态
     * youtube_id	string	点击列表的歌曲的youtube_id
     *
     * @param page_type
     * @param source
     * @param download_button
     * @param youtubeid
     * @param type
     */
    public static void youngtunes_song_play_sh(int page_type, String source, int download_button, String youtubeid, int type) {
        // youtubeid is sent under the key youtube_id, and + "" turns a null into "null", whereas
        // source is put unchanged. The three ints become decimal text, e.g. type 0 becomes "0".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_song_play_sh");
        commons.put("source", source);
        commons.put("page_type", page_type + "");
        commons.put("download_button", download_button + "");
        commons.put("youtube_id", youtubeid + "");
        commons.put("type", type + "");

        upPoint(commons);
    }

    public static void youngtunes_song_play_sh(int page_type, String source, int download_button, String youtubeid) {
        // Fills type with 0, so events from this overload carry type "0".
        youngtunes_song_play_sh(page_type, source, download_button, youtubeid, 0);
    }

    /**
     * 歌曲文件播放
     * -----------------------------------------------------------------------------------------------------
     * <p>
     * source	string	来源
     * kid	接口编号
     * download_button	点击播放时，是否有下载状态
     * page_type	int	页面位置
     * youtube_id	string	youtube_id
     * defin	string	分辨率
     *
     * @param source
     * @param kid
     * @param download_button
     * @param page_type
     * @param youtube_id
     * @param defin
     * @param play_mode
     * @param type
     */
    public static void youngtunes_song_play_cl(String source, String kid, int download_button, int page_type, String youtube_id,
                                               String defin, int play_mode, int type) {
        // Full form of the play click; both shorter overloads below end here. source and kid are
        // put unchanged, while youtube_id and defin go through + "", so a null there becomes
        // "null".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_song_play_cl");
        commons.put("source", source);
        commons.put("kid", kid);
        commons.put("download_button", download_button + "");
        commons.put("page_type", page_type + "");
        commons.put("youtube_id", youtube_id + "");
        commons.put("defin", defin + "");
        commons.put("play_mode", play_mode + "");
        commons.put("type", type + "");
        upPoint(commons);
    }

    /**
     * 本地播放器的播放点击
     */
    public static void youngtunes_song_play_cl(int kid, int playmode) {
        // Local player click: fixes source "0", download_button 0, page_type 2, youtube_id "0",
        // defin "default_localplayer" and type 0. For example kid 5 with playmode 1 sends kid "5"
        // and play_mode "1".
        youngtunes_song_play_cl("0", kid + "", 0, 2, "0", "default_localplayer", playmode, 0);
    }

    /**
     * page_type 固定为 1
     */
    public static void youngtunes_song_play_cl(String source, String kid, int download_button, String youtubeId,
                                               String defin, int play_mode, int type) {
        // Supplies page_type 1. This overload takes youtubeId right after download_button, while
        // the full form expects page_type there, so the arguments are reordered on the way
        // through.
        youngtunes_song_play_cl(source, kid, download_button, 1, youtubeId, defin, play_mode, type);
    }


    /**
     * 文件播放的时长
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_song_play_sum_length(String length) {
        // length is a String sent unchanged; its unit is up to the caller.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_song_play_sum_length");
        commons.put("length", length);
        upPoint(commons);
    }

    /**
     * 视频播放的时长
     * -----------------------------------------------------------------------------------------------------
     * plisttype	string	plisttype
     * youtubeid	string	youtubeid
     * playlistid	string	playlistid
     * length	string	播放时长
     *
     * @param plisttype
     * @param youtubeid
     * @param playlistid
     * @param length
     * @param songlength
     */
    public static void youngtunes_song_play_length(String plisttype, String youtubeid, String playlistid, String length, String songlength) {
        // All five values are strings put unchanged, so a null one stays a null entry.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_song_play_length");
        commons.put("plisttype", plisttype);
        commons.put("youtubeid", youtubeid);
        commons.put("playlistid", playlistid);
        commons.put("length", length);
        commons.put("songlength", songlength);
        upPoint(commons);
    }


    /**
     * 登陆页展示
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_login_page_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_login_page_sh");
        upPoint(commons);
    }


    /**
     * 登陆页点击
     * -----------------------------------------------------------------------------------------------------
     */
    public static void youngtunes_login_page_cl(String kid) {
        // kid is a String put unchanged.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_login_page_cl");
        commons.put("kid", kid);
        upPoint(commons);
    }

    /**
     * 锁屏页点击
     *
     * @param kid
     */
    public static void youngtunes_lock_screen_cl(int kid) {
        // kid is an int turned into text, e.g. 2 becomes "2".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_lock_screen_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }

    /**
     * 锁屏页展示
     */
    public static void youngtunes_lock_screen_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_lock_screen_sh");
        upPoint(commons);
    }


    /**
     * radioandroid_nss_sh
     */
    public static void youngtunes_nss_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_nss_sh");
        upPoint(commons);
    }


    public static void youngtunes_nss_cl(String soundname, String soundnameother) {
        // Both sound names go through + "", so a null name is sent as the text "null".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_nss_cl");
        commons.put("soundname", soundname + "");
        commons.put("soundnameother", soundnameother + "");
        upPoint(commons);
    }

    /**
     * 登录展示
     * radioandroid_login_sh
     */
    public static void youngtunes_login_sh(int  source) {
        // source is an int turned into text with + "".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_login_sh");
        commons.put("source", source + "");
        upPoint(commons);
    }

    /**
     * 登录点击
     * @param source
     * @param kid
     */
    public static void youngtunes_login_cl(int  source, int kid) {
        // Both ints become decimal text, e.g. source 1 and kid 4 send "1" and "4".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_login_cl");
        commons.put("source", source + "");
        commons.put("kid", kid + "");
        upPoint(commons);
    }


    /**
     * 返回crash相关数据
     * @param info
     */
    public static void youngtunes_crash_info(String info) {
        // info is put unchanged with no truncation in this method, so the whole text is handed to
        // sendDataPoint.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_crash_info");
        commons.put("info", info);
        upPoint(commons);
    }


    /**
     * 搜索页点击列表
     * @param kid
     * @param order
     * @param tag
     */
    public static void youngtunes_search_playlist_cl(String kid, String order, String tag) {
        // kid, order and tag are strings put unchanged.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_search_playlist_cl");
        commons.put("kid", kid);
        commons.put("order", order);
        commons.put("tag", tag);
        upPoint(commons);
    }


    /**
     * 播放页相关列表展示
     */
    public static void youngtunes_tagplist_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_tagplist_sh");
        upPoint(commons);
    }


    /**
     * 播放页相关列表点击
     *
     * @param playlistid
     * @param order
     */
    public static void youngtunes_tagplist_cl(String playlistid, String order) {
        // playlistid and order are put unchanged; order is a String here, while the newer search
        // click takes it as an int.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_tagplist_cl");
        commons.put("playlistid", playlistid);
        commons.put("order", order);
        upPoint(commons);
    }


    /**
     * 同步谷歌账号数据信息弹窗展示
     */
    public static void youngtunes_sync_pop_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_sync_pop_sh");
        upPoint(commons);
    }


    /**
     * 同步谷歌账号弹窗点击
     */
    public static void youngtunes_sync_pop_cl(int kid, int result, String length) {
        // kid and result are ints converted with + ""; length is a String put unchanged.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_sync_pop_cl");
        commons.put("kid", kid + "");
        commons.put("result", result + "");
        commons.put("length", length);
        upPoint(commons);
    }


    /**
     * 同步谷歌账号失败弹窗展示
     */
    public static void youngtunes_sync_failed_pop_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_sync_failed_pop_sh");
        upPoint(commons);
    }


    /**
     * 同步谷歌账号失败弹窗方式选择
     */
    public static void youngtunes_sync_failed_pop_cl(int kid){
        // kid is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_sync_failed_pop_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }


    /**
     * enjoy listening弹窗展示
     */
    public static void youngtunes_enjoy_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_enjoy_sh");
        upPoint(commons);
    }

    /**
     * enjoy listening弹窗方式选择
     */
    public static void youngtunes_enjoy_cl(int kid){
        // kid is an int turned into text, e.g. 1 becomes "1".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_enjoy_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }


    /**
     * rating弹窗展示
     */
    public static void youngtunes_rating_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_rating_sh");

        upPoint(commons);
    }


    /**
     * rating弹窗方式选择
     */
    public static void youngtunes_rating_cl(int kid) {
        // kid is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_rating_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }


    /**
     * feedback询问弹窗展示
     */
    public static void youngtunes_feedback_ask_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_feedback_ask_sh");

        upPoint(commons);
    }


    /**
     * feedback询问弹窗方式选择
     */
    public static void youngtunes_feedback_ask_cl(int kid) {
        // kid is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_feedback_ask_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }


    /**
     * feedback弹窗展示
     */
    public static void youngtunes_feedback_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_feedback_sh");

        upPoint(commons);
    }


    /**
     * feedback弹窗方式选择
     */
    public static void youngtunes_feedback_cl(int kid) {
        // kid is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_feedback_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }


    /**
     * 推送消息展现
     */
    public static void youngtunes_msg_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_msg_sh");
        upPoint(commons);
    }


    /**
     * 推送消息点击
     *
     * @param msgid 消息id
     * @param kid
     */
    public static void youngtunes_msg_cl(String msgid, int kid) {
        // kid is converted from int, and msgid goes through + "", so a null message ID is sent as
        // "null".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_msg_cl");
        commons.put("kid", kid+"");
        commons.put("msgid", msgid+"");

        upPoint(commons);
    }


    /**
     * 播放页-播放清单管理按钮
     */
    public static void youngtunes_song_play_listmanage_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_song_play_listmanage_sh");
        upPoint(commons);
    }
    /**
     * 播放页-播放清单管理按钮点击
     */
    public static void youngtunes_song_play_listmanage_cl(int kid){

        // kid is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_song_play_listmanage_cl");
        commons.put("kid", kid+"");
        upPoint(commons);
    }

    /**
     * 单个广告展示打点
     *
     * @param single_ad
     * @param page_name 广告所在页面
     * @param time_lenth 时间差
     */
    public static void youngtunes_business_single_ad_sh(int single_ad, String page_name, long time_lenth) {
        // time_lenth is a long turned into decimal text, e.g. 1500 becomes "1500"; page_name goes
        // through + "", so a null becomes "null".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_business_single_ad_sh");
        commons.put("single_ad", single_ad + "");
        commons.put("page_name", page_name + "");
        commons.put("time_lenth", time_lenth + "");

        upPoint(commons);
    }

    /**
     * 首页广告展示打点
     *
     * @param home_ad
     * @param page_name 广告所在页面
     * @param time_lenth 时间差
     */
    public static void youngtunes_business_home_ad_sh(int home_ad, String page_name, long time_lenth) {
        // Same shape as the single-ad event but with the key home_ad; the long time_lenth becomes
        // decimal text the same way.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_business_home_ad_sh");
        commons.put("home_ad", home_ad + "");
        commons.put("page_name", page_name + "");
        commons.put("time_lenth", time_lenth + "");
        upPoint(commons);
    }

    /**
     * 查询后台数据响应时间
     * @param api_name  接口名称
     * @param api_para  接口参数
     * @param q_length  耗时
     */
    public static void youngtunes_server_length(String api_name, String api_para, String q_length) {
        // All three values pass through + "", so a null parameter string arrives as "null";
        // q_length keeps whatever unit the caller used.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_server_length");
        commons.put("api_name", api_name + "");
        commons.put("api_para", api_para + "");
        commons.put("q_length", q_length + "");
        upPoint(commons);
    }


    /**
     * 相关列表展示
     * @param youtube_id  单曲id
     * @param playlist_id_1  相关列表1
     * @param playlist_id_2  相关列表2
     * @param playlist_id_3  相关列表3
     */
    public static void youngtunes_releated_playlist_sh(String youtube_id, String playlist_id_1, String playlist_id_2, String playlist_id_3) {
        // Each of the four IDs goes through + "", so a missing related list passed as null is sent
        // as "null", not dropped.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_releated_playlist_sh");
        commons.put("youtube_id", youtube_id + "");
        commons.put("playlist_id_1", playlist_id_1 + "");
        commons.put("playlist_id_2", playlist_id_2 + "");
        commons.put("playlist_id_3", playlist_id_3 + "");
        upPoint(commons);
    }


    /**
     * 相关列表点击
     * @param playlist_id  相关列表id
     */
    public static void youngtunes_releated_playlist_cl(String playlist_id) {
        // playlist_id goes through + "", turning null into "null".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_releated_playlist_cl");
        commons.put("playlist_id", playlist_id + "");
        upPoint(commons);
    }


    /**
     * 下载选择弹窗点击
     * @param kid
     */
    public static void youngtunes_download_select_cl(int kid) {
        // kid is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_download_select_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }



    /**
     * business_mode下网络错误提示
     * @param bussiness
     * @param error_info
     */
    public static void youngtunes_bussiness_mode_network_error_sh(int bussiness, String error_info) {
        // bussiness is an int converted with + "", and error_info becomes "null" if null.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_bussiness_mode_network_error_sh");
        commons.put("bussiness", bussiness + "");
        commons.put("error_info", error_info + "");
        upPoint(commons);
    }


    /**
     * 搜索页展现
     */
    public static void youngtunes_search_sh_new() {
        // Carries only the common fields and pointname; the older search show event uses a
        // different pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_search_sh_new");
        upPoint(commons);
    }
    /**
     * 搜索界面的点击
     */
    public static void youngtunes_search_cl_new(int kid, String word, int order){
        // kid and order are ints turned into text; word goes through + "", so a null word becomes
        // "null".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_search_cl_new");
        commons.put("kid", kid + "");
        commons.put("word", word +"");
        commons.put("order", order + "");
        upPoint(commons);
    }

    /**
     * 搜索结果页展现
     */
    public static void youngtunes_search_result_sh_new(int pageid, String bestid, int result, String keyword,
                                                 String errorinf) {
        // pageid and result are ints turned into text; bestid, keyword and errorinf go through +
        // "", so null values arrive as "null".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_search_result_sh_new");
        commons.put("pageid", pageid + "");
        commons.put("bestid", bestid +"");
        commons.put("result", result + "");
        commons.put("keyword", keyword + "");
        commons.put("errorinf", errorinf + "");
        upPoint(commons);
    }

    /**
     * 搜索结果页的点击
     * kid	int	接口编号
     */
    public static void youngtunes_search_result_cl_songs(int kid, String youtube_id, String artist_id){
        // kid is an int turned into text; youtube_id and artist_id go through + "".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_search_result_cl_songs");
        commons.put("kid", kid + "");
        commons.put("youtube_id", youtube_id +"");
        commons.put("artist_id", artist_id + "");
        upPoint(commons);
    }

    public static void youngtunes_search_result_cl_playlists(int kid, String playlist_id){
        // Same pattern as the songs click with playlist_id as the only ID.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_search_result_cl_playlists");
        commons.put("kid", kid + "");
        commons.put("playlist_id", playlist_id +"");
        upPoint(commons);
    }

    public static void youngtunes_search_result_cl_channels(int kid, String channel_id){
        // Same pattern as the songs click with channel_id as the only ID.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_search_result_cl_channels");
        commons.put("kid", kid + "");
        commons.put("channel_id", channel_id +"");
        upPoint(commons);
    }


    public static void youngtunes_search_result_cl_artists(int kid, String artist_id){
        // Same pattern as the songs click with artist_id as the only ID.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_search_result_cl_artists");
        commons.put("kid", kid + "");
        commons.put("artist_id", artist_id +"");
        upPoint(commons);
    }


    /**
     * 下载选择弹窗展现
     */
    public static void youngtunes_download_select_sh(){
        // Shares its pointname with the three-argument overload below, but its events carry none
        // of is_music, is_video or youtube_id, so the server sees both shapes under one name.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_download_select_sh");
        upPoint(commons);
    }

    /**
     * 下载选择弹窗展现
     *  is_music 是否下载的是mp3
     *  is_video 是否下载的是视频
     *  youtube_id
     */
    public static void youngtunes_download_select_sh(int is_music, int is_video, String youtube_id){
        // is_music and is_video are ints turned into text, e.g. 1 and 0 become "1" and "0";
        // youtube_id becomes "null" if null.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_download_select_sh");
        commons.put("is_music", is_music + "");
        commons.put("is_video", is_video+"");
        commons.put("youtube_id", youtube_id +"");
        upPoint(commons);
    }

    /**
     * 下载通知点击
     */
    public static void youngtunes_download_notify_click() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_download_notify_click");
        upPoint(commons);
    }

    /**
     * 我的下载页展示
     * pageid	int	页面模块编号
     * video_cnt	int	已下载视频数量
     * music_cnt	int	已下载单曲数量
     * @param pageid
     * @param video_cnt
     * @param music_cnt
     */
    public static void youngtunes_mydownloads_sh(int pageid, int video_cnt, int music_cnt) {
        // All three counts are ints converted with + "", e.g. video_cnt 3 becomes "3".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_mydownloads_sh");
        commons.put("pageid", pageid + "");
        commons.put("video_cnt", video_cnt+"");
        commons.put("music_cnt", music_cnt + "");
        upPoint(commons);
    }

    public static void youngtunes_mydownloaded_cl(int kid) {
        // kid is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_mydownloaded_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }




    /**
     * 下载中页面点击
     * @param kid
     */
    public static void youngtunes_mydownloading_cl(int kid) {
        // kid is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_mydownloading_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }


    /**
     * 下载完成
     */
    public static void youngtunes_download_finished(String youtube_id, String error_info, String size, int type,String suffix, int VIP_state){
        // source is fixed to "1" and put before pointname; the order does not matter because the
        // keys differ. The pointname text does not follow the method name, and type and VIP_state
        // are ints turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("source", "1");
        commons.put("pointname", "radioandroid_d_finished");
        commons.put("youtube_id", youtube_id + "");
        commons.put("error_info", error_info+"");
        commons.put("size", size + "");
        commons.put("type", type+"");
        commons.put("suffix", suffix+"");
        commons.put("VIP_state", VIP_state+"");
        upPoint(commons);
    }



    /**
     * 下载通知
     */
    public static void youngtunes_download_notify() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_download_notify");
        upPoint(commons);
    }


    /**
     * 兴趣地区选择弹窗展示
     */
    public static void youngtunes_interest_sel_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_interest_sel_sh");
        upPoint(commons);
    }
    /**
     * 选择兴趣地区
     * @param kid
     */
    public static void youngtunes_interest_sel_cl(int kid) {
        // kid is an int turned into text; the chosen region itself is reported by getCommons as
        // interest on later events.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_interest_sel_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }


    /**
     * 金币信息展示
     * @param cur_coin
     * @param rec_today
     */
    public static void youngtunes_coins_sh(String cur_coin, String rec_today){
        // Both coin values are strings passed through + "", so a null becomes "null".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_coins_sh");
        commons.put("cur_coin", cur_coin + "");
        commons.put("rec_today", rec_today+"");
        upPoint(commons);
    }

    /**
     * 金币信息点击
     * @param kid
     * @param coins
     */
    public static void youngtunes_coins_cl(int kid, int coins) {
        // The coins argument is sent under the singular key coin, e.g. kid 2 and coins 50 send kid
        // "2" and coin "50".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_coins_cl");
        commons.put("kid", kid + "");
        commons.put("coin", coins+"");
        upPoint(commons);
    }

    /**
     * 金币消费
     *   consume	int	金币消费数
     * @param consume
     * @param coin
     */
    public static void youngtunes_coins_consume(int consume, int coin){
        // consume and coin are ints turned into text; coin uses the same key name as the coin
        // click above.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_coins_consume");
        commons.put("consume", consume + "");
        commons.put("coin", coin+"");
        upPoint(commons);
    }


    /**
     * 金币消费弹窗展示
     */
    public static void youngtunes_coin_consume_sh(){
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_coin_consume_sh");
        upPoint(commons);
    }

    /**
     * 金币消费弹窗点击
     *   result	int	点击的结果
     */
    public static void youngtunes_coin_consume_cl(int kid, int result){
        // kid and result are ints turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_coin_consume_cl");
        commons.put("kid", kid + "");
        commons.put("result", result+"");
        upPoint(commons);
    }


    /**
     * vip优免弹窗展示
     */
    public static void youngtunes_vip_free_pop_sh(){
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_vip_free_pop_sh");
        upPoint(commons);
    }

    /**
     * vip优免弹窗点击
     *   kid	int	点击的选项
     */
    public static void youngtunes_vip_free_pop_cl(int kid){
        // kid is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_vip_free_pop_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }



    /**
     * 笑话弹窗展现
     */
    public static void youngtunes_humor_pop_sh(){
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_humor_pop_sh");
        upPoint(commons);
    }

    /**
     * 笑话弹窗点击
     */
    public static void youngtunes_humor_pop_cl(int kid){
        // kid is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_humor_pop_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }


    /**
     * 金币不足展示
     *   source	金币不够进去的位置
     */
    public static void youngtunes_coins_noenouth_sh(int source){
        // source is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_coins_noenouth_sh");
        commons.put("source", source + "");
        upPoint(commons);
    }

    /**
     * 金币不足点击
     * kid	int	接口编号
     */
    public static void youngtunes_coins_noenouth_cl(int kid){
        // kid is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_coins_noenouth_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }


    /**
     * 邀请返回
     * inv_code	string	邀请码
     * act_status	int	活动号
     *
     * @param inv_code
     * @param act_status
     */
    public static void youngtunes_invite_friend_sh(String inv_code, int act_status) {
        // inv_code goes through + "", turning null into "null"; act_status is an int turned into
        // text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_invite_friend_sh");
        commons.put("inv_code", inv_code + "");
        commons.put("act_status", act_status + "");

        upPoint(commons);
    }

    /**
     * 邀请弹窗点击
     *
     * @param kid
     * @param inv_code
     */
    public static void youngtunes_invite_friend_cl(int kid, String inv_code) {
        // The inv_code argument is sent under the key send_inv_code, not inv_code as in the event
        // above.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_invite_friend_cl");
        commons.put("send_inv_code", inv_code + "");
        commons.put("kid", kid + "");

        upPoint(commons);
    }


    /**
     * home页点击事件打点数据
     * @param kid
     * @param playlistid
     * @param chartname
     * @param ismusic
     * @param youtubeid
     */
    public static void youngtunes_home_cl_new(int kid, String playlistid, String chartname, boolean ismusic, String youtubeid) {
        // ismusic is a boolean, so + "" sends "true" or "false"; the string IDs become "null" when
        // null.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_home_cl_new");
        commons.put("kid", kid + "");
        commons.put("playlistid", playlistid + "");
        commons.put("chartname", chartname + "");
        commons.put("ismusic", ismusic + "");
        commons.put("youtubeid", youtubeid + "");
        upPoint(commons);
    }


    /**
     * Lisag展示
     * @param source
     */
    public static void youngtunes_lisag_sh(int source) {
        // source is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_lisag_sh");
        commons.put("source", source + "");
        upPoint(commons);
    }

    /**
     * Lisag点击
     * @param kid
     * @param youtubeid
     */
    public static void youngtunes_lisag_cl(int kid, String youtubeid) {
        // kid is converted from int and youtubeid goes through + "".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_lisag_cl");
        commons.put("kid", kid + "");
        commons.put("youtubeid", youtubeid + "");
        upPoint(commons);
    }


    /**
     * 普通列表呈现
     * @param source
     */
    public static void youngtunes_list_sh(int source) {
        // source is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_list_sh");
        commons.put("source", source + "");
        upPoint(commons);
    }

    /**
     * 普通列表点击
     * @param source
     * @param kid
     * @param playlistid
     */
    public static void youngtunes_list_cl(int source, int kid, String playlistid) {
        // source and kid are ints turned into text; playlistid becomes "null" if null.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_list_cl");
        commons.put("source", source + "");
        commons.put("kid", kid + "");
        commons.put("playlistid", playlistid + "");
        upPoint(commons);
    }


    /**
     * vip界面打点
     */
    public static void youngtunes_vip_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_vip_sh");
        upPoint(commons);
    }

    /**
     * vip界面打点点击数据
     * @param kid
     */
    public static void youngtunes_vip_cl(int kid) {
        // kid is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_vip_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }

    /**
     * vip购买结果
     * @param source   来源
     * @param result   结果
     * @param info     支付错误信息描述
     * @param type     购买类型
     */
    public static void youngtunes_vip_result(int source, int result, String info, int type) {
        // source, result and type are ints turned into text; info goes through + "", so a missing
        // error description arrives as "null".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_vip_result");
        commons.put("result", result + "");
        commons.put("info", info + "");
        commons.put("source", source + "");
        commons.put("type", type + "");
        upPoint(commons);
    }


    /**
     * vip弹窗打点
     * @param source
     */
    public static void youngtunes_vip_pop_sh(int source) {
        // source is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_vip_pop_sh");
        commons.put("source", source + "");
        upPoint(commons);
    }

    /**
     * vip弹窗打点点击数据
     */
    public static void youngtunes_vip_pop_cl(int source, int kid) {
        // source and kid are ints turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_vip_pop_cl");
        commons.put("source", source + "");
        commons.put("kid", kid + "");
        upPoint(commons);
    }


    /**
     * 启动vip引导展示
     */
    public static void youngtunes_start_vipguide_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_start_vipguide_sh");
        upPoint(commons);
    }

    public static void youngtunes_start_vipguide_cl(int kid) {
        // kid is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_start_vipguide_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }

    /**
     * 移除广告vip引导展示
     */
    public static void youngtunes_removeads_vipguide_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_removeads_vipguide_sh");
        upPoint(commons);
    }

    public static void youngtunes_removeads_vipguide_cl(int kid) {
        // kid is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_removeads_vipguide_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }

    /**
     * 下载vip引导展示
     */
    public static void youngtunes_download_vipguide_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_download_vipguide_sh");
        upPoint(commons);
    }

    public static void youngtunes_download_vipguide_cl(int kid) {
        // kid is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_download_vipguide_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }

    /**
     * 扫描结果弹窗展示
     */
    public static void youngtunes_scan_result_pop_sh(int type) {
        // type is an int turned into text, e.g. 1 becomes "1".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_scan_result_pop_sh");
        commons.put("type", type+ "");
        upPoint(commons);
    }

    /**
     * 扫描结果弹窗点击
     */
    public static void youngtunes_scan_result_pop_cl(int type) {
        // kid is not a parameter: 1 + "" fixes it to "1" on every call, and only type varies.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_scan_result_pop_cl");
        commons.put("type", type + "");
        commons.put("kid", 1 + "");
        upPoint(commons);
    }


    /**
     * 本地扫描耗时
     */
    public static void youngtrunes_local_scan_length(int type, String lenth, int songcnt) {
        // type and songcnt are ints turned into text, and the duration goes under the key lenth,
        // which is spelled as it is here.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_local_scan_length");
        commons.put("type", type + "");
        commons.put("lenth", lenth+"");
        commons.put("songcnt", songcnt + "");
        upPoint(commons);
    }

    /**
     * DeviceStorage点击次数
     * @param kid
     */
    public static void youngtunes_device_storage_cl(int kid) {
        // kid is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_device_storage_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }


    /**
     * local_playlist点击次数
     * @param kid
     */
    public static void youngtunes_local_playlist_cl(int kid) {
        // kid is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_local_playlist_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }

    /**
     * 获取推送注册ID的次数
     * @param kid
     */
    public static void youngtunes_get_push_regid_count(int kid) {
        // kid is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_get_push_regid_count");
        commons.put("kid", kid + "");
        upPoint(commons);
    }


    /**
     * 首页列表展示
     * @param source
     */
    public static void youngtunes_home_playlist_sh(int source) {
        // source is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_home_playlist_sh");
        commons.put("source", source + "");
        upPoint(commons);
    }

    /**
     * 首页列表点击
     * @param playlistid
     */
    public static void youngtunes_home_playlist_cl(String playlistid) {
        // playlistid goes through + "", so null becomes "null".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_home_playlist_cl");
        commons.put("playlistid", playlistid + "");
        upPoint(commons);
    }


    /**
     * 首页genres入口可见
     */
    public static void youngtunes_home_genres_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_home_genres_sh");
        upPoint(commons);
    }

    /**
     * 首页genres入口点击
     * @param keyword  二级目录点击关键字
     */
    public static void youngtunes_home_genres_cl(String keyword) {
        // keyword goes through + "", so null becomes "null".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_home_genres_cl");
        commons.put("keyword", keyword + "");
        upPoint(commons);
    }


    /**
     * 二级目录界面可见数	keyword
     */
    public static void youngtunes_home_genres_detail_sh(String keyword) {
        // keyword goes through + "", so null becomes "null".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_home_genres_detail_sh");
        commons.put("keyword", keyword + "");
        upPoint(commons);
    }

    /**
     * 二级目录界面点击数
     * @param keyword  二级目录点击关键字
     * @param playlistid
     */
    public static void youngtunes_home_genres_detail_cl(String keyword, String playlistid) {
        // Both strings go through + "", so a null keyword or playlistid is sent as "null".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_home_genres_detail_cl");
        commons.put("keyword", keyword + "");
        commons.put("playlistid", playlistid + "");
        upPoint(commons);
    }

    /**
     * 首页视频展示
     */
    public static void youngtunes_home_video_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_home_video_sh");
        upPoint(commons);
    }

    /**
     * 首页视频点击
     * @param kid
     * @param youtubeid
     */
    public static void youngtunes_home_video_cl(int kid, String youtubeid) {
        // kid is converted from int and youtubeid goes through + "".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_home_video_cl");
        commons.put("kid", kid + "");
        commons.put("youtubeid", youtubeid + "");
        upPoint(commons);
    }



    /**
     * 首页视频播放展示
     * @param kid
     * @param youtubeid
     */
    public static void youngtunes_home_video_play_sh(int kid, String youtubeid) {
        // Same keys as the video click above, under its own pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_home_video_play_sh");
        commons.put("kid", kid + "");
        commons.put("youtubeid", youtubeid + "");
        upPoint(commons);
    }


    /**
     * 首页视频播放点击
     */
    public static void youngtunes_home_video_play_cl(int kid, String youtubeid) {
        // kid is converted from int; youtubeid goes through + "", so "" stays empty and null
        // becomes "null".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_home_video_play_cl");
        commons.put("kid", kid + "");
        commons.put("youtubeid", youtubeid + "");
        upPoint(commons);
    }

    public static void youngtunes_home_video_play_cl(int kid) {
        // Passes an empty youtubeid, so these events carry youtubeid as an empty string rather
        // than omitting the key.
        youngtunes_home_video_play_cl(kid, "");
    }

    /**
     * 首页视频播放时长
     * @param length
     */
    public static void youngtunes_home_video_play_length(long length) {
        // length is a long turned into decimal text, e.g. 90000 becomes "90000"; its unit is
        // whatever the caller measured.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_home_video_play_length");
        commons.put("length", length + "");
        upPoint(commons);
    }

    /**
     * 首页精彩视频展示
     */
    public static void youngtunes_home_exciting_video_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_home_exciting_video_sh");
        upPoint(commons);
    }

    /**
     * 首页精彩视频点击
     * @param kid
     */
    public static void youngtunes_home_exciting_video_cl(int kid) {
        // kid is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_home_exciting_video_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }

    /**
     * 精彩视频的更多界面曝光
     */
    public static void youngtunes_home_exciting_video_more_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_home_exciting_video_more_sh");
        upPoint(commons);
    }
    /**
     * 精彩视频的更多界面点击
     */
    public static void youngtunes_home_exciting_video_more_cl(int kid, int vid) {
        // kid and vid are ints turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_home_exciting_video_more_cl");
        commons.put("kid", kid + "");
        commons.put("vid", vid + "");
        upPoint(commons);
    }


    /**
     * 下载后分享引导展示
     */
    public static void youngtunes_download_shareguide_sh() {
        // Carries only the common fields and pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_download_shareguide_sh");
        upPoint(commons);
    }

    /**
     * 下载后分享引导点击
     */
    public static void youngtunes_download_shareguide_cl(int kid) {
        // kid is an int turned into text.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_download_shareguide_cl");
        commons.put("kid", kid + "");
        upPoint(commons);
    }


    /**
     * 分享app展示
     */
    public static void youngtunes_share_app_sh() {
        // Carries only the common fields and pointname; the older share event uses a different
        // pointname.
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_share_app_sh");
        upPoint(commons);
    }

    /**
     * 分享app点击
     * source	来源
     * share_name	分享方式
     * @param source
     * @param share_name
     * @param result
     */
    public static void youngtunes_share_app_cl(int source, String share_name, int result) {
        // source and result are ints turned into text, and share_name goes through + "", so a null
        // becomes "null".
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put("pointname", "radioandroid_share_app_cl");
        commons.put("source", source + "");
        commons.put("share_name", share_name + "");
        commons.put("result", result + "");
        upPoint(commons);
    }


}
