/*
 * Declares only public static final String constants, with no methods and no mutable state, so
 * callers use these names instead of retyping the literals. Most come in pairs that share a stem
 * and end in _sh and _cl; the file's own comments describe _sh entries as a screen being shown and
 * _cl entries as an open or click. Each identifier starts with youngtunes_ while its value starts
 * with radioandroid_, and otherwise the two usually match, so the value, not the identifier, is
 * the text a caller gets.
 */
package play.young.radio.util;

/**
 * Every field is a compile-time constant, so Java copies its literal into each class that reads
 * it; a changed value here reaches a caller only once that caller is recompiled too.
 */
public class DataPointUitls {
    /**
     * This group and the play-length group just below end in _active, _time, _length or _count
     * rather than _sh or _cl, so each stands alone without a paired partner.
     */
    public static final String youngtunes_fore_active = "radioandroid_fore_active";
    public static final String youngtunes_back_active = "radioandroid_back_active";
    public static final String youngtunes_use_time = "radioandroid_use_time";
    /**
     * The identifier begins youngtrunes_ rather than youngtunes_, while the value keeps the usual
     * radioandroid_ prefix, so a text search for youngtunes_ misses this field.
     */
    public static final String youngtrunes_local_scan_length = "radioandroid_local_scan_length";
    public static final String youngtunes_server_length = "radioandroid_server_length";
    public static final String youngtunes_search_time = "radioandroid_search_time";
    public static final String youngtunes_get_push_regid_count = "radioandroid_get_push_regid_count";

    public static final String youngtunes_song_play_length = "radioandroid_song_play_length";
    public static final String youngtunes_home_video_play_length = "radioandroid_home_video_play_length";
    /**
     * Separate from song_play_length above despite the shared stem; the two values differ only by
     * the _sum part.
     */
    public static final String youngtunes_song_play_sum_length = "radioandroid_song_play_sum_length";


    //Business mode
    public static final String youngtunes_business_single_ad_sh = "radioandroid_business_single_ad_sh";
    /**
     * The single and home entries spell business, but the next one spells bussiness in both
     * identifier and value, so a text search for either spelling finds only part of this group.
     */
    public static final String youngtunes_business_home_ad_sh = "radioandroid_business_home_ad_sh";
    public static final String youngtunes_bussiness_mode_network_error_sh = "radioandroid_bussiness_mode_network_error_sh";
    /**
     * These click entries have their _sh partners spread through the sections below, for example
     * about_cl here and about_sh after the check-in group.
     */
    public static final String youngtunes_about_cl = "radioandroid_about_cl";
    public static final String youngtunes_setting_cl = "radioandroid_setting_cl";
    public static final String youngtunes_feedback_cl = "radioandroid_feedback_cl";
    public static final String youngtunes_shareapp_cl = "radioandroid_shareapp_cl";
    public static final String youngtunes_rating_cl = "radioandroid_rating_cl";
    public static final String youngtunes_search_cl = "radioandroid_search_cl";
    public static final String youngtunes_addto_cl = "radioandroid_addto_cl";
    public static final String youngtunes_selfpage_cl = "radioandroid_selfpage_cl";
    public static final String youngtunes_msg_cl = "radioandroid_msg_cl";
    public static final String youngtunes_createnew_cl = "radioandroid_createnew_cl";

    /**
     * The _new variants are separate values from youngtunes_home_cl and youngtunes_home_sh
     * declared further down; choosing one over the other yields a different string.
     */
    public static final String youngtunes_home_cl_new = "radioandroid_home_cl_new";
    public static final String youngtunes_home_video_cl = "radioandroid_home_video_cl";
    public static final String youngtunes_home_exciting_video_cl = "radioandroid_home_exciting_video_cl";
    public static final String youngtunes_home_exciting_video_more_cl = "radioandroid_home_exciting_video_more_cl";

    /**
     * genres_cl and genres_detail_cl are distinct keys even though one name contains the other,
     * and the same holds for their _sh counterparts below.
     */
    public static final String youngtunes_home_playlist_cl = "radioandroid_home_playlist_cl";
    public static final String youngtunes_home_genres_detail_cl = "radioandroid_home_genres_detail_cl";
    public static final String youngtunes_home_genres_cl = "radioandroid_home_genres_cl";


    /**
     * Mirrors the click block above in the same order, except that this home entry has no _new
     * ending while its click partner above is home_cl_new.
     */
    public static final String youngtunes_home_sh = "radioandroid_home_sh";
    public static final String youngtunes_home_video_sh = "radioandroid_home_video_sh";
    public static final String youngtunes_home_exciting_video_sh = "radioandroid_home_exciting_video_sh";
    public static final String youngtunes_home_exciting_video_more_sh = "radioandroid_home_exciting_video_more_sh";

