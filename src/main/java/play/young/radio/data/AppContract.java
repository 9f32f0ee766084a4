/*
 * Declares the app's data operations as one package-private contract: stored playlists and songs,
 * system notices, sync payloads, downloads and local files, search history, favorite YouTube
 * playlists, channels and videos, red-point flags, cover images, and device playlists with local
 * music scanning. Every operation except cachedPlayLists returns an RxJava 1 Observable, so
 * results reach callers through a subscription rather than as a return value. AppRepository is the
 * implementation shown, and because this interface has no public modifier, code outside the
 * package can only reach these operations through that class.
 */
package play.young.radio.data;

import android.content.Context;

import java.io.File;
import java.util.List;

import play.young.radio.data.bean.DownParentBean;
import play.young.radio.data.bean.DownVideoBean;
import play.young.radio.data.bean.FavYtbChannel;
import play.young.radio.data.bean.FavYtbPlayList;
import play.young.radio.data.bean.MessageBean;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.PlayListAllBean;
import play.young.radio.data.bean.PushAllBean;
import play.young.radio.data.bean.RedPointBean;
import play.young.radio.data.bean.SearchHistory;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.bean.TabVideoBean;
import play.young.radio.data.bean.TabVideoBean2;
import play.young.radio.data.dbtable.YtbFavVideo;
import play.young.radio.localplayer.Folder;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.localplayer.LocalPlayList;
import play.young.radio.localplayer.Music;

import rx.Observable;

interface AppContract {

		/**
		 * In AppRepository each list this emits also replaces the contents handed out by
		 * cachedPlayLists.
		 */
		Observable<List<PlayList>> playLists();

		/**
		 * The single synchronous member; it does no lookup of its own and reflects only the last
		 * list a subscribed playLists call emitted, so it is empty until that has happened once.
		 */
		List<PlayList> cachedPlayLists();

		Observable<PlayList> create(PlayList playList);

		/**
		 * update is overloaded for PlayList and SongList; Java picks the overload at compile time
		 * from the argument's declared type.
		 */
		Observable<PlayList> update(PlayList playList);

		Observable<PlayList> delete(PlayList playList);


		Observable<List<SongList>> insert(List<SongList> songs);

		Observable<SongList> update(SongList song);

		/**
		 * Overloaded for one SongList and for a whole PlayList; both take the same favorite flag
		 * and emit the type they were given.
		 */
		Observable<SongList> setSongAsFavorite(SongList song, boolean favorite);

		Observable<PlayList> setSongAsFavorite(PlayList playList, boolean favorite);

		Observable<List<SongList>> deleteSongsAtFavList(List<SongList> list);

		/**
		 * This and deleteSongsAtFavPlayList take the target list's id as a String besides the
		 * songs, unlike deleteSongsAtFavList, which takes only the songs.
		 */
		Observable<List<SongList>> deleteSongsAtSelfCreateList(List<SongList> list, String playListId);

		Observable<List<SongList>> deleteSongsAtFavPlayList(List<SongList> list, String playListId);

		/**
		 * All notice operations work on the nested MessageBean.DataBean.SystemBean type:
		 * single-item methods emit one bean, list methods emit a list.
		 */
		Observable<MessageBean.DataBean.SystemBean> deleteNotice(MessageBean.DataBean.SystemBean systemBean);

		Observable<List<MessageBean.DataBean.SystemBean>> insertNotices(List<MessageBean.DataBean.SystemBean> list);

		Observable<MessageBean.DataBean.SystemBean> updateNotice(MessageBean.DataBean.SystemBean song);

		Observable<List<MessageBean.DataBean.SystemBean>> updateNotices(List<MessageBean.DataBean.SystemBean> list);

		Observable<List<MessageBean.DataBean.SystemBean>> clearNoticesUnread();

		Observable<List<MessageBean.DataBean.SystemBean>> noticeList();

		Observable<PlayListAllBean> getSyncDatas();

		Observable<PushAllBean> getSyncDatasPush();

		/**
		 * Download and local-file queries take an Android Context as an argument instead of
		 * holding one.
		 */
		Observable<List<File>> getLocalDownLoadFiles(Context context);

		Observable<List<DownVideoBean>> getDownloads(Context context);

		Observable<List<DownVideoBean>> getPassionDownloads(Context context, String url);

		Observable<DownVideoBean> insertDownVideo(DownVideoBean videos);

		Observable<Boolean> removeDownVideo(DownVideoBean videos);

		Observable<Boolean> clearVideo();

		Observable<List<File>> getLocalVideos(Context context);

		/**
		 * 搜索记录
		 */
		Observable<List<SearchHistory>> insertSearchHistory(String text);

		Observable<List<SearchHistory>> getSearchHistory();

		Observable<List<SearchHistory>> deleteSearchHistory(SearchHistory history);

		Observable<Boolean> clearSearchHistory();

		/**
		 * ytb歌单
		 */
		Observable<List<FavYtbPlayList>> insertFavYtbPlayList(FavYtbPlayList playList);

