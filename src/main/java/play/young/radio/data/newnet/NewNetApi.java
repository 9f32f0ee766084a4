/*
 * Retrofit service interface declaring the app's server endpoints. Most are form-encoded POSTs:
 * the named @Field parameters plus a @FieldMap of extra fields form the request body. getNetVideos
 * and getMorePassionVideos add the entries of two maps. Each method returns a Flowable that sends
 * nothing until it is subscribed. ApiCallback accepts only BaseResponse subtypes, while
 * ApiCallback2 accepts any of these result types. Paths start with a slash, which Retrofit
 * resolves against the host of the base URL, dropping any path it carries. The lyric search uses
 * an absolute URL that bypasses the base URL.
 */
package play.young.radio.data.newnet;

import io.reactivex.Flowable;

import java.util.Map;

import play.young.radio.data.bean.CommonBeans;
import play.young.radio.data.bean.GeniusBean;
import play.young.radio.data.bean.GenresBean;
import play.young.radio.data.bean.InstallTimeBean;
import play.young.radio.data.bean.LrcBean;
import play.young.radio.data.bean.MoodsBean;
import play.young.radio.data.bean.RecomdBean;
import play.young.radio.data.bean.ShareDescBean;
import play.young.radio.data.bean.SwitchBean;
import play.young.radio.data.bean.TabGenresBean;
import play.young.radio.data.bean.TabVideoBean;
import play.young.radio.data.bean.TabVideoBean2;
import play.young.radio.data.bean.VideoFavListBean;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * desc:  网络接口
 *
 */

public interface NewNetApi  {

    // 调试服务器
    String API_SERVER_URL_DEBUG = "http://server.example/";
    /**
     * Address declared for the release server; the debug constant above holds the same value.
     */
    String API_SERVER_URL = "http://server.example/";


    /*************************************基础接口******************************************************/

    //安装时间的接口
    @FormUrlEncoded
    @POST("/dealt_server_installtime/")
    Flowable<InstallTimeBean> getServerInstallTime(@Field("app_id") int app_id, @FieldMap Map<String, Object> map);

    // 初始化接口
    @FormUrlEncoded
    @POST("/maininfo_content/")
    Flowable<SwitchBean> getBussinessDownLoad(@Field("installTime") long installTime, @Field("app_id") String app_id,
                                              @Field("country") String country, @Field("timezone") String timezone,
                                              @Field("channel") String channel, @Field("brand") String brand,
                                              @Field("model") String model, @Field("simcard") String simcard,
                                              @Field("apk_name") String apk_name, @FieldMap Map<String, Object> map);


    /**
     * 首页的tab 接口
     */
    @FormUrlEncoded
    @POST("/mainpage_genres_tab/")
    Flowable<TabGenresBean> getTabGenresBeans(@Field("country") String country, @Field("prefer") String prefer, @Field("app_id") int app_id, @FieldMap Map<String, Object> map);

    /**
     * 推荐歌单的item内容数据
     */
    @FormUrlEncoded
    @POST("/recommand_show_detail/")
    Flowable<BaseResponse<RecomdBean>> getRecomdDatas(@Field("installTime") long installTime,@Field("country") String country,
                                                      @Field("prefer") String prefer, @Field("page") int page,
                                                      @Field("page_size") int pageSize,@Field("installTime_server") long installTime_server,@FieldMap Map<String, Object> map);

    /**
     * 流派的item内容数据
     */
    @FormUrlEncoded
    @POST("/genres_show_detail/")
    Flowable<BaseResponse<GenresBean>> getGenresDatas(@Field("country") String country,
                                                      @Field("prefer") String prefer, @Field("page") int page,
                                                      @Field("page_size") int pageSize,@FieldMap Map<String, Object> map);

    /**
     * 心情的item内容数据
     */
    @FormUrlEncoded
    @POST("/moods_show_detail/")
    Flowable<BaseResponse<MoodsBean>> getMoodsDatas(@Field("country") String country,
                                                      @Field("prefer") String prefer, @Field("page") int page,
                                                      @Field("page_size") int pageSize,@FieldMap Map<String, Object> map);

