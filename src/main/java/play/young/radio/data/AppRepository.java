/*
 * Implements AppContract as a single shared instance that forwards every call to one
 * AppLocalDataSource, built on first use from the App instance and the helper from
 * LiteOrmHelper.getInstance(). Apart from playLists, each Observable-returning method hands back
 * the data source's Observable untouched, so threading, error handling and timing are whatever
 * AppLocalDataSource gives. playLists adds one side effect: it copies each emitted list into an
 * in-memory cache that cachedPlayLists then returns synchronously. That cache is filled only while
 * some subscriber receives playLists emissions, so a caller wanting current cached data must
 * subscribe to playLists first.
 */
package play.young.radio.data;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import play.young.radio.base.App;
import play.young.radio.data.bean.DownParentBean;
import play.young.radio.data.bean.DownVideoBean;
import play.young.radio.data.bean.FavYtbChannel;
import play.young.radio.data.bean.FavYtbPlayList;
import play.young.radio.data.bean.LocalPlayList;
import play.young.radio.data.bean.MessageBean;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.PlayListAllBean;
import play.young.radio.data.bean.PushAllBean;
import play.young.radio.data.bean.RedPointBean;
import play.young.radio.data.bean.SearchHistory;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.bean.TabVideoBean;
import play.young.radio.data.bean.TabVideoBean2;
import play.young.radio.data.db.LiteOrmHelper;
import play.young.radio.data.dbtable.YtbFavVideo;
import play.young.radio.localplayer.Folder;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.localplayer.Music;
import play.young.radio.util.D;

import rx.Observable;
import rx.functions.Action1;

/**
 * Public entry point for code outside this package, since AppContract itself is package-private;
 * the private constructor leaves getInstance as the only way to obtain an instance.
 */
public class AppRepository implements AppContract {

		/**
		 * volatile so a thread that reads a non-null reference in the unlocked first check of
		 * getInstance also sees the fully constructed repository; without it the double-checked
		 * locking could expose a partly initialized object.
		 */
		private static volatile AppRepository sInstance;

		/**
		 * Assigned only in the constructor and never replaced, so every repository call goes
		 * through this one data source.
		 */
		private AppLocalDataSource mLocalDataSource;

		/**
		 * Initialized here and never reassigned in this class, so the same ArrayList object lives
		 * as long as the repository and only its contents change.
		 */
		private List<PlayList> mCachedPlayLists = new ArrayList<>();

		private AppRepository() {
				// Runs at most once, on the first getInstance call, so App.getInstance() must
				// already be usable then; if this throws, the exception leaves getInstance,
				// sInstance stays null, and the next call tries again.
				mLocalDataSource = new AppLocalDataSource(App.getInstance(), LiteOrmHelper.getInstance());
		}


		/**
		 * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the
		 * second check inside the lock stops two threads that both saw null from each building a
		 * repository.
		 */
		public static AppRepository getInstance() {
				if (null == sInstance) {
						synchronized (AppRepository.class) {
								if (null == sInstance) {
										sInstance = new AppRepository();
								}
						}
				}
				return sInstance;
		}

		@Override
		public Observable<List<PlayList>> playLists() {
				// doOnNext runs only when the data source emits to a subscriber, so building this
				// Observable without subscribing leaves the cache as it was.
				return mLocalDataSource.playLists()
						.doOnNext(new Action1<List<PlayList>>() {
								@Override
								public void call(List<PlayList> playLists) {
										// Clearing before addAll makes each emission replace the
										// cache instead of appending: emissions [A, B] then [C]
										// leave the cache as [C], not [A, B, C]. The copy runs on
										// whichever thread delivers the emission.
										mCachedPlayLists.clear();
										mCachedPlayLists.addAll(playLists);
								}
						});
		}

		@Override
		public List<PlayList> cachedPlayLists() {
				// Returns the cache object itself, not a copy, so the caller sees later
				// replacements made by playLists, and any change the caller makes alters the
				// cache; before the first emission it is an empty list.
				return null == mCachedPlayLists ? new ArrayList<PlayList>(0):mCachedPlayLists;
		}

		@Override
		public Observable<PlayList> create(PlayList playList) {
				// create, update and delete leave mCachedPlayLists alone, so cachedPlayLists keeps
				// showing the old contents until playLists emits again.
				return mLocalDataSource.create(playList);
		}

		@Override
		public Observable<PlayList> update(PlayList playList) {
				return mLocalDataSource.update(playList);
		}

		@Override
		public Observable<PlayList> delete(PlayList playList) {
				return mLocalDataSource.delete(playList);
		}