    public static final String youngtunes_home_playlist_sh = "radioandroid_home_playlist_sh";
    public static final String youngtunes_home_genres_detail_sh = "radioandroid_home_genres_detail_sh";
    public static final String youngtunes_home_genres_sh = "radioandroid_home_genres_sh";

    //My downloads
    public static final String youngtunes_mydownloads_sh = "radioandroid_mydownloads_sh";

    public static final String youngtunes_selflist_more_sh = "radioandroid_selflist_more_sh";
    public static final String youngtunes_selflist_more_cl = "radioandroid_selflist_more_cl";

    /**
     * Plain home click, a different value from home_cl_new declared earlier.
     */
    public static final String youngtunes_home_cl = "radioandroid_home_cl";//首页
    /**
     * The four entries that follow append _channels, _songs, _artists and _playlists to this
     * value, giving one key per result type beside this general one.
     */
    public static final String youngtunes_search_result_cl = "radioandroid_search_result_cl";
    public static final String youngtunes_search_result_cl_channels = "radioandroid_search_result_cl_channels";//搜索结果的频道点击
    public static final String youngtunes_search_result_cl_songs = "radioandroid_search_result_cl_songs";//搜索结果的歌曲点击
    public static final String youngtunes_search_result_cl_artists = "radioandroid_search_result_cl_artists";//搜索结果的艺人点击
    public static final String youngtunes_search_result_cl_playlists = "radioandroid_search_result_cl_playlists";//搜索结果的歌单点击

    public static final String youngtunes_tagplist_cl = "radioandroid_tagplist_cl";
    /**
     * releated is spelled this way in both identifier and value, and its _sh partner in the
     * relatedlist group uses the same spelling.
     */
    public static final String youngtunes_releated_playlist_cl = "radioandroid_releated_playlist_cl";


    /**
     * song_play forms an _sh/_cl pair, while song_play_float has neither ending.
     */
    public static final String youngtunes_song_play_sh = "radioandroid_song_play_sh";
    public static final String youngtunes_song_play_cl = "radioandroid_song_play_cl";
    public static final String youngtunes_song_play_float = "radioandroid_song_play_float";//播放时点击悬浮窗
    public static final String youngtunes_lock_screen_cl = "radioandroid_lock_screen_cl";
    public static final String youngtunes_lock_screen_sh = "radioandroid_lock_screen_sh";

    //歌词
    public static final String youngtunes_lisag_cl = "radioandroid_lisag_cl";//打开歌词页面
    public static final String youngtunes_lisag_sh = "radioandroid_lisag_sh";//歌词界面曝光
    //播放列表
    public static final String youngtunes_playlist_cl = "radioandroid_playlist_cl";//打开播放列表
    public static final String youngtunes_playlist_sh = "radioandroid_playlist_sh";//打开播放列表界面曝光


    /**
     * share_app values differ from the shareapp ones: radioandroid_share_app_cl here versus
     * radioandroid_shareapp_cl in the earlier click group, so the underscore decides which key a
     * caller gets.
     */
    public static final String youngtunes_share_app_sh = "radioandroid_share_app_sh";
    public static final String youngtunes_share_app_cl = "radioandroid_share_app_cl";
    public static final String youngtunes_enjoy_sh = "radioandroid_enjoy_sh";
    public static final String youngtunes_enjoy_cl = "radioandroid_enjoy_cl";
    public static final String youngtunes_interest_sel_sh = "radioandroid_interest_sel_sh";
    public static final String youngtunes_interest_sel_cl = "radioandroid_interest_sel_cl";


    //Feedback
    public static final String youngtunes_feedback_sh = "radioandroid_feedback_sh";
    /**
     * The feedback_ask pair sits beside feedback_sh, whose click partner feedback_cl is declared
     * in the earlier click group.
     */
    public static final String youngtunes_feedback_ask_sh = "radioandroid_feedback_ask_sh";
    public static final String youngtunes_feedback_ask_cl = "radioandroid_feedback_ask_cl";

    //self cl sh
    public static final String youngtunes_selfpage_sh = "radioandroid_selfpage_sh";

