/*
 * Describes, as one Retrofit service interface, the HTTP calls the app makes: form-encoded POSTs
 * to its own server, GETs to the public YouTube Data API and a suggestion service, and a few
 * raw-text fetches. Paths starting with "/" resolve against the base URL of whichever Retrofit
 * built the instance, and absolute URLs in an annotation are used as written. Most server calls
 * take named fields plus a FieldMap whose pairs join the same form body. Creator, Create2 and
 * Create3 build instances over different base URLs and converters. Each method only returns a
 * Call, which the caller must execute or enqueue.
 */
package play.young.radio.data;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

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
import play.young.radio.data.bean.TabArtist;
import play.young.radio.data.bean.TabSongBean;
import play.young.radio.data.bean.TagPlaylistBean;
import play.young.radio.data.bean.ThinkBeans;
import play.young.radio.data.bean.YoutubeSearchBean;
import play.young.radio.data.bean.YoutubeSearchBean2;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface NetApi {

    /**
     * Retrofit requires a base URL that ends in "/". Every relative path here begins with "/", so
     * it resolves from the host root: "/search_song/" becomes the host followed by /search_song/,
     * even if HOST gained a path segment.
     */
    String HOST = "http://server.radio-app.example/";
    /**
     * This has the same value as HOST, so code using either one reaches the same server.
     */
    String HOST_TEST = HOST;

    /**
     * 每日一首歌
     */
    @FormUrlEncoded
    @POST("/personal_recommond_detail/")
    Call<RecommendListData> getPlayListToday(@Field("id") String id, @FieldMap Map<String, String> param);

    /**
     * 推荐歌单详情
     */
    @FormUrlEncoded
    @POST("/showplaylist/")
    Call<RecommendListData> getPlayList(@Field("id") String id, @FieldMap Map<String, String> param);

    /**
     * This uses the same path as getPlayList but also sends uid and tpid. Retrofit rejects a null
     * FieldMap, and any null key or value in it, so callers with no extra pairs pass an empty map.
     */
    @FormUrlEncoded
    @POST("/showplaylist/")
    Call<RecommendListData> showPlayList(@Field("id") String id, @Field("uid") String uid, @Field("tpid") String tpid, @FieldMap Map<String, String> param);

    /**
     * page is written as decimal text, so 2 goes out as page=2. The three search calls share this
     * page and keyword shape and differ only in path and result type.
     */
    @FormUrlEncoded
    @POST("/search_song/")
    Call<TabSongBean> searchSongs(@Field("page") int page, @Field("keyword") String keyword, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("/search_artist/")
    Call<TabArtist> searchArtists(@Field("page") int page, @Field("keyword") String keyword, @FieldMap Map<String, String> param);

    /**
     * This has the same shape as searchSongs but returns playlists.
     */
    @FormUrlEncoded
    @POST("/search_playlist/")
    Call<SearchPlayListsBean> searchPlayLists(@Field("page") int page, @Field("keyword") String keyword, @FieldMap Map<String, String> param);


    /**
     * This is a GET, so mail and content travel URL-encoded in the query string rather than in a
     * form body; app_id is an int sent as decimal text.
     */
    @GET("/commit_user_feedback/")
    Call<SimpleBean> goFeedBack(@Query("mail") String mail, @Query("content") String content, @Query("app_id") int app_id);

    /**
     * last_timestamp is a String and is sent exactly as the caller formats it.
     */
    @FormUrlEncoded
    @POST("/notice_list/")
    Call<MessageBean> getNoticeList(@Field("country") String country, @Field("prefer") String prefer, @Field("last_timestamp") String last_timestamp, @FieldMap Map<String, String> param);


    /**
     * 搜索视频
     */
    @GET("https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=20&type=video")
    Call<YoutubeSearchBean> getSearch(@Query("q") String search, @Query("key") String key);

    /**
     * 搜索视频
     */
    @GET("https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=20&type=video")
    Call<YoutubeSearchBean> getSearch(@Query("q") String search, @Query("pageToken") String page, @Query("key") String key);

    /**
     * Unlike the Data API searches, this call goes to the app server, and page is a String here
     * rather than an int.
     */
    @FormUrlEncoded
    @POST("/search_info/")
    Call<YoutubeSearchBean2> getSearchInfo(@Field("page") String page, @Field("keyword") String search, @FieldMap Map<String, String> param);

    /**
     * 搜播放列表
     */
    @GET("https://www.googleapis.com/youtube/v3/search?part=snippet&type=playlist&maxResults=20")
    Call<SearchPlayListBean> getSearchPlayList(@Query("q") String search, @Query("pageToken") String page, @Query("key") String key);

    /**
     * 搜索播放列表详记
     */
    @GET("https://www.googleapis.com/youtube/v3/playlistItems?part=snippet%2CcontentDetails%2Cstatus")
    Call<SearchPlayListItems> getSearchPlayListItems(@Query("playlistId") String playlistId, @Query("pageToken") String page, @Query("maxResults") int maxResults, @Query("key") String key);


    /**
     * 搜索联想词
     */
    @GET("http://sugg.search.yahoo.net/sg/?output=json&nresults=10")
    Call<ThinkBeans> getThinkWords(@Query("command") String query);

    /**
     * This posts only app_id plus the extra pairs in param.
     */
    @FormUrlEncoded
    @POST("/check_show_login/")
    Call<CheckStatusBean> checkStatus(@Field("app_id") int appId, @FieldMap Map<String, String> param);

    /**
     * brand, model and tpid are sent as given. Retrofit skips a single Field whose value is null
     * rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("/invite_code_dealt/")
    Call<CommonData> getInviteCode(@Field("brand") String brand, @Field("model") String model, @Field("tpid") String tpid, @FieldMap Map<String, String> param);

    /**
     * 检查邀请码
     */
    @FormUrlEncoded
    @POST("/check_invited_coins/")
    Call<DefInvitedBean> checkInvitedCoins(@Field("invite_code") String code, @FieldMap Map<String, String> param);

    /**
     * 激活邀请码
     */
    @FormUrlEncoded
    @POST("/invite_active/")
    Call<DefBean> inviteActive(@Field("invite_code") String code, @FieldMap Map<String, String> params);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/thirdPartLogin/")
    Call<LoginBean> onLogin(@Field("tpid") String tpid, @Field("visitor") String visitor);


    /**
     * This uses the same path as the two-argument onLogin but also merges param into the form. If
     * param repeats tpid or visitor, both pairs are sent.
     */
    @FormUrlEncoded
    @POST("/thirdPartLogin/")
    Call<LoginBean> onLogin(@Field("tpid") String tpid, @Field("visitor") String visitor, @FieldMap Map<String, String> param);


    /**
     * 收藏添加
     */
    @FormUrlEncoded
    @POST("/user_add_collections/")
    Call<CommonBeans> userAddCollections(@Field("pl_id") String pl_id, @Field("uid") String uid,@Field("tpid") String tpid, @FieldMap Map<String, String> param);

    /**
     * 收藏取消
     */
    @FormUrlEncoded
    @POST("/user_del_collections/")
    Call<CommonBeans> userDelCollections(@Field("pl_id") String pl_id, @Field("uid") String uid, @Field("tpid") String tpid, @FieldMap Map<String, String> param);

    /**
     * 添加歌曲到歌单
     */
    @FormUrlEncoded
    @POST("/user_add_song_to_collections/")
    Call<CommonBeans> userAddSongToCollections(@Field("pl_id") String pl_id, @Field("song_id") String song_id, @Field("youtube_id") String youtube_id, @Field("uid") String uid, @Field("tpid") String tpid, @FieldMap Map<String, String> param);

    /**
     * This identifies the song by youtube_id together with its name, length and views instead of a
     * song_id; both overloads post to the same path.
     */
    @FormUrlEncoded
    @POST("/user_add_song_to_collections/")
    Call<CommonBeans> userAddSongToCollections(@Field("pl_id") String pl_id, @Field("youtube_id") String youtube_id, @Field("song_name") String song_name,
                                               @Field("song_length") String song_length, @Field("song_views") String song_views, @Field("uid") String uid, @Field("tpid") String tpid, @FieldMap Map<String, String> param);

    /**
     * 把歌从播放列表删除
     */
    @FormUrlEncoded
    @POST("/user_del_playlist_song/")
    Call<CommonBeans> userDelPlaylistSong(@Field("pl_id") String pl_id, @Field("song_id") String song_id, @Field("uid") String uid, @Field("tpid") String tpid, @FieldMap Map<String, String> param);

    /**
     * 从tpid中拿到播放列表
     */
    @FormUrlEncoded
    @POST("/user_info_playlist/ ")
    Call<CloudPlayListBean> onLoadUserInfoPlayList(@Field("uid") String uid, @Field("tpid") String tpid, @FieldMap Map<String, String> param);

    /**
     * 上传到服务器
     */
    @FormUrlEncoded
    @POST("/sync_playlist_data_2_cloud/")
    Call<CommonBeans> syncPlayListData2Cloud(@Field("tpid") String tpid, @Field("uid") String uid,
                                             @Field("fav_song_pl") int fav_song_pl, @Field("own_create_pl") int own_create_pl,
                                             @Field("fav_playlist") int fav_playlist,
                                             @Field("fav_song_pl_info") String fav_song_pl_info,
                                             @Field("own_create_pl_info") String own_create_pl_info,
                                             @Field("fav_playlist_info") String fav_playlist_info,
                                             @Field("fav_ytb_playlist") int fav_ytb_playlist,
                                             @Field("fav_ytb_playlist_info") String fav_ytb_playlist_info,
                                             @Field("fav_ytb_channel") int fav_ytb_channel,
                                             @Field("fav_ytb_channel_info") String fav_ytb_channel_info, @FieldMap Map<String, String> param);

    /**
     * 创建歌单
     */
    @FormUrlEncoded
    @POST("/user_create_playlist/")
    Call<CreateListBeans> userCreatePlaylist(@Field("pl_name") String pl_name, @Field("uid") String uid, @Field("tpid") String tpid, @FieldMap Map<String, String> param);

    /**
     * 修改歌单名
     */
    @FormUrlEncoded
    @POST("/user_update_playlist/")
    Call<CommonBeans> userUpdatePlaylist(@Field("pl_id") String pl_id, @Field("pl_name") String pl_name, @Field("uid") String uid, @Field("tpid") String tpid, @FieldMap Map<String, String> param);

    /**
     * fav_flag is an int sent as decimal text; this overload names the song by both song_id and
     * youtube_id.
     */
    @FormUrlEncoded
    @POST("/user_song_fav_operation/")
    Call<CommonBeans> userSongFavOperation(@Field("pl_id") String pl_id, @Field("fav_flag") int fav_flag, @Field("song_id") String song_id, @Field("youtube_id") String youtube_id, @Field("uid") String uid, @Field("tpid") String tpid, @FieldMap Map<String, String> param);

    /**
     * Like the second userAddSongToCollections overload, this replaces song_id with youtube_id
     * plus the song's name, length and views, on the same path as the overload above.
     */
    @FormUrlEncoded
    @POST("/user_song_fav_operation/")
    Call<CommonBeans> userSongFavOperation(@Field("pl_id") String pl_id, @Field("fav_flag") int fav_flag, @Field("youtube_id") String youtube_id, @Field("song_name") String song_name,
                                           @Field("song_length") String song_length, @Field("song_views") String song_views, @Field("uid") String uid, @Field("tpid") String tpid, @FieldMap Map<String, String> param);

    /**
     * 一些app 配置
     */
    @FormUrlEncoded
    @POST("/opening_app_switch/")
    Call<InterestBean> getAppSwitch(@Field("country") String open, @FieldMap Map<String, String> param);

    /**
     * This declares no fields of its own, so the form holds only what param carries.
     */
    @FormUrlEncoded
    @POST("/hot_word/")
    Call<HotWordBean> getHotword(@FieldMap Map<String, String> param);

    /**
     * installTime is a long and simcard an int; both are written as decimal text, so a simcard of
     * 42 goes out as simcard=42.
     */
    @FormUrlEncoded
    @POST("/download_conf_info/")
    Call<PlayOrDownBean> getDownLoadConfig(
            @Field("app_id") int app_id,
            @Field("channel") String channel,
            @Field("country") String country,
            @Field("installTime") long installTime,
            @Field("module") String module,
            @Field("timezone") String timezone,
            @Field("simcard") int simcard,
            @FieldMap Map<String, String> param);


    /**
     * 分类数据
     */
    @FormUrlEncoded
    @POST("/show_new_category/")
    Call<CategoryBean> showNewCategory(@FieldMap Map<String, String> param);

    /**
     * 是否是喜欢的歌曲
     */
    @FormUrlEncoded
    @POST("/is_song_fav_status/")
    Call<FavStatusBean> isSongFavStatus(@Field("song_id") String songId, @Field("uid") String uid, @Field("tpid") String tpid, @FieldMap Map<String, String> param);

    /**
     * This keys the lookup by youtube_id where isSongFavStatus uses song_id; the path and result
     * type are the same.
     */
    @FormUrlEncoded
    @POST("/is_song_fav_status/")
    Call<FavStatusBean> isSongFavStatus2(@Field("youtube_id") String youtube_id, @Field("uid") String uid, @Field("tpid") String tpid, @FieldMap Map<String, String> param);

    /**
     * 上传Device Token
     */
    @FormUrlEncoded
    @POST("/note_device/")
    Call<SendBean> onSendDeviceToken(@FieldMap Map<String, String> param);


    /**
     * The three getTagPlaylist overloads post to one path, and Java picks between them by argument
     * types; (int, int, String) selects this one. A page of 2 as an int and "2" as a String both
     * reach the form as page=2. The third overload sends only tag_id.
     */
    @FormUrlEncoded
    @POST("/show_tag_playlists/")
    Call<TagPlaylistBean> getTagPlaylist(@Field("page") int page, @Field("page_size") int page_size, @Field("tag_id") String tag_id, @FieldMap Map<String, String> param);

    /**
     * This takes tag_id first and passes the page values through as Strings, unchanged.
     */
    @FormUrlEncoded
    @POST("/show_tag_playlists/")
    Call<TagPlaylistBean> getTagPlaylist(@Field("tag_id") String tag_i, @Field("page") String page, @Field("page_size") String page_size, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("/show_tag_playlists/")
    Call<TagPlaylistBean> getTagPlaylist(@Field("tag_id") String tag_id, @FieldMap Map<String, String> param);

    /**
     * 主页
     */
    @FormUrlEncoded
    @POST("/mainpage_info_3_tab/")
    Call<HomeTabBean> getMainTabInfo3(@Field("installTime") String page, @Field("page") int page_size, @Field("page_size") int tpid, @FieldMap Map<String, String> param);

    /**
     * Form keys come from the annotations, not from the parameter names. In both getMainTabInfo3
     * overloads the installTime String goes out as installTime, the first int as page and the
     * second int as page_size; this overload also sends tpid first.
     */
    @FormUrlEncoded
    @POST("/mainpage_info_3_tab/")
    Call<HomeTabBean> getMainTabInfo3(@Field("tpid") String tpid, @Field("installTime") String page, @Field("page") int page_size, @Field("page_size") int tpidx, @FieldMap Map<String, String> param);

    /**
     * The key mapping here matches getMainTabInfo3, whatever the parameter names say: the String
     * goes out as installTime, the first int as page and the second int as page_size. Only the
     * path differs.
     */
    @FormUrlEncoded
    @POST("/mainpage_info_tab/")
    Call<HomeTabBean> getMainTabInfo(@Field("installTime") String page, @Field("page") int page_size, @Field("page_size") int tpid, @FieldMap Map<String, String> param);

    /**
     * This adds tpid as the first field; the rest maps as in the overload above.
     */
    @FormUrlEncoded
    @POST("/mainpage_info_tab/")
    Call<HomeTabBean> getMainTabInfo(@Field("tpid") String tpid, @Field("installTime") String page, @Field("page") int page_size, @Field("page_size") int tpidx, @FieldMap Map<String, String> param);

    /**
     * page and page_size are Strings here and installTime is a long; this overload adds the prefer
     * field.
     */
    @FormUrlEncoded
    @POST("/maininfo/")
    Call<HomeData> getFeed(@Field("page") String page, @Field("page_size") String page_size, @Field("country") String country, @Field("installTime") long installTime, @Field("prefer") String prefer, @FieldMap Map<String, String> param);

    /**
     * This is the same as the overload above without prefer.
     */
    @FormUrlEncoded
    @POST("/maininfo/")
    Call<HomeData> getFeed(@Field("page") String page, @Field("page_size") String page_size, @Field("country") String country, @Field("installTime") long installTime, @FieldMap Map<String, String> param);

    /**
     * 弹窗广告
     */
    @FormUrlEncoded
    @POST("/lock_screen_ads_probability/")
    Call<Probability> getProbability(@FieldMap Map<String, String> param);

    /**
     * 单歌页 像歌人会像的歌
     */
    @FormUrlEncoded
    @POST("/single_page_recommend/")
    Call<PlayingRecBean> getRecBeans(@Field("youtube_id") String song_id, @FieldMap Map<String, String> param);

    @GET
    Call<String> getProhubInfos(@Url String url);

    /**
     * app_id and channel are the only fixed fields; everything else comes from param.
     */
    @FormUrlEncoded
    @POST("/ends_no_lock_screen/")
    Call<EndNoLock> getEndNoLockScreen(
            @Field("app_id") int app_id,
            @Field("channel") String channel,
            @FieldMap Map<String, String> param);

    /**
     * This is a POST with no FormUrlEncoded and no body parameter, so Retrofit sends an empty
     * request body.
     */
    @POST("/privacy_statement/")
    Call<PolicyData> getPolicy();

    @FormUrlEncoded
    @POST("/maininfo_new/")
    Call<HomeNewBean> getNewsDatas(@FieldMap Map<String, String> param);


    @FormUrlEncoded
    @POST("/discovery_tab/")
    Call<DiscoveryBean> getDiscovery(@Field("country") String country, @Field("prefer") String prefer, @FieldMap Map<String, String> param);


    @FormUrlEncoded
    @POST("/unshelf_guide/")
    Call<SelfGuideBean> unShelfGuide(@FieldMap Map<String, String> param);

    /**
     * 最佳匹配 搜索
     */
    @FormUrlEncoded
    @POST("/best_match/")
    Call<SearchSongBestMatch> getSearchBestMatch(@Field("keyword") String keyword, @FieldMap Map<String, String> param);

    /**
     * 上传数据
     */
    @GET("/datapoint")
    Call<String> sendDataPoint(@QueryMap Map<String, String> param);

    /**
     * The two install times go out as separate long fields, installTime and installTime_server,
     * each as decimal text.
     */
    @FormUrlEncoded
    @POST("/maininfo_newpage/")
    Call<NewHomeBean> getHomeNewPage(@Field("installTime") long installTime, @Field("country") String country, @Field("prefer") String prefer, @Field("installTime_server") long installTime_server, @FieldMap Map<String, String> param);

    /**
     * 榜单数据
     */
    @FormUrlEncoded
    @POST("/maininfo_charts/")
    Call<ChartBeans> getChartDatas(@FieldMap Map<String, String> param);


    /**
     * flag is an int, and the user id goes out under user_id, not uid as in the playlist calls.
     */
    @FormUrlEncoded
    @POST("/fav_ytb_pl_channel/")
    Call<FavYtbChannelPl> favYtbPlChannel(@Field("youtube_link") String url, @Field("cover") String cover, @Field("title") String title, @Field("flag") int flag, @Field("user_id") String id, @FieldMap Map<String, String> param);

    /**
     * This shares its name with the collection removal above but posts to a different path, with
     * the key plid instead of pl_id. The int flag in second position is what makes Java pick this
     * overload.
     */
    @FormUrlEncoded
    @POST("/cancel_fav_ytb_pl_channel/")
    Call<CommonBeans> userDelCollections(@Field("plid") String pl_id, @Field("flag") int flag, @Field("user_id") String id, @FieldMap Map<String, String> param);

    /**
     * The URL is absolute, so the base is ignored. part=contentDetails is fixed in the annotation,
     * and id and key are appended after it.
     */
    @GET("https://www.googleapis.com/youtube/v3/channels?part=contentDetails")
    Call<ChannelGetPlayListId> getChannelPlayListId(@Query("id") String channelId, @Query("key") String key);

    /**
     * Retrofit omits a Query whose value is null, so passing null for page asks for the first page
     * of results. Passing the page token from an earlier response moves on to a later page.
     */
    @GET("https://www.googleapis.com/youtube/v3/search?part=snippet&type=channel&maxResults=20")
    Call<ChannelBean> getSearchChannels(@Query("q") String search, @Query("pageToken") String page, @Query("key") String key);

    /**
     * This returns the raw ResponseBody without conversion. Under OkHttp's rules the caller must
     * close it once read, or the connection is not released.
     */
    @GET("https://www.googleapis.com/youtube/v3/playlists?maxResults=25&mine=true&part=snippet,contentDetails")
    Call<ResponseBody> getMinePlaylist(@Query("key") String key);

    /**
     * Builds the main instance over HOST, using a Gson converter and the shared CLIENT.
     */
    class Creator {
        /**
         * The one client of the app's own requests; RequestSources and Create2 share it. When the
         * JVM system property radio.server is set, its interceptor sends every request, whatever
         * its host, to that base URL, keeping path and query. Unset, requests go where they name.
         */
        public static final OkHttpClient CLIENT = client();

        /**
         * Each call builds a new Retrofit and service proxy, but they all share CLIENT, so
         * connections come from one pool; callers that need one instance should keep the result.
         */
        static NetApi getNetApi() {
            Retrofit.Builder RetrofitBuilder = new Retrofit.Builder();
            RetrofitBuilder.baseUrl(HOST);
            new GsonBuilder().setLenient().excludeFieldsWithoutExposeAnnotation().create();
            // GsonConverterFactory.create() uses a default Gson, so bean fields are matched to
            // JSON keys by their field names.
            RetrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            // Sharing CLIENT means the radio.server redirect applies to these calls too.
            RetrofitBuilder.client(CLIENT);
            Retrofit build1 = RetrofitBuilder.build();
            return build1.create(NetApi.class);
        }

        /**
         * Builds the single client behind CLIENT: a redirecting interceptor, a connection pool and
         * a 15-second connect timeout.
         */
        private static OkHttpClient client() {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            httpClientBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // This starts from a copy of the incoming request, so the headers, method and
                    // body carry over unchanged.
                    Request.Builder builder = chain.request().newBuilder();
                    // The property is read on every request, so setting or clearing it takes
                    // effect for the next call without rebuilding the client.
                    String server = System.getProperty("radio.server");
                    if (server != null) {
                        // HttpUrl.get throws IllegalArgumentException, not an IOException, when
                        // the value is not a valid http or https URL.
                        HttpUrl base = HttpUrl.get(server);
                        builder.url(chain.request().url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build());
                    }
                    Request build = builder.build();
                    // The response is returned as the chain gives it; status codes are not checked
                    // here.
                    Response response = chain.proceed(build);
                    return response;
                }
            });
            // The pool keeps up to 10 idle connections and evicts each one after 5 idle minutes.
            httpClientBuilder.connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES));
            // Only the connect timeout is set; read and write timeouts keep OkHttp's 10-second
            // defaults.
            httpClientBuilder.connectTimeout(15, TimeUnit.SECONDS);
            return httpClientBuilder.build();
        }
    }

    /**
     * Builds an instance over a second base URL that shares CLIENT but registers only the scalars
     * converter. Its String-returning calls come back as plain text, while calls returning JSON
     * beans fail with no converter when invoked through it.
     */
    class Create2 {
        static NetApi getNetApi() {
            Retrofit mRetrofit = new Retrofit.Builder().baseUrl(
                    "https://genius.com/").client(Creator.CLIENT).addConverterFactory(ScalarsConverterFactory.create()).build();
            return mRetrofit.create(NetApi.class);
        }
    }

    /**
     * Like Create2, but no client is set, so Retrofit makes its own default OkHttpClient on every
     * getNetApi call. That means no shared pool, default timeouts and no radio.server redirect.
     */
    class Create3 {
        static NetApi getNetApi() {
            Retrofit mRetrofit = new Retrofit.Builder().baseUrl(
                    "https://www.pornhub.com/").addConverterFactory(ScalarsConverterFactory.create()).build();
            return mRetrofit.create(NetApi.class);
        }
    }

    /**
     * The URL is absolute, so the base is ignored; built through Create2, the page comes back as
     * plain text.
     */
    @GET("https://genius.com/Kendrick-lamar-humble-lyrics")
    Call<String> getInfos();

}