		@Override
		public Observable<List<SongList>> insert(List<SongList> songs) {
				return mLocalDataSource.insert(songs);
		}

		@Override
		public Observable<SongList> update(SongList song) {
				return mLocalDataSource.update(song);
		}

		@Override
		public Observable<SongList> setSongAsFavorite(SongList song, boolean favorite) {
				// Favorite changes, like song inserts and updates, bypass the playlist cache as
				// well.
				return mLocalDataSource.setSongAsFavorite(song, favorite);
		}

		@Override
		public Observable<PlayList> setSongAsFavorite(PlayList playList, boolean favorite) {
				return mLocalDataSource.setSongAsFavorite(playList, favorite);
		}

		@Override
		public Observable<MessageBean.DataBean.SystemBean> deleteNotice(MessageBean.DataBean
				                                                                .SystemBean
				                                                systemBean) {
				return mLocalDataSource.deleteNotice(systemBean);
		}

		@Override
		public Observable<List<MessageBean.DataBean.SystemBean>> insertNotices(List<MessageBean
				                                                                       .DataBean
				                                .SystemBean> songs) {
				// This call runs as soon as insertNotices is invoked, before and regardless of any
				// subscription to the returned Observable.
				D.log("insertNotices==");
				return mLocalDataSource.insertNotices(songs);
		}

		@Override
		public Observable<MessageBean.DataBean.SystemBean> updateNotice(MessageBean.DataBean
				                                                                .SystemBean song) {
				return mLocalDataSource.updateNotice(song);
		}

		@Override
		public Observable<List<MessageBean.DataBean.SystemBean>> updateNotices(List<MessageBean
				                                                                       .DataBean
				                                .SystemBean> songs) {
				return mLocalDataSource.updateNotices(songs);
		}

		@Override
		public Observable<List<MessageBean.DataBean.SystemBean>> clearNoticesUnread() {
				return mLocalDataSource.clearNoticesUnread();
		}

		@Override
		public Observable<List<MessageBean.DataBean.SystemBean>> noticeList() {
				return mLocalDataSource.noticeList();
		}

		@Override
		public Observable<PlayListAllBean> getSyncDatas() {
				return mLocalDataSource.getSyncDatas();
		}

		@Override
		public Observable<PushAllBean> getSyncDatasPush() {
				return mLocalDataSource.getSyncDatasPush();
		}

		@Override
		public Observable<List<SongList>> deleteSongsAtFavList(List<SongList> list) {
				return mLocalDataSource.deleteSongsAtFavList(list);
		}

		@Override
		public Observable<List<SongList>> deleteSongsAtSelfCreateList(List<SongList> list,
		                                                              String playListname) {
				return mLocalDataSource.deleteSongsAtSelfCreateList(list, playListname);
		}

		@Override
		public Observable<List<SongList>> deleteSongsAtFavPlayList(List<SongList> list, String
				                                                           albumId) {
				return mLocalDataSource.deleteSongsAtFavPlayList(list, albumId);
		}

		@Override
		public Observable<List<File>> getLocalDownLoadFiles(Context context) {
				return mLocalDataSource.getLocalDownLoadFiles(context);
		}

		@Override
		public Observable<List<DownVideoBean>> getDownloads(Context context) {
				// The Context is passed straight through; the repository keeps no reference to it
				// after the call.
				return mLocalDataSource.getDownloads(context);
		}

		@Override
		public Observable<List<DownVideoBean>> getPassionDownloads(Context context, String url) {
				return mLocalDataSource.getPassionDownloads(context, url);
		}

		@Override
		public Observable<DownVideoBean> insertDownVideo(DownVideoBean videos) {
				return mLocalDataSource.insertDownVideo(videos);
		}

		@Override
		public Observable<Boolean> removeDownVideo(DownVideoBean videos) {
				return mLocalDataSource.removeDownVideo(videos);
		}

		@Override
		public Observable<Boolean> clearVideo() {
				return mLocalDataSource.clearVideo();
		}

		@Override
		public Observable<List<Long>> getAllRemoveIds() {
				return mLocalDataSource.getAllRemoveIds();
		}

		@Override
		public Observable<List<File>> getLocalVideos(Context context) {
				return mLocalDataSource.getLocalVideos(context);
		}

		@Override
		public Observable<List<SearchHistory>> insertSearchHistory(String text) {
				// The text reaches the data source exactly as given, with no check or trimming in
				// this layer.
				return mLocalDataSource.insertSearchHistory(text);
		}

		@Override
		public Observable<List<SearchHistory>> getSearchHistory() {
				return mLocalDataSource.getSearchHistory();
		}