    //setting cl sh
    public static final String youngtunes_setting_sh = "radioandroid_setting_sh";
    //分享App
    public static final String youngtunes_shareapp_sh = "radioandroid_shareapp_sh";
    //Rating
    public static final String youngtunes_rating_sh = "radioandroid_rating_sh";
    //search
    public static final String youngtunes_search_sh = "radioandroid_search_sh";
    /**
     * Pairs with search_result_cl in the search-result block above.
     */
    public static final String youngtunes_search_result_sh = "radioandroid_search_result_sh";
    /**
     * The _new trio repeats the stems of search_cl, search_sh and search_result_sh with a _new
     * ending; there is no search_result_cl_new.
     */
    public static final String youngtunes_search_cl_new = "radioandroid_search_cl_new";
    public static final String youngtunes_search_sh_new = "radioandroid_search_sh_new";
    public static final String youngtunes_search_result_sh_new = "radioandroid_search_result_sh_new";

    //add to sh
    public static final String youngtunes_addto_sh = "radioandroid_addto_sh";
    //createnew sh
    public static final String youngtunes_createnew_sh = "radioandroid_createnew_sh";

    //tag plist sh
    public static final String youngtunes_tagplist_sh = "radioandroid_tagplist_sh";
    //relatedlist  sh
    public static final String youngtunes_releated_playlist_sh = "radioandroid_releated_playlist_sh";

    //search keyword play list
    public static final String youngtunes_search_playlist_cl = "radioandroid_search_playlist_cl";

    //VIP
    public static final String youngtunes_vip_sh = "radioandroid_vip_sh";
    /**
     * In the VIP group, plain, pop and free_pop each have an _sh/_cl pair, and vip_result stands
     * alone without a suffix.
     */
    public static final String youngtunes_vip_cl = "radioandroid_vip_cl";
    public static final String youngtunes_vip_pop_sh = "radioandroid_vip_pop_sh";
    public static final String youngtunes_vip_pop_cl = "radioandroid_vip_pop_cl";
    public static final String youngtunes_vip_free_pop_sh = "radioandroid_vip_free_pop_sh";
    public static final String youngtunes_vip_free_pop_cl = "radioandroid_vip_free_pop_cl";
    public static final String youngtunes_vip_result = "radioandroid_vip_result";

    //play list
    public static final String youngtunes_local_playlist_cl = "radioandroid_local_playlist_cl";
    /**
     * device_storage_cl and local_playlist_cl have no _sh partner anywhere in this class.
     */
    public static final String youngtunes_device_storage_cl = "radioandroid_device_storage_cl";
    public static final String youngtunes_invite_friend_sh = "radioandroid_invite_friend_sh";
    public static final String youngtunes_invite_friend_cl = "radioandroid_invite_friend_cl";
    /**
     * home_video_play_sh and home_video_play_cl differ from home_video_sh, home_video_cl and
     * home_video_play_length; only the exact constant chosen decides which value a caller gets.
     */
    public static final String youngtunes_home_video_play_sh = "radioandroid_home_video_play_sh";
    public static final String youngtunes_home_video_play_cl = "radioandroid_home_video_play_cl";

    //Humor pop up
    public static final String youngtunes_humor_pop_sh = "radioandroid_humor_pop_sh";
    public static final String youngtunes_humor_pop_cl = "radioandroid_humor_pop_cl";

    //Select Down Music timing
    public static final String youngtunes_download_select_sh = "radioandroid_download_select_sh";
    /**
     * download_select, shareguide and vipguide each form an _sh/_cl pair; the entries after them
     * break that pattern.
     */
    public static final String youngtunes_download_select_cl = "radioandroid_download_select_cl";
    public static final String youngtunes_download_shareguide_sh = "radioandroid_download_shareguide_sh";
    public static final String youngtunes_download_shareguide_cl = "radioandroid_download_shareguide_cl";
    public static final String youngtunes_download_vipguide_sh = "radioandroid_download_vipguide_sh";
    public static final String youngtunes_download_vipguide_cl = "radioandroid_download_vipguide_cl";
    /**
     * The value shortens download to d, reading radioandroid_d_finished while the identifier
     * spells download_finished, so code matching on the value must use the short form.
     */
    public static final String youngtunes_download_finished = "radioandroid_d_finished";
    /**
     * download_notify and download_notify_click share a stem but end in _notify and _notify_click
     * instead of _sh and _cl.
     */
    public static final String youngtunes_download_notify = "radioandroid_download_notify";
    public static final String youngtunes_download_notify_click = "radioandroid_download_notify_click";
    /**
     * coins_consume has no suffix, unlike coins_sh and coins_cl, and is a different value from
     * coin_consume_sh and coin_consume_cl in the coin use group, which drop the s.
     */
    public static final String youngtunes_coins_sh = "radioandroid_coins_sh";
    public static final String youngtunes_coins_cl = "radioandroid_coins_cl";
    public static final String youngtunes_coins_consume = "radioandroid_coins_consume";