    /**
     * video的接口
     */
    @FormUrlEncoded
    @POST("/mainpage_video/")
    Flowable<TabVideoBean> getTabVideoBeans(@Field("page") int page, @Field("app_id") int app_id, @FieldMap Map<String, Object> map);

    /**
     * MV的接口
     */
    @FormUrlEncoded
    @POST("/passion_video_list/")
    Flowable<TabVideoBean2> getNetVideos(@Field("page") int page, @Field("installTime") long install_time, @Field("examine") int examine, @Field("installTime_server") long server_install_time, @FieldMap Map<String, Object> map, @FieldMap Map<String, Object> mainGuide);


    /**
     * 更多MV的接口
     */
    @FormUrlEncoded
    @POST("/passion_video_more/")
    Flowable<TabVideoBean2> getMorePassionVideos(@Field("page") int page, @Field("installTime") long install_time, @Field("category") int category, @Field("installTime_server") long server_install_time, @FieldMap Map<String, Object> map, @FieldMap Map<String, Object> mainGuide);

    /**
     * 歌词的接口
     */
    @FormUrlEncoded
    @POST("/lyric_info/")
    Flowable<BaseResponse<LrcBean>> searchLrcBean(@Field("youtube_id") String youtubeId, @Field("song_name") String songName, @FieldMap Map<String, Object> map);


    /**
     * 生成短的 share的描述的接口
     */

    @FormUrlEncoded
    @POST("/take_part_info/")
    Flowable<ShareDescBean> getShareInterface(@Field("share_desc") String share_desc, @FieldMap Map<String, Object> map);


    /*****************************************推送接口*******************************************/
    // 发送regid 和播放列表的接口
    @FormUrlEncoded
    @POST("/save_regid_playlistid/")
    Flowable<CommonBeans> saveRagidAndPlaylist(@Field("sync_flag") int sync_flag, @Field("sync_content") String sync_content,
                                               @Field("reg_id") String uid, @Field("pl_name") String name,
                                               @Field("pl_id") String pl_id, @Field("song_id") String songId,
                                               @Field("app_id") String app_id, @Field("ytb_id") String videoId, @FieldMap Map<String, Object> map);

    //视频推荐接口
    @FormUrlEncoded
    @POST("/video_recommand/")
    Flowable<TabVideoBean2> getVideoRecommend(@Field("youtube_id") String videoId, @Field("category_id") int category, @FieldMap Map<String, Object> map);


    /**
     * 视频反馈的接口
     */
    @FormUrlEncoded
    @POST("/passion_video_feebback/")
    Flowable<CommonBeans> postFeedBack(@Field("video_id") int video_id, @Field("fdbk_type") int type, @Field("report_type") int reportType , @FieldMap Map<String, Object> map);


    /********************视频收藏登陆************************/

    //视频收藏登陆同步接口
    @FormUrlEncoded
    @POST("/video_login_sync/")
    Flowable<CommonBeans> videoLoginSync(@Field("fav_video_info") String fav_video_infos, @Field("user_id") String uid, @FieldMap Map<String, Object> map);

    //视频列表请求接口
    @FormUrlEncoded
    @POST("/video_fav_list/")
    Flowable<VideoFavListBean> videoFavList(@Field("user_id") String uid, @FieldMap Map<String, Object> map);

    //视频添加删除操作
    @FormUrlEncoded
    @POST("/video_fav_operation/")
    Flowable<CommonBeans> videoFavOperation(@Field("user_id") String uid, @Field("vid") String vid, @Field("flag") int flag, @FieldMap Map<String, Object> map);


    /*****************************搜索歌词接口**********************************/
    //genius上的歌词搜索
    @GET("https://api.genius.com/search?access_token=YOUR_GENIUS_ACCESS_TOKEN")
    Flowable<GeniusBean> getGeniusBean(@Query("q") String query);




}