		Observable<List<FavYtbPlayList>> deleteYtbPlayList(FavYtbPlayList playList);

		/**
		 * Overload that names the favorite playlist by its id string instead of by bean.
		 */
		Observable<List<FavYtbPlayList>> deleteYtbPlayList(String playListId);

		Observable<List<FavYtbPlayList>> getYtbPlayList();

		Observable<List<FavYtbPlayList>> clearYtbPlayList();

		/**
		 * ytb 频道
		 */
		Observable<List<FavYtbChannel>> insertFavYtbChannel(FavYtbChannel playList);

		Observable<List<FavYtbChannel>> deleteYtbChannel(FavYtbChannel playList);

		Observable<List<FavYtbChannel>> getYtbChannel();

		Observable<List<FavYtbChannel>> clearYtbChannel();

		/**
		 * 红点
		 */
		Observable<RedPointBean> insertOrUpdate(RedPointBean pointBean);

		Observable<List<Long>> getAllRemoveIds();

		Observable<Boolean> selectAllRedPoint(boolean isNet);

		Observable<Boolean> selectRedPoint(RedPointBean pointBean);

		Observable<Boolean> selectRedPoint(RedPointBean pointBean, boolean net);

		Observable<Boolean> deleteRedPoint(boolean video, boolean isNet);


		Observable<File> saveImageToLocal(String url, String id);

		Observable<File> saveImageToLocal2(String url, String path);

		Observable<DownVideoBean> getCurrentProgress(Context context, DownVideoBean bean);

		Observable<File> getLocalCover(String url);

		/**
		 * Emits the data.bean LocalPlayList type, written out in full because the unqualified
		 * LocalPlayList in this file is the imported localplayer type; getLocalPlayList2 takes the
		 * same arguments but emits a list of Music.
		 */
		Observable<play.young.radio.data.bean.LocalPlayList> getLocalPlayList(String path, Context context);

		Observable<List<Music>> getLocalPlayList2(String path, Context context);


		/**
		 * 播放列表
		 */
		Observable<List<play.young.radio.localplayer.LocalPlayList>> getPlayListDevice();

		/**
		 * Device-playlist methods use play.young.radio.localplayer.LocalPlayList, and most of them
		 * emit the resulting list of playlists; deletePlayListMusic emits a Boolean and
		 * queryLocalPlayList a single playlist.
		 */
		Observable<List<play.young.radio.localplayer.LocalPlayList>> createPlayListDevice(String
		                                                                                          playlistName);

		Observable<List<play.young.radio.localplayer.LocalPlayList>> insertPlayListDevices(long
				                                                                                   id, List<LocalMusic> musics);

		Observable<List<play.young.radio.localplayer.LocalPlayList>> createAndInsertPlayList(String
				                                                                                     playlistName,
		                                                                                     List<LocalMusic> musics);

		Observable<List<play.young.radio.localplayer.LocalPlayList>> deletePlayListDevices(long
		                                                                                           playlistId);

		Observable<Boolean> deletePlayListMusic(long playlistid, List<LocalMusic> musicList);

		Observable<List<play.young.radio.localplayer.LocalPlayList>> renamePlayListDevices(long
				                                                                                   playlistId, String newName);

		Observable<play.young.radio.localplayer.LocalPlayList> queryLocalPlayList();

		Observable<List<LocalMusic>> queryPlayListMusic(long localPlayListId);

		Observable<List<LocalMusic>> insertLocalMusic(List<LocalMusic> localMusic);

		Observable<List<LocalMusic>> deleteLocalMusic(long id);

		Observable<List<LocalMusic>> queryAllLocalMusic();

		Observable<List<LocalMusic>> updateLocalMusic(int id, String newName);

		Observable<List<LocalMusic>> scanLocalMusics(int type, Context context);

		Observable<List<LocalMusic>> scanAndCreatePlayList(int type, Context context);

		Observable<List<Folder>> scanFolders(Context context);

		Observable<play.young.radio.localplayer.LocalPlayList> createPlayListFolder(Folder
				                                                                            folder);


		/**
		 * Overloaded for TabVideoBean.DataBean and TabVideoBean2.DataBean, both producing a
		 * YtbFavVideo; deleteFavYtbVideos below selects by a long time value, not by id.
		 */
		Observable<YtbFavVideo> insertFavYtbVideos(TabVideoBean.DataBean dataBean);

		Observable<YtbFavVideo> insertFavYtbVideos(TabVideoBean2.DataBean dataBean);

		Observable<List<YtbFavVideo>> deleteFavYtbVideos(long time);

		Observable<List<YtbFavVideo>> clearFavYtbVideos();

		Observable<List<YtbFavVideo>> queueFavYtbVideos();

		Observable<YtbFavVideo> queueFavYtbVideo(String youtubeId);

		Observable<play.young.radio.data.bean.LocalPlayList> saveLocalPlayList(play.young.radio.data.bean.LocalPlayList playList);

		/**
		 * The only method that takes caller-supplied files together with a Context.
		 */
		Observable<List<DownParentBean>> filterDownFiles(Context context, List<File> list);
}