		@Override
		public Observable<List<SearchHistory>> deleteSearchHistory(SearchHistory history) {
				return mLocalDataSource.deleteSearchHistory(history);
		}

		@Override
		public Observable<Boolean> clearSearchHistory() {
				return mLocalDataSource.clearSearchHistory();
		}

		@Override
		public Observable<List<FavYtbPlayList>> insertFavYtbPlayList(FavYtbPlayList playList) {
				return mLocalDataSource.insertFavYtbPlayList(playList);
		}

		@Override
		public Observable<List<FavYtbPlayList>> deleteYtbPlayList(FavYtbPlayList playList) {
				return mLocalDataSource.deleteYtbPlayList(playList);
		}

		@Override
		public Observable<List<FavYtbPlayList>> deleteYtbPlayList(String playListId) {
				// Resolves to the String overload on the data source, chosen by the static type of
				// playListId, so id-based and bean-based removal stay separate calls.
				return mLocalDataSource.deleteYtbPlayList(playListId);
		}

		@Override
		public Observable<List<FavYtbPlayList>> getYtbPlayList() {
				return mLocalDataSource.getYtbPlayList();
		}

		@Override
		public Observable<List<FavYtbPlayList>> clearYtbPlayList() {
				return mLocalDataSource.clearYtbPlayList();
		}

		@Override
		public Observable<List<FavYtbChannel>> insertFavYtbChannel(FavYtbChannel playList) {
				return mLocalDataSource.insertFavYtbChannel(playList);
		}

		@Override
		public Observable<List<FavYtbChannel>> deleteYtbChannel(FavYtbChannel playList) {
				return mLocalDataSource.deleteYtbChannel(playList);
		}

		@Override
		public Observable<List<FavYtbChannel>> getYtbChannel() {
				return mLocalDataSource.getYtbChannel();
		}

		@Override
		public Observable<List<FavYtbChannel>> clearYtbChannel() {
				return mLocalDataSource.clearYtbChannel();
		}

		@Override
		public Observable<RedPointBean> insertOrUpdate(RedPointBean pointBean) {
				return mLocalDataSource.insertOrUpdate(pointBean);
		}

		@Override
		public Observable<Boolean> selectAllRedPoint(boolean isNet) {
				return mLocalDataSource.selectAllRedPoint(isNet);
		}

		@Override
		public Observable<Boolean> selectRedPoint(RedPointBean pointBean) {
				return mLocalDataSource.selectRedPoint(pointBean);
		}

		@Override
		public Observable<Boolean> selectRedPoint(RedPointBean pointBean, boolean net) {
				return mLocalDataSource.selectRedPoint(pointBean, net);
		}

		@Override
		public Observable<Boolean> deleteRedPoint(boolean isNet, boolean isVideo) {
				return mLocalDataSource.deleteRedPoint(isNet, isVideo);
		}

		@Override
		public Observable<File> saveImageToLocal(String url, String id) {
				return mLocalDataSource.saveImageToLocal(url, id);
		}

		@Override
		public Observable<File> saveImageToLocal2(String url, String path) {
				return mLocalDataSource.saveImageToLocal2(url, path);
		}

		@Override
		public Observable<File> getLocalCover(String url) {
				return mLocalDataSource.getLocalCover(url);
		}

		@Override
		public Observable<DownVideoBean> getCurrentProgress(Context context, DownVideoBean bean) {
				return mLocalDataSource.getCurrentProgress(context, bean);
		}

		@Override
		public Observable<LocalPlayList> getLocalPlayList(String path, Context context) {
				// LocalPlayList here is the data.bean type from the imports; the device-playlist
				// methods below spell out the localplayer type in full to keep the two apart.
				return mLocalDataSource.getLocalPlayList(path, context);
		}

		@Override
		public Observable<List<Music>> getLocalPlayList2(String
				                                                 path, Context context) {
				return mLocalDataSource.getLocalPlayList2(path, context);
		}

		@Override
		public Observable<List<play.young.radio.localplayer.LocalPlayList>> getPlayListDevice() {
				// Device-playlist results are returned directly and none of these methods refresh
				// mCachedPlayLists, which only ever holds PlayList records.
				return mLocalDataSource.getPlayListDevice();
		}

		@Override
		public Observable<List<play.young.radio.localplayer.LocalPlayList>>
		createPlayListDevice(String playlistName) {
				return mLocalDataSource.createPlayListDevice(playlistName);
		}

		@Override
		public Observable<List<play.young.radio.localplayer.LocalPlayList>>
		insertPlayListDevices(long id, List<LocalMusic> musics) {
				return mLocalDataSource.insertPlayListDevices(id, musics);
		}