    /**
     * The start_vipguide and removeads_vipguide pairs are separate values from download_vipguide
     * in the download group.
     */
    public static final String youngtunes_start_vipguide_sh = "radioandroid_start_vipguide_sh";
    public static final String youngtunes_start_vipguide_cl = "radioandroid_start_vipguide_cl";
    public static final String youngtunes_removeads_vipguide_sh = "radioandroid_removeads_vipguide_sh";
    public static final String youngtunes_removeads_vipguide_cl = "radioandroid_removeads_vipguide_cl";
    public static final String youngtunes_selflist_rename_sh = "radioandroid_selflist_rename_sh";
    public static final String youngtunes_selflist_rename_cl = "radioandroid_selflist_rename_cl";
    /**
     * mydownloading_cl and mydownloaded_cl have no _sh partners; the shown side for downloads is
     * mydownloads_sh in the My downloads group.
     */
    public static final String youngtunes_mydownloading_cl = "radioandroid_mydownloading_cl";
    public static final String youngtunes_mydownloaded_cl = "radioandroid_mydownloaded_cl";

    //Sync songs
    public static final String youngtunes_sync_pop_sh = "radioandroid_sync_pop_sh";
    /**
     * Three pop pairs follow, for sync, scan_result and sync_failed, each with matching _sh and
     * _cl values.
     */
    public static final String youngtunes_sync_pop_cl = "radioandroid_sync_pop_cl";
    public static final String youngtunes_scan_result_pop_sh = "radioandroid_scan_result_pop_sh";
    public static final String youngtunes_scan_result_pop_cl = "radioandroid_scan_result_pop_cl";
    public static final String youngtunes_sync_failed_pop_sh = "radioandroid_sync_failed_pop_sh";
    public static final String youngtunes_sync_failed_pop_cl = "radioandroid_sync_failed_pop_cl";

    //check in
    public static final String youngtunes_policy_cl = "radioandroid_policy_cl";
    public static final String youngtunes_policy_sh = "radioandroid_policy_sh";
    /**
     * login_sh with login_cl and login_page_sh with login_page_cl are two separate pairs with
     * different values, so the page variants must be picked explicitly.
     */
    public static final String youngtunes_login_cl = "radioandroid_login_cl";
    public static final String youngtunes_signout_sh = "radioandroid_signout_sh";
    public static final String youngtunes_signout_cl = "radioandroid_signout_cl";
    public static final String youngtunes_login_page_sh = "radioandroid_login_page_sh";
    public static final String youngtunes_login_sh = "radioandroid_login_sh";
    public static final String youngtunes_login_page_cl = "radioandroid_login_page_cl";

    /**
     * Shown-side partner of about_cl from the first click group.
     */
    public static final String youngtunes_about_sh = "radioandroid_about_sh";

    //coin use ratio
    public static final String youngtunes_coin_consume_sh = "radioandroid_coin_consume_sh";
    public static final String youngtunes_coin_consume_cl = "radioandroid_coin_consume_cl";
    /**
     * noenouth appears with this spelling in both identifier and value.
     */
    public static final String youngtunes_coins_noenouth_sh = "radioandroid_coins_noenouth_sh";
    public static final String youngtunes_coins_noenouth_cl = "radioandroid_coins_noenouth_cl";


    /**
     * The only entry whose identifier starts with radioandroid_ and equals its own value.
     */
    public static final String radioandroid_firebase_feedback = "radioandroid_firebase_feedback";

    public static final String youngtunes_song_more_cl="radioandroid_song_more_cl";
    public static final String youngtunes_song_more_sh="radioandroid_song_more_sh";
    public static final String youngtunes_song_play_listmanage_sh="radioandroid_song_play_listmanage_sh";
    public static final String youngtunes_song_play_listmanage_cl="radioandroid_song_play_listmanage_cl";
    /**
     * crash_info has no _sh or _cl ending and stands alone.
     */
    public static final String youngtunes_crash_info="radioandroid_crash_info";

    /**
     * msg_sh partners msg_cl from the first click group; the list and nss pairs below each have
     * both endings.
     */
    public static final String youngtunes_msg_sh="radioandroid_msg_sh";
    public static final String youngtunes_list_cl="radioandroid_list_cl";
    public static final String youngtunes_list_sh="radioandroid_list_sh";
    public static final String youngtunes_nss_cl="radioandroid_nss_cl";
    public static final String youngtunes_nss_sh="radioandroid_nss_sh";
}