		@Override
		public Observable<List<play.young.radio.localplayer.LocalPlayList>>
		createAndInsertPlayList(String playlistName, List<LocalMusic> musics) {
				return mLocalDataSource.createAndInsertPlayList(playlistName, musics);
		}

		@Override
		public Observable<List<play.young.radio.localplayer.LocalPlayList>>
		deletePlayListDevices(long playlistId) {
				return mLocalDataSource.deletePlayListDevices(playlistId);
		}

		@Override
		public Observable<Boolean> deletePlayListMusic(long playlistid,
		                                               List<LocalMusic> musicList) {
				return mLocalDataSource.deletePlayListMusic(playlistid, musicList);
		}

		@Override
		public Observable<List<play.young.radio.localplayer.LocalPlayList>>
		renamePlayListDevices(long playlistId, String newName) {
				return mLocalDataSource.renamePlayListDevices(playlistId, newName);
		}

		@Override
		public Observable<play.young.radio.localplayer.LocalPlayList> queryLocalPlayList() {
				return mLocalDataSource.queryLocalPlayList();
		}

		@Override
		public Observable<List<LocalMusic>> queryPlayListMusic(long localPlayListId) {
				return mLocalDataSource.queryPlayListMusic(localPlayListId);
		}

		@Override
		public Observable<List<LocalMusic>> insertLocalMusic(List<LocalMusic> localMusic) {
				return mLocalDataSource.insertLocalMusic(localMusic);
		}

		@Override
		public Observable<List<LocalMusic>> deleteLocalMusic(long id) {
				return mLocalDataSource.deleteLocalMusic(id);
		}

		@Override
		public Observable<List<LocalMusic>> queryAllLocalMusic() {
				return mLocalDataSource.queryAllLocalMusic();
		}

		@Override
		public Observable<List<LocalMusic>> updateLocalMusic(int id, String newName) {
				return mLocalDataSource.updateLocalMusic(id, newName);
		}

		@Override
		public Observable<List<LocalMusic>> scanLocalMusics(int type, Context context) {
				// type is forwarded without a range check, so any int the caller passes reaches
				// the data source.
				return mLocalDataSource.scanLocalMusics(type, context);
		}

		@Override
		public Observable<List<LocalMusic>> scanAndCreatePlayList(int type, Context context) {
				return mLocalDataSource.scanAndCreatePlayList(type, context);
		}

		@Override
		public Observable<List<Folder>> scanFolders(Context context) {
				return mLocalDataSource.scanFolders(context);
		}

		@Override
		public Observable<play.young.radio.localplayer.LocalPlayList> createPlayListFolder(Folder
				                                                                                   folder) {
				return mLocalDataSource.createPlayListFolder(folder);
		}

		@Override
		public Observable<YtbFavVideo> insertFavYtbVideos(TabVideoBean.DataBean dataBean) {
				// Overload chosen at compile time by whether the argument is a
				// TabVideoBean.DataBean or a TabVideoBean2.DataBean; each reaches the data source
				// overload with the same parameter type.
				return mLocalDataSource.insertFavYtbVideos(dataBean);
		}

		@Override
		public Observable<YtbFavVideo> insertFavYtbVideos(TabVideoBean2.DataBean dataBean) {
				return mLocalDataSource.insertFavYtbVideos(dataBean);
		}

		@Override
		public Observable<List<YtbFavVideo>> deleteFavYtbVideos(long time) {
				return mLocalDataSource.deleteFavYtbVideos(time);
		}

		@Override
		public Observable<List<YtbFavVideo>> clearFavYtbVideos() {
				return mLocalDataSource.clearFavYtbVideos();
		}

		@Override
		public Observable<List<YtbFavVideo>> queueFavYtbVideos() {
				return mLocalDataSource.queueFavYtbVideos();
		}

		@Override
		public Observable<YtbFavVideo> queueFavYtbVideo(String youtubeId) {
				return mLocalDataSource.queueFavYtbVideo(youtubeId);
		}

		@Override
		public Observable<LocalPlayList> saveLocalPlayList(LocalPlayList playList) {
				// Takes and emits the same data.bean LocalPlayList that getLocalPlayList emits, so
				// a list obtained there can be passed back here.
				return mLocalDataSource.saveLocalPlayList(playList);
		}

		@Override
		public Observable<List<DownParentBean>> filterDownFiles(Context context, List<File> list) {
				// The caller's file list is handed over as is: this layer neither copies nor
				// filters it before the data source sees it.
				return mLocalDataSource.filterDownFiles(context, list);
		}
}
