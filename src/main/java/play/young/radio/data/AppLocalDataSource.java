/*
 * Keeps the app's local data (playlists and favorite songs, notices, downloads, search history,
 * saved Ytb playlists, channels and videos, red-point flags, device playlists, local music and
 * folders) and hands each operation out as an RxJava Observable. Each Observable-returning method
 * wraps its work in Observable.create, so nothing runs until subscription, and the work then runs
 * on the subscriber's scheduler. Most beans go through the LiteOrm given to the constructor. The
 * device-playlist, music, folder and saved-video methods use greenDAO DAOs from DBManager and link
 * music to playlists through MusicJoinPlayList rows. Writes that should light a badge save a
 * RedPointBean through AppRepository, then post on RxBus and send a broadcast from the main
 * thread.
 */
package play.young.radio.data;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.dalrorio.mintubeapp.utils.RxBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.bean.DownParentBean;
import play.young.radio.data.bean.DownVideoBean;
import play.young.radio.data.bean.FavYtbChannel;
import play.young.radio.data.bean.FavYtbPlayList;
import play.young.radio.data.bean.LocalPlayList;
import play.young.radio.data.bean.LocalSong;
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
import play.young.radio.localplayer.Music;
import play.young.radio.localplayer.MusicJoinPlayList;
import play.young.radio.localplayer.db.DBManager;
import play.young.radio.localplayer.db.greendao.FolderDao;
import play.young.radio.localplayer.db.greendao.LocalMusicDao;
import play.young.radio.localplayer.db.greendao.LocalPlayListDao;
import play.young.radio.localplayer.db.greendao.MusicJoinPlayListDao;
import play.young.radio.localplayer.db.greendao.YtbFavVideoDao;
import play.young.radio.localplayer.utils.MusicUtils;
import play.young.radio.ui.notifications.NotificationUtils;
import play.young.radio.util.Config;
import play.young.radio.util.DBUtils;
import play.young.radio.util.FileUtils;
import play.young.radio.util.LogUtil;
import play.young.radio.util.LogUtils;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.SyncUtils;
import play.young.radio.util.UiUtils;
import play.young.radio.util.Utility;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class AppLocalDataSource implements AppContract {

    private final static String TAG = "AppLocalDataSource";

    /**
     * Shared by every LiteOrm-backed method below; it is set once in the constructor and never
     * reassigned.
     */
    private LiteOrm mLiteOrm;
    /**
     * Used to build the default playlists, to read SharedPreferences flags in the sync methods,
     * and as the sender of the red-point broadcasts fired later from main-thread callbacks.
     */
    private Context mContext;

    /**
     * Both arguments are stored as given; no database work happens until an Observable from this
     * class is subscribed.
     */
    public AppLocalDataSource(Context context,
                              LiteOrm liteOrm){
        mContext = context;
        mLiteOrm = liteOrm;
    }

    @Override
    public Observable<List<PlayList>> playLists() {
        return Observable.create(new Observable.OnSubscribe<List<PlayList>>() {
            @Override
            public void call(Subscriber<? super List<PlayList>> subscriber) {
                List<PlayList> playLists = mLiteOrm.query(PlayList.class);

                if (playLists.isEmpty()){
                    // 添加一个默认的收藏歌单
                    PlayList playList = DBUtils.generateFavoritePlayList(mContext);
                    // save returns the number of rows written, so the log reports success only for
                    // exactly 1.
                    long result = mLiteOrm.save(playList);
                    Log.d(TAG, "Create default playlist(Favorite) with " + (result == 1 ? "success" : "failure"));
                    // The in-memory object is added even when the save failed, so subscribers
                    // still see the default list on this call.
                    playLists.add(playList);

                    PlayList recent = DBUtils.generatePlayRecently(mContext);
                    result = mLiteOrm.save(recent);
                    Log.d(TAG, "Create default playlist(recent) with " + (result == 1 ? "success" : "failure"));
                    playLists.add(recent);

                }
                subscriber.onNext(playLists);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public List<PlayList> cachedPlayLists() {
        return null;
    }

    @Override
    public Observable<PlayList> create(final PlayList playList) {
        return Observable.create(new Observable.OnSubscribe<PlayList>() {
            @Override
            public void call(Subscriber<? super PlayList> subscriber) {
                Date now = new Date();
                playList.createdAt = now;
                playList.updatedAt = now;
                if (mLiteOrm.insert(playList, ConflictAlgorithm.Abort) > 0){
                    subscriber.onNext(playList);
                } else {
                    subscriber.onError(new Exception("Create play list failed"));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<PlayList> update(final PlayList playList) {
        return Observable.create(new Observable.OnSubscribe<PlayList>() {
            @Override
            public void call(Subscriber<? super PlayList> subscriber) {
                playList.updatedAt = new Date();
                if (mLiteOrm.update(playList, ConflictAlgorithm.Abort) > 0){
                    subscriber.onNext(playList);
                } else {
                    subscriber.onNext(playList);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<PlayList> delete(final PlayList playList) {
        return Observable.create(new Observable.OnSubscribe<PlayList>() {
            @Override
            public void call(Subscriber<? super PlayList> subscriber) {
                long result = mLiteOrm.delete(playList);
                if (result > 0){
                    subscriber.onNext(playList);
                } else {
                    // TextUtils.isEmpty treats both null and "" as empty, so either one sends the
                    // call to the error branch.
                    if(!TextUtils.isEmpty(playList.albumId)){
                        List<PlayList> playLists = mLiteOrm.query(PlayList.class);
                        if (!playLists.isEmpty()){
                            for (int i = 0; i < playLists.size(); i++) {
                                if (!TextUtils.isEmpty(playLists.get(i).albumId)&& playLists.get(i).albumId.equals(playList.albumId)){
                                    long result2 = mLiteOrm.delete(playLists.get(i));
                                    if (result2 > 0) {
                                        subscriber.onNext(playLists.get(i));
                                    } else {
                                        subscriber.onError(new Exception("Delete play list failed"));
                                    }
                                    // Stops at the first albumId match, so at most one extra row
                                    // is deleted per call even when several rows share the
                                    // albumId.
                                    break;
                                }
                            }
                        }
                    }else{
                        subscriber.onError(new Exception("Delete play list failed"));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<SongList>> insert(final List<SongList> songs) {
        return Observable.create(new Observable.OnSubscribe<List<SongList>>() {
            @Override
            public void call(Subscriber<? super List<SongList>> subscriber) {
                for (SongList song : songs) {
                    mLiteOrm.insert(song, ConflictAlgorithm.Abort);
                }
                List<SongList> allSongs = mLiteOrm.query(SongList.class);
                subscriber.onNext(allSongs);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<SongList> update(final SongList song) {
        return Observable.create(new Observable.OnSubscribe<SongList>() {
            @Override
            public void call(Subscriber<? super SongList> subscriber) {
                song.updatedAt = new Date();
                int result = mLiteOrm.update(song);
                if (result > 0) {
                    subscriber.onNext(song);
                } else {
                    subscriber.onError(new Exception("Update song failed"));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<SongList> setSongAsFavorite(final SongList song, final boolean isFavorite) {

        return Observable.create(new Observable.OnSubscribe<SongList>() {
            @Override
            public void call(Subscriber<? super SongList> subscriber) {

                // The flag is compared against the text from String.valueOf(true); the query
                // returns every matching row, and only the first is used below.
                List<PlayList> playLists = mLiteOrm.query(QueryBuilder.create(PlayList.class).whereEquals("favorite", String.valueOf(true)));

                if (playLists.isEmpty()){
                    PlayList defaultFavorite = DBUtils.generateFavoritePlayList(mContext);
                    playLists.add(defaultFavorite);
                }
                // With several favorite rows, only the first query result is changed and saved.
                PlayList favorite = playLists.get(0);
                song.favorite = isFavorite;

                favorite.updatedAt = new Date();
                if (isFavorite) {
                    favorite.addSong(song, 0);
                } else {
                    favorite.removeSong(song);
                }

                song.updatedAt = new Date();
                // The song is saved before the playlist, so its favorite flag and updatedAt are
                // stored even if the playlist save then fails.
                mLiteOrm.insert(song, ConflictAlgorithm.Replace);

                if (mLiteOrm.insert(favorite, ConflictAlgorithm.Replace) > 0) {
                    RedPointBean rdb=new RedPointBean();
                    rdb.setPlaylistId("favorite");
                    rdb.setPointName("favorite");
                    rdb.setHasPoint(isFavorite);
                    rdb.setNet(false);
                    // The red-point write is a separate subscription on the io scheduler. Its
                    // onCompleted runs on the main thread, posts "RX_RED_POINT" on RxBus and sends
                    // the REDPOINT broadcast. The outer subscriber gets the song without waiting
                    // for it, and red-point errors are dropped by the empty onError.
                    AppRepository.getInstance().insertOrUpdate(rdb)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<RedPointBean>() {
                                @Override
                                public void onCompleted() {
                                    LogUtils.d("---------------onCompleted1");
                                    RxBus.getInstance().post("RX_RED_POINT");
                                    mContext.sendBroadcast(new Intent("play.young.radio.REDPOINT"));
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(RedPointBean pointBean) {

                                }
                            });
                                
                    subscriber.onNext(song);
                } else {
                    if (isFavorite) {
                        subscriber.onError(new Exception("Set song as favorite failed"));
                    } else {
                        subscriber.onError(new Exception("Set song as unfavorite failed"));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<PlayList> setSongAsFavorite(final  PlayList fpl, final boolean isFavorite) {
        return Observable.create(new Observable.OnSubscribe<PlayList>() {
            @Override
            public void call(Subscriber<? super PlayList> subscriber) {

                List<PlayList> playLists = mLiteOrm.query(QueryBuilder.create(PlayList.class).whereEquals("favorite", String.valueOf(true)));

                if (playLists.isEmpty()){
                    // 添加一个默认的收藏歌单
                    PlayList defaultFavorite = DBUtils.generateFavoritePlayList(mContext);
                    playLists.add(defaultFavorite);

                }
                PlayList favorite = playLists.get(0);
                if(fpl != null && fpl.songs != null && fpl.songs.size() > 0){
                    List<SongList> sls = fpl.songs;
                    for(int i=0; i< sls.size(); i++){
                        SongList song = sls.get(i);
                        sls.get(i).favorite = isFavorite;
                        if (isFavorite) {
                            favorite.addSong(song, 0);
                        } else {
                            favorite.removeSong(song);
                        }
                        song.updatedAt = new Date();
                        mLiteOrm.insert(song, ConflictAlgorithm.Replace);
                    }
                }

                favorite.updatedAt = new Date();
                if (mLiteOrm.insert(favorite, ConflictAlgorithm.Replace) > 0) {
                    RedPointBean rdb=new RedPointBean();
                    rdb.setPlaylistId("favorite");
                    rdb.setPointName("favorite");
                    rdb.setHasPoint(isFavorite);
                    rdb.setNet(false);
                    // Same red-point flow as the single-song version above; only the log text
                    // differs.
                    AppRepository.getInstance().insertOrUpdate(rdb)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<RedPointBean>() {
                                @Override
                                public void onCompleted() {
                                    LogUtils.d("---------------onCompleted2");
                                    RxBus.getInstance().post("RX_RED_POINT");
                                    mContext.sendBroadcast(new Intent("play.young.radio.REDPOINT"));

                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(RedPointBean pointBean) {

                                }
                            });

                    subscriber.onNext(favorite);
                } else {
                    if (isFavorite) {
                        subscriber.onError(new Exception("Set song as favorite failed"));
                    } else {
                        subscriber.onError(new Exception("Set song as unfavorite failed"));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<MessageBean.DataBean.SystemBean> deleteNotice(final MessageBean.DataBean.SystemBean systemBean){
        return Observable.create(new Observable.OnSubscribe<MessageBean.DataBean.SystemBean>() {
            @Override
            public void call(Subscriber<? super MessageBean.DataBean.SystemBean> subscriber) {
                if (mLiteOrm.delete(systemBean) > 0){
                    subscriber.onNext(systemBean);
                }else{
                    subscriber.onError(new Exception("Delete SystemBean  failed"));
                }
                subscriber.onCompleted();
            }
        });

    }



    @Override
    public Observable<List<MessageBean.DataBean.SystemBean>> insertNotices(final List<MessageBean.DataBean.SystemBean> beans) {
        return Observable.create(new Observable.OnSubscribe<List<MessageBean.DataBean.SystemBean>>() {
            @Override
            public void call(Subscriber<? super List<MessageBean.DataBean.SystemBean>> subscriber) {
                for (MessageBean.DataBean.SystemBean bean :beans){
                    mLiteOrm.insert(bean, ConflictAlgorithm.Abort);
                }
                List<MessageBean.DataBean.SystemBean> allbean = mLiteOrm.query(MessageBean.DataBean.SystemBean.class);
                if(allbean ==null ||allbean.size()<=0){
                    subscriber.onError(new Exception("insert notice failed"));
                    Log.d("onGetNoticeList>","failed2");

                }
                Log.d("onGetNoticeList>","success2");

                subscriber.onNext(allbean);
                subscriber.onCompleted();
            }
        });
    }


    @Override
    public Observable<MessageBean.DataBean.SystemBean> updateNotice(final MessageBean.DataBean.SystemBean bean){
        return Observable.create(new Observable.OnSubscribe<MessageBean.DataBean.SystemBean>() {
            @Override
            public void call(Subscriber<? super MessageBean.DataBean.SystemBean> subscriber) {

                int result =mLiteOrm.update(bean);
                if(result >0){
                    subscriber.onNext(bean);
                }else {
                    subscriber.onError(new Exception("Update SystemBean failed"));
                }

                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<MessageBean.DataBean.SystemBean>> updateNotices(final List<MessageBean.DataBean.SystemBean> beans){
        return Observable.create(new Observable.OnSubscribe<List<MessageBean.DataBean.SystemBean>>() {
            @Override
            public void call(Subscriber<? super List<MessageBean.DataBean.SystemBean>> subscriber) {

                for (MessageBean.DataBean.SystemBean bean :beans){
                            mLiteOrm.update(bean, ConflictAlgorithm.Replace);
                }

                List<MessageBean.DataBean.SystemBean> allbean = mLiteOrm.query(MessageBean.DataBean.SystemBean.class);

                if (allbean==null||allbean.size()<=0){
                    subscriber.onError(new Exception("update notices failed"));
                }
                subscriber.onNext(allbean);
                subscriber.onCompleted();
            }
        });
    }


    @Override
    public Observable<List<MessageBean.DataBean.SystemBean>> noticeList() {
        return Observable.create(new Observable.OnSubscribe<List<MessageBean.DataBean.SystemBean>>() {
            @Override
            public void call(Subscriber<? super List<MessageBean.DataBean.SystemBean>> subscriber) {
                List<MessageBean.DataBean.SystemBean> sysBeans = mLiteOrm.query(MessageBean.DataBean.SystemBean.class);

                if (sysBeans.isEmpty()){
                    subscriber.onNext(sysBeans);
                    subscriber.onCompleted();
                }

                if (sysBeans != null) {
                    Collections.sort(sysBeans, new Comparator<MessageBean.DataBean.SystemBean>() {
                        @Override
                        public int compare(MessageBean.DataBean.SystemBean o1, MessageBean.DataBean.SystemBean o2) {
                            // The times are compared as strings with the sign flipped, giving
                            // descending text order. With "12:30" and "09:15", compareTo is
                            // positive and the result negative, so "12:30" comes first. This
                            // matches time order only when every value has the same fixed-width
                            // format.
                            String time1 = o1.getEffective_time();
                            String time2 = o2.getEffective_time();
                            if (time1 != null && time2 != null) {
                                return -time1.compareTo(time2);
                            } else {
                                // When either time is null the comparator returns 1, which places
                                // o1 after o2.
                                return 1;
                            }
                        }
                    });
                }else{
                    subscriber.onError(new Exception("sort notice failed"));
                }

                subscriber.onNext(sysBeans);
                subscriber.onCompleted();
            }
        });
    }


    @Override
    public Observable<List<MessageBean.DataBean.SystemBean>> clearNoticesUnread(){
        return Observable.create(new Observable.OnSubscribe<List<MessageBean.DataBean.SystemBean>>() {
            @Override
            public void call(Subscriber<? super List<MessageBean.DataBean.SystemBean>> subscriber) {

                List<MessageBean.DataBean.SystemBean> beans = mLiteOrm.query(MessageBean.DataBean.SystemBean.class);

                for (MessageBean.DataBean.SystemBean bean :beans){

                    bean.setUnread(0);

                    mLiteOrm.update(bean, ConflictAlgorithm.Replace);

                }

                List<MessageBean.DataBean.SystemBean> allbean = mLiteOrm.query(MessageBean.DataBean.SystemBean.class);

                if (allbean==null||allbean.size()<=0){
                    subscriber.onError(new Exception("update notices failed"));
                }
                subscriber.onNext(allbean);
                subscriber.onCompleted();
            }
        });
    }

    
    
    @Override
    public Observable<PlayListAllBean> getSyncDatas() {
        return Observable.create(new Observable.OnSubscribe<PlayListAllBean>() {
            @Override
            public void call(Subscriber<? super PlayListAllBean> subscriber) {
                PlayListAllBean bean = new PlayListAllBean();
                // The favorite playlist is read on its own, apart from the full list below. When
                // none is stored, a generated one is used in memory only and is not saved by this
                // method.
                List<PlayList> playLists = mLiteOrm.query(QueryBuilder.create(PlayList.class).whereEquals("favorite", String.valueOf(true)));
                if (playLists.isEmpty()){
                    PlayList defaultFavorite = DBUtils.generateFavoritePlayList(mContext);
                    playLists.add(defaultFavorite);
                }
                //favorite
                PlayList favorite = playLists.get(0);
                if (favorite != null && favorite.songs != null && favorite.songs.size() > 0) {
                    bean.setFav_song_pl(1);
                    bean.setFav_song_pl_info(SyncUtils.songListToSyncSongListBean(favorite));
                }else {
                    bean.setFav_song_pl(0);
                    bean.setFav_song_pl_info("");
                }

                // 创建的所有歌单
                final List<PlayList>createPlayLists =  mLiteOrm.query(PlayList.class);

                if (createPlayLists.isEmpty()) {
                    PlayList playList = DBUtils.generateFavoritePlayList(mContext);
                    long result = mLiteOrm.save(playList);
                    Log.d(TAG, "Create default playlist(Favorite) with " + (result == 1 ? "success" : "failure"));
                    createPlayLists.add(playList);

                    PlayList recent = DBUtils.generatePlayRecently(mContext);
                    result = mLiteOrm.save(recent);
                    Log.d(TAG, "Create default playlist(recent) with " + (result == 1 ? "success" : "failure"));
                    createPlayLists.add(recent);
                }
                //排序
                Collections.sort(createPlayLists.get(0).songs, new Comparator<SongList>() {
                    @Override
                    public int compare(SongList o1, SongList o2) {
                        return o2.updatedAt.compareTo(o1.updatedAt);
                    }
                });
                // Finds the special rows by their name field. pl.name is dereferenced directly, so
                // every row reaching this loop needs a non-null name.
                for (PlayList pl:createPlayLists) {
                    if (pl.name.equals("_KEY_RECENTLY")) {
                        DataSource.recentPlayList = pl;
                        continue;
                    }else{
                        if (pl.name.equals("_KEY_FAVORITE")) {
                            DataSource.favoritePlayList = pl;
                        }
                    }
                }
                // List.remove(Object) compares with equals. When no row with a special name was
                // seen on this call, the DataSource field keeps its earlier value, and the removal
                // leaves the list unchanged unless that value still equals a row here.
                createPlayLists.remove(DataSource.recentPlayList);
                createPlayLists.remove(DataSource.favoritePlayList);
                if (createPlayLists != null && createPlayLists.size() > 0) {
                    bean.setOwn_create_pl(1);
                    bean.setOwn_create_pl_info(SyncUtils.playListsToSyncPlayListBean(createPlayLists));
                }else {
                    bean.setOwn_create_pl(0);
                    bean.setOwn_create_pl_info("");
                }

                // Joins the albumIds of the remaining playlists whose SharedPreferences flag
                // "FAVORITE_ALBUM" + albumId is true, separated by commas without spaces. Marked
                // albums "a1" and "b2" give "a1,b2". A comma is written before every id except the
                // first, so no trailing comma remains.
                StringBuffer sbf = new StringBuffer();
                for (int i = 0; i < createPlayLists.size(); i++) {
                    String abID = createPlayLists.get(i).albumId;
                    // Rows with a null albumId are never considered, and an unset flag reads as
                    // false through the default argument.
                    if (abID != null && (boolean) SPUtil.getData(mContext, "FAVORITE_ALBUM" + abID, false)) {
                        if (sbf.length() <= 0) {
                            sbf.append(abID);
                        } else {
                            sbf.append("," + abID);
                        }
                    }
                }
                if (sbf.toString().length() <= 0) {
                    bean.setFav_playlist(0);
                    bean.setFav_playlist_info("");
                } else {
                    bean.setFav_playlist(1);
                    bean.setFav_playlist_info(sbf.toString());
                }

                // Saved Ytb playlists and channels each come from their own table; an empty table
                // gives flag 0 and an empty info string.
                List<FavYtbPlayList> ytbPlayLists = mLiteOrm.query(FavYtbPlayList.class);
                if (ytbPlayLists.isEmpty()) {
                    bean.setFav_ytb_playlist(0);
                    bean.setFav_ytb_playlist_info("");
                } else {
                    bean.setFav_ytb_playlist(1);
                    bean.setFav_ytb_playlist_info(SyncUtils.ytbListToSyncYtbListBean(ytbPlayLists));
                }
                
                
                List<FavYtbChannel> ytbChannels = mLiteOrm.query(FavYtbChannel.class);
                if (ytbChannels.isEmpty()) {
                    bean.setFav_ytb_channel(0);
                    bean.setFav_ytb_channel_info("");
                } else {
                    bean.setFav_ytb_channel(1);
                    bean.setFav_ytb_channel_info(SyncUtils.ytbChanToSyncYtbListBean(ytbChannels));
                }
                subscriber.onNext(bean);
                subscriber.onCompleted();
            }


        });
    }

    @Override
    public Observable<PushAllBean> getSyncDatasPush() {
        return Observable.create(new Observable.OnSubscribe<PushAllBean>() {
            @Override
            public void call(Subscriber<? super PushAllBean> subscriber) {
                PushAllBean bean = new PushAllBean();
                List<PlayList> playLists = mLiteOrm.query(QueryBuilder.create(PlayList.class).whereEquals("favorite", String.valueOf(true)));
                if (playLists.isEmpty()){
                    PlayList defaultFavorite = DBUtils.generateFavoritePlayList(mContext);
                    playLists.add(defaultFavorite);
                }
                //favorite
                PlayList favorite = playLists.get(0);
                if (favorite != null && favorite.songs != null && favorite.songs.size() > 0) {
                    bean.setFav_song_pl(SyncUtils.songListToSyncBean2(favorite.songs));
                }

                // 创建的所有歌单
                final List<PlayList>createPlayLists =  mLiteOrm.query(PlayList.class);

                if (createPlayLists.isEmpty()) {
                    PlayList playList = DBUtils.generateFavoritePlayList(mContext);
                    long result = mLiteOrm.save(playList);
                    Log.d(TAG, "Create default playlist(Favorite) with " + (result == 1 ? "success" : "failure"));
                    createPlayLists.add(playList);

                    PlayList recent = DBUtils.generatePlayRecently(mContext);
                    result = mLiteOrm.save(recent);
                    Log.d(TAG, "Create default playlist(recent) with " + (result == 1 ? "success" : "failure"));
                    createPlayLists.add(recent);
                }
                //排序
                Collections.sort(createPlayLists.get(0).songs, new Comparator<SongList>() {
                    @Override
                    public int compare(SongList o1, SongList o2) {
                        return o2.updatedAt.compareTo(o1.updatedAt);
                    }
                });
                for (PlayList pl:createPlayLists) {
                    if (pl.name.equals("_KEY_RECENTLY")) {
                        DataSource.recentPlayList = pl;
                        continue;
                    }else{
                        if (pl.name.equals("_KEY_FAVORITE")) {
                            DataSource.favoritePlayList = pl;
                        }
                    }
                }
                createPlayLists.remove(DataSource.recentPlayList);
                createPlayLists.remove(DataSource.favoritePlayList);
                if (createPlayLists != null && createPlayLists.size() > 0) {
                    bean.setOwn_create_pl(SyncUtils.playListsToSyncPlayListBean2(createPlayLists));
                }

                StringBuffer sbf = new StringBuffer();
                List<PushAllBean.FavPlaylistBean>fplb=new ArrayList<>();
                for (int i = 0; i < createPlayLists.size(); i++) {
                    PushAllBean.FavPlaylistBean pabfplb=new PushAllBean.FavPlaylistBean();
                    String abID = createPlayLists.get(i).albumId;
                    // A FavPlaylistBean is built for every playlist, but only those whose albumId
                    // is non-null and marked are added to the list.
                    if (abID != null && (boolean) SPUtil.getData(mContext, "FAVORITE_ALBUM" + abID, false)) {
                            pabfplb.setPlaylist_id(abID+"");
                            fplb.add(pabfplb);
                    }
                }
                bean.setFav_playlist(fplb);
                subscriber.onNext(bean);
                subscriber.onCompleted();
            }


        });
    }

    @Override
    public Observable<List<SongList>> deleteSongsAtFavList(final List<SongList> list){
        return Observable.create(new Observable.OnSubscribe<List<SongList>>() {
            @Override
            public void call(Subscriber<? super List<SongList>> subscriber) {
                List<PlayList> playLists = mLiteOrm.query(QueryBuilder.create(PlayList.class).whereEquals("favorite", String.valueOf(true)));

                if (playLists.isEmpty()){
                    PlayList defaultFavorite = DBUtils.generateFavoritePlayList(mContext);
                    playLists.add(defaultFavorite);
                }

                PlayList favorite = playLists.get(0);
                favorite.updatedAt = new Date();
                for (int i= 0;i< list.size() ;i++){
                    favorite.removeSong(list.get(i));
                }

                long result = mLiteOrm.insert(favorite, ConflictAlgorithm.Replace);
                // Re-querying instead of reusing favorite gives the stored state; the generated
                // fallback here only covers an empty query result.
                List<PlayList> playLists2 = mLiteOrm.query(QueryBuilder.create(PlayList.class).whereEquals("favorite", String.valueOf(true)));

                if (playLists2.isEmpty()){
                    PlayList defaultFavorite = DBUtils.generateFavoritePlayList(mContext);
                    playLists2.add(defaultFavorite);
                }
                PlayList favorites = playLists2.get(0);
                if(result> 0) {
                    subscriber.onNext(favorites.songs);
                }else{
                    subscriber.onError(new Exception("Remove song as unfavorite failed"));
                }
                subscriber.onCompleted();

            }
        });
    }



    @Override
    public Observable<List<SongList>> deleteSongsAtSelfCreateList(final List<SongList> list, final String playListname) {
        return Observable.create(new Observable.OnSubscribe<List<SongList>>() {
            @Override
            public void call(Subscriber<? super List<SongList>> subscriber) {

                List<PlayList> playLists = mLiteOrm.query(PlayList.class);

                if (playLists.isEmpty()) {
                    // 添加一个默认的收藏歌单
                    PlayList playList = DBUtils.generateFavoritePlayList(mContext);
                    long result = mLiteOrm.save(playList);
                    Log.d(TAG, "Create default playlist(Favorite) with " + (result == 1 ? "success" : "failure"));
                    playLists.add(playList);

                    PlayList recent = DBUtils.generatePlayRecently(mContext);
                    result = mLiteOrm.save(recent);
                    Log.d(TAG, "Create default playlist(recent) with " + (result == 1 ? "success" : "failure"));
                    playLists.add(recent);

                }
                Collections.sort(playLists.get(0).songs, new Comparator<SongList>() {
                    @Override
                    public int compare(SongList o1, SongList o2) {
                        return o2.updatedAt.compareTo(o1.updatedAt);
                    }
                });

                for (int i = 0; i < playLists.size(); i++) {
                    if (playLists.get(i).albumId==null&&playLists.get(i).name!=null&&playLists.get(i).name.equals(playListname)) {
                        List<SongList> songs = playLists.get(i).songs;
                        // Songs are removed only when every given song is in the playlist. With
                        // songs [A, B, C] and list [A, D], containsAll is false and nothing is
                        // removed, though the playlist is still written. Both checks rely on
                        // SongList.equals.
                        if (songs.containsAll(list)) {
                            songs.removeAll(list);
                        }
                        PlayList playList = playLists.get(i);
                        playList.songs = songs;
                        mLiteOrm.update(playList, ConflictAlgorithm.Replace);
                        break;
                    }
                }
                // The second scan repeats the match to pick the list to emit; it reads the objects
                // just changed, not a fresh query.
                for (int i = 0; i < playLists.size(); i++) {
                    if (playLists.get(i).albumId==null&&playLists.get(i).name!=null&&playLists.get(i).name.equals(playListname)){
                        subscriber.onNext(playLists.get(i).songs);
                        break;
                    }
                }
                subscriber.onCompleted();
            }
        });
    }


    @Override
    public Observable<List<SongList>> deleteSongsAtFavPlayList(final List<SongList> list, final String albumId){
        return  Observable.create(new Observable.OnSubscribe<List<SongList>>() {
            @Override
            public void call(Subscriber<? super List<SongList>> subscriber) {

                List<PlayList> playLists = mLiteOrm.query(PlayList.class);

                if (playLists.isEmpty()) {
                    // 添加一个默认的收藏歌单
                    PlayList playList = DBUtils.generateFavoritePlayList(mContext);
                    long result = mLiteOrm.save(playList);
                    Log.d(TAG, "Create default playlist(Favorite) with " + (result == 1 ? "success" : "failure"));
                    playLists.add(playList);

                    PlayList recent = DBUtils.generatePlayRecently(mContext);
                    result = mLiteOrm.save(recent);
                    Log.d(TAG, "Create default playlist(recent) with " + (result == 1 ? "success" : "failure"));
                    playLists.add(recent);
                }
                Collections.sort(playLists.get(0).songs, new Comparator<SongList>() {
                    @Override
                    public int compare(SongList o1, SongList o2) {
                        return o2.updatedAt.compareTo(o1.updatedAt);
                    }
                });

                for (int i = 0; i < playLists.size(); i++) {
                    if (playLists.get(i).albumId!=null&&playLists.get(i).albumId.equals(albumId)
                            && playLists.get(i).songs.containsAll(list)) {
                        playLists.get(i).songs.removeAll(list);
                        mLiteOrm.update(playLists.get(i), ConflictAlgorithm.Replace);
                        break;
                    }
                }

                // A fresh query, so the emitted songs are the ones stored after the update.
                List<PlayList> playLists2 = mLiteOrm.query(PlayList.class);
                for (int j = 0; j < playLists2.size(); j++) {
                    if (playLists2.get(j).albumId!=null&&playLists2.get(j).albumId.equals(albumId)) {
                        subscriber.onNext(playLists2.get(j).songs);
                        break;
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<File>> getLocalDownLoadFiles(final Context context) {
        return  Observable.create(new Observable.OnSubscribe<List<File>>() {
            @Override
            public void call(Subscriber<? super List<File>> subscriber) {

                List<File> list = FileUtils.getDownLoadFiles(context);

                if(list != null && list.size() !=0){
                    subscriber.onNext(list);
                }else{
                    subscriber.onError(new Exception("Local has no downLoad videos"));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<DownVideoBean>> getDownloads(final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<DownVideoBean>>() {
            @Override
            public void call(Subscriber<? super List<DownVideoBean>> subscriber) {
                // this is the anonymous OnSubscribe, so the lock serializes concurrent
                // subscriptions to one returned Observable only; separate getDownloads calls
                // create separate locks.
                synchronized (this) {
                    List<DownVideoBean> videos = mLiteOrm.query(DownVideoBean.class);
                    if (videos.isEmpty()) {
                        subscriber.onNext(null);
                    } else {
                        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        for (int i = 0; i < videos.size(); i++) {
                            final DownVideoBean bean = videos.get(i);
                            long tagID = bean.getDownTagId();
                            Cursor cursor = null;
                            try {
                                DownloadManager.Query query = new DownloadManager.Query();
                                // setFilterById limits the cursor to this one download. An id the
                                // DownloadManager no longer knows gives an empty cursor, so
                                // moveToFirst fails and the bean keeps its old values, but it is
                                // still saved below.
                                cursor = downloadManager.query(query.setFilterById(tagID));

                                if (cursor != null) {
                                    if (cursor.moveToFirst()) {
                                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                        bean.setDownStatus(status);
                                        final String title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
                                        bean.setTitle(title);
                                        final String address = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                        bean.setAddress(address);
                                        int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                        bean.setByte_downed(bytes_downloaded);
                                        int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                        bean.setBytes_total(bytes_total);

                                        // Percent as a truncated int: 512 of 2048 bytes gives
                                        // 25.0, then 25. While bytes_total is not yet known (0 or
                                        // less) the progress is 0.
                                        double dprogress = bytes_total > 0 ? bytes_downloaded * 100.0 / bytes_total : 0;
                                        int pro = new Double(dprogress).intValue();
                                        bean.setProgress(pro);

                                        // hasRenamed is set only when the temporary suffix is
                                        // stripped below; once it has been saved as true, later
                                        // polls of the same finished download skip this block.
                                        if (bean.getDownStatus() == DownloadManager.STATUS_SUCCESSFUL && !bean.isHasRenamed()) {

                                            // When the local URI is missing there is nothing to
                                            // rename or announce; the bean is still saved below
                                            // and the loop goes on.
                                            if (address != null) {
                                                // The local URI string from DownloadManager is
                                                // parsed so that getPath yields a file system path.
                                                Uri local = Uri.parse(address);
                                                String path = local.getPath();
                                                File f = new File(path);
                                                String oldname = f.getName();
                                                // Only names ending in Config.getSuffTemp() are
                                                // renamed; the target is the same path with that
                                                // suffix cut off the end.
                                                if (oldname.endsWith(Config.getSuffTemp())) {
                                                    String suff = Config.getSuffTemp();
                                                    String newpath = path.substring(0, path.length() - suff.length());
                                                    // If the target already exists, the current time in
                                                    // milliseconds is inserted before the extension, and
                                                    // an ".mp3" extension becomes ".flac". An existing
                                                    // target "/x/song.mp3" turns into
                                                    // "/x/song<millis>.flac". lastIndexOf finds the last
                                                    // dot, so "a.b.mp4" keeps "a.b" as the base name.
                                                    if (new File(newpath).exists()) {
                                                        int suffIndex = newpath.lastIndexOf(".");
                                                        String nameNoSuff = newpath.substring(0, suffIndex);
                                                        String videoSuff = newpath.substring(suffIndex, newpath.length());
                                                        if (videoSuff.equalsIgnoreCase(".mp3")) {
                                                            videoSuff = ".flac";
                                                        }
                                                        newpath = nameNoSuff + System.currentTimeMillis() + videoSuff;
                                                    }
                                                    File nFile = new File(newpath);
                                                    f.renameTo(nFile);
                                                    path = nFile.getAbsolutePath();
                                                    bean.setHasRenamed(true);
                                                }

                                                // The file checked and announced is at the final
                                                // path: the new name after a rename, otherwise the
                                                // URI's path.
                                                File flacFile = new File(path);
                                                if (flacFile != null && flacFile.exists()) {
                                                    // A ".flac" path, in any letter case, is converted
                                                    // to MP3 asynchronously. Notification, analytics and
                                                    // red point then happen only in onSuccess, and a
                                                    // failed conversion does nothing. Any other
                                                    // extension is announced right away in the else
                                                    // branch.
                                                    if (path.toLowerCase().endsWith(".flac")) {
                                                        final IConvertCallback callback = new IConvertCallback() {
                                                            @Override
                                                            public void onSuccess(File convertedFile) {
                                                                if (convertedFile != null && convertedFile.exists()) {
                                                                    // The name shown is the converted file's name with
                                                                    // every occurrence of the temporary suffix removed;
                                                                    // bean.getId() is used as the notification id.
                                                                    String name = convertedFile.getName().replace(Config.getSuffTemp(), "");
                                                                    int notificationId = bean.getId();
                                                                    NotificationUtils.getInstance(context).showComplateNotify(name, notificationId, convertedFile.getAbsolutePath());


                                                                    RedPointBean rbean=new RedPointBean();
                                                                    rbean.setPlaylistId("download");
                                                                    rbean.setPointName("download");
                                                                    rbean.setHasPoint(true);
                                                                    rbean.setNet(false);


                                                                    int index = name.lastIndexOf(".");
                                                                    // The suffix is the text after the last dot,
                                                                    // upper-cased: "song.mp3" gives "MP3". A name with
                                                                    // no dot gives index -1, so the whole name is used.
                                                                    String suffix = name.substring(index + 1, name.length()).toUpperCase();
                                                                    // vipstate starts at 4 and is replaced by the first
                                                                    // check that passes, in this order: 3, then 1, then
                                                                    // 5 when the bean is marked free.
                                                                    int vipstate = 4;
                                                                    if (ShareUtils.isTimeVip()) {
                                                                        vipstate = 3;
                                                                    } else if (ShareUtils.isBuyVip()) {
                                                                        vipstate = 1;
                                                                    } else if (bean.isIsfree()) {
                                                                        vipstate = 5;
                                                                    }
                                                                    // The size sent is bytes_total formatted by
                                                                    // FileUtils; the 1 or 2 argument comes from
                                                                    // bean.isAudio().
                                                                    PointEvent.youngtunes_download_finished(bean.getYoutubeId()+ "", "success", FileUtils.getFileSizeFormat(App.getInstance(), bean.getBytes_total()), bean.isAudio() ? 1 : 2, suffix,vipstate);

                                                                    // Turns on the local "download" red point; as
                                                                    // elsewhere, the bus post and the REDPOINT broadcast
                                                                    // happen only in onCompleted on the main thread, and
                                                                    // errors are dropped.
                                                                    AppRepository.getInstance().insertOrUpdate(rbean)
                                                                            .subscribeOn(Schedulers.io())
                                                                            .observeOn(AndroidSchedulers.mainThread())
                                                                            .subscribe(new Subscriber<RedPointBean>() {
                                                                                @Override
                                                                                public void onCompleted() {
                                                                                    RxBus.getInstance().post("RX_RED_POINT");

                                                                                    mContext.sendBroadcast(new Intent("play.young.radio.REDPOINT"));
                                                                                }

                                                                                @Override
                                                                                public void onError(Throwable e) {
                                                                                }

                                                                                @Override
                                                                                public void onNext(RedPointBean pointBean) {

                                                                                }
                                                                            });

                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(Exception error) {
                                                            }
                                                        };
                                                        // The converter works on flacFile. The callback
                                                        // captures bean and context, so the notification can
                                                        // arrive after this loop has finished and the bean
                                                        // has been saved.
                                                        AndroidAudioConverter.with(context).setFile(flacFile).setFormat(AudioFormat.MP3).setCallback(callback).convert();
                                                    } else {
                                                        // Non-FLAC files go through the same notify,
                                                        // analytics and red-point steps as onSuccess above,
                                                        // using the downloaded file itself.
                                                        String name = flacFile.getName().replace(Config.getSuffTemp(), "");
                                                        int notificationId = bean.getId();
                                                        NotificationUtils.getInstance(context).showComplateNotify(name, notificationId, flacFile.getAbsolutePath());
                                                        RedPointBean rbean=new RedPointBean();
                                                        rbean.setPlaylistId("download");
                                                        rbean.setPointName("download");
                                                        rbean.setHasPoint(true);
                                                        rbean.setNet(false);


                                                        String suffix = name.substring(name.lastIndexOf(".") + 1, name.length()).toUpperCase();
                                                        int vipstate = 4;
                                                        if (ShareUtils.isTimeVip()) {
                                                            vipstate = 3;
                                                        } else if (ShareUtils.isBuyVip()) {
                                                            vipstate = 1;
                                                        } else if (bean.isIsfree()) {
                                                            vipstate = 5;
                                                        }
                                                        PointEvent.youngtunes_download_finished(bean.getYoutubeId() + "", "success", FileUtils.getFileSizeFormat(App.getInstance(), bean.getBytes_total()), bean.isAudio() ? 1 : 2, suffix, vipstate);
                                                        AppRepository.getInstance().insertOrUpdate(rbean)
                                                                .subscribeOn(Schedulers.io())
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .subscribe(new Subscriber<RedPointBean>() {
                                                                    @Override
                                                                    public void onCompleted() {
                                                                        RxBus.getInstance().post("RX_RED_POINT");
                                                                        mContext.sendBroadcast(new Intent("play.young.radio.REDPOINT"));
                                                                    }

                                                                    @Override
                                                                    public void onError(Throwable e) {
                                                                    }

                                                                    @Override
                                                                    public void onNext(RedPointBean pointBean) {

                                                                    }
                                                                });

                                                    }
                                                }
                                            } else {
                                                // finished download without a local uri: nothing to rename or announce
                                            }
                                        } else {
                                            // A failed download is reported with status text "down
                                            // failed!" and 0 as the last argument; its name comes
                                            // from bean.fileName with the temporary suffix
                                            // removed.
                                            if (bean.getDownStatus() == DownloadManager.STATUS_FAILED) {
                                                String name = bean.fileName.replace(Config.getSuffTemp(), "");
                                                String suffix = name.substring(name.lastIndexOf(".") + 1, name.length()).toUpperCase();
                                                PointEvent.youngtunes_download_finished(bean.getYoutubeId() + "", "down failed!", FileUtils.getFileSizeFormat(App.getInstance(), bean.getBytes_total()), bean.isAudio() ? 1 : 2, suffix, 0);

                                            }
                                        }
                                }
                                }
                            } catch (Exception e2) {
                                // Any exception while reading the cursor or handling the file is
                                // printed and swallowed, so one bad download does not stop the
                                // loop over the rest.
                                e2.printStackTrace();
                            } finally {
                                // The cursor is closed in finally whether processing finished or
                                // threw.
                                if (cursor != null && !cursor.isClosed()) {
                                    cursor.close();
                                }
                            }

                            // Saved after the try, so every bean is written on each pass,
                            // including any fields set before an exception.
                            mLiteOrm.update(bean, ConflictAlgorithm.Replace);

                        }
                        // The table is read again so subscribers get the stored rows rather than
                        // the beans just modified.
                        List<DownVideoBean> videos2 = mLiteOrm.query(DownVideoBean.class);
                        subscriber.onNext(videos2);
                    }
                    subscriber.onCompleted();

                }
            }
        });
    }

    @Override
    public Observable<DownVideoBean> insertDownVideo(final DownVideoBean videos) {
        return Observable.create(new Observable.OnSubscribe<DownVideoBean>() {
            @Override
            public void call(Subscriber<? super DownVideoBean> subscriber) {
                if (mLiteOrm.insert(videos, ConflictAlgorithm.Replace) > 0){
                    subscriber.onNext(videos);
                }else{
                    subscriber.onError(new Exception("insertDownVideo play list failed"));
                }
                subscriber.onCompleted();
            }
        });

    }

    @Override
    public Observable<Boolean> removeDownVideo(final DownVideoBean videos) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                long result = mLiteOrm.delete(videos);
                    mLiteOrm.delete(new WhereBuilder(DownVideoBean.class, " downTagId =? ", new String[]{videos.getDownTagId() + ""}));
                    if (result > 0) {
                        subscriber.onNext(true);
                    } else {
                        subscriber.onNext(false);
                    }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> clearVideo() {

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (mLiteOrm.deleteAll(DownVideoBean.class) > 0) {
                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(false);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<Long>> getAllRemoveIds() {
        return Observable.create(new Observable.OnSubscribe<List<Long>>() {
            @Override
            public void call(Subscriber<? super List<Long>> subscriber) {
                // If the query yields null, ids stays null and null is emitted.
                ArrayList<DownVideoBean> list = mLiteOrm.query(DownVideoBean.class);
                List<Long> ids = null;
                if (list != null) {
                    ids = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        ids.add(list.get(i).getDownTagId());
                    }
                }
                subscriber.onNext(ids);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<DownVideoBean>> getPassionDownloads(final Context context, final String path) {

        return Observable.create(new Observable.OnSubscribe<List<DownVideoBean>>() {
            @Override
            public void call(Subscriber<? super List<DownVideoBean>> subscriber) {
                ArrayList<DownVideoBean> list = mLiteOrm.query(DownVideoBean.class);
                List<DownVideoBean> ids = null;
                if (list != null) {
                    ids = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Concatenating with "" turns a null address into the text "null" instead
                        // of passing null to Uri.parse; the same trick on path means a null path
                        // is compared as "null".
                        Uri local = Uri.parse("" + list.get(i).getAddress());
                        String loca = local.getPath();
                        loca = loca.replace(Config.getSuffTemp(), "");
                        if (list.get(i).getVideofrom() == 1 && loca.equalsIgnoreCase("" + path)) {
                            ids.add(list.get(i));
                        }
                    }
                }
                subscriber.onNext(ids);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<File>> getLocalVideos(final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<File>>() {
            @Override
            public void call(Subscriber<? super List<File>> subscriber) {
                List<File> files = FileUtils.getDownLoadFiles(context);
                subscriber.onNext(files);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<SearchHistory>> insertSearchHistory(final String text) {

        return Observable.create(new Observable.OnSubscribe<List<SearchHistory>>() {
            @Override
            public void call(Subscriber<? super List<SearchHistory>> subscriber) {
                SearchHistory history = new SearchHistory();
                history.setText(text);
                if (mLiteOrm.insert(history, ConflictAlgorithm.Replace) > 0) {
                    ArrayList<SearchHistory> list = mLiteOrm.query(SearchHistory.class);
                    subscriber.onNext(list);
                } else {
                    subscriber.onError(new Exception("insert History list failed"));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<SearchHistory>> getSearchHistory() {
        return Observable.create(new Observable.OnSubscribe<List<SearchHistory>>() {
            @Override
            public void call(Subscriber<? super List<SearchHistory>> subscriber) {
                // Sorted by id, largest first: ids 3, 7, 5 become 7, 5, 3. Integer.compare avoids
                // the overflow that subtracting ids could cause.
                ArrayList<SearchHistory> list = mLiteOrm.query(SearchHistory.class);
                Collections.sort(list, new Comparator<SearchHistory>() {
                    @Override
                    public int compare(SearchHistory o1, SearchHistory o2) {
                        return Integer.compare(o2.getId(), o1.getId());
                    }
                });
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<SearchHistory>> deleteSearchHistory(final SearchHistory history) {

        return Observable.create(new Observable.OnSubscribe<List<SearchHistory>>() {
            @Override
            public void call(Subscriber<? super List<SearchHistory>> subscriber) {
                int result = mLiteOrm.delete(history);
                if (result > 0) {
                    ArrayList<SearchHistory> list = mLiteOrm.query(SearchHistory.class);
                    subscriber.onNext(list);
                } else {
                    subscriber.onError(new Exception("delete History failed!"));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> clearSearchHistory() {

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                int result = mLiteOrm.deleteAll(SearchHistory.class);
                if (result > 0) {
                    subscriber.onNext(true);
                }else{
                    subscriber.onNext(false);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<FavYtbPlayList>> insertFavYtbPlayList(final FavYtbPlayList playList) {
        return Observable.create(new Observable.OnSubscribe<List<FavYtbPlayList>>() {
            @Override
            public void call(Subscriber<? super List<FavYtbPlayList>> subscriber) {
                if (mLiteOrm.insert(playList, ConflictAlgorithm.Abort) > 0){
                    List<FavYtbPlayList> list = mLiteOrm.query(FavYtbPlayList.class);
                    subscriber.onNext(list);
                }else{
                    subscriber.onError(new Exception("Favorite Youtube PlayList failed"));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<FavYtbPlayList>> deleteYtbPlayList(final FavYtbPlayList playList){
        return Observable.create(new Observable.OnSubscribe<List<FavYtbPlayList>>() {
            @Override
            public void call(Subscriber<? super List<FavYtbPlayList>> subscriber) {
                int result = mLiteOrm.delete(playList);
                if (result > 0){
                    ArrayList<FavYtbPlayList> list = mLiteOrm.query(FavYtbPlayList.class);
                    subscriber.onNext(list);
                }else{
                    subscriber.onError(new Exception("Remove Favorite Youtube PlayList failed!"));
                }
                subscriber.onCompleted();
            }
        });

    }

    @Override
    public Observable<List<FavYtbPlayList>> deleteYtbPlayList(final String  playListId){

        return Observable.create(new Observable.OnSubscribe<List<FavYtbPlayList>>() {
            @Override
            public void call(Subscriber<? super List<FavYtbPlayList>> subscriber) {
                FavYtbPlayList del = null;
                ArrayList<FavYtbPlayList> list = mLiteOrm.query(FavYtbPlayList.class);
                for(int i=0; i< list.size(); i++){
                    if(list.get(i).getPlaylistId() != null && (playListId!=null)&& list.get(i).getPlaylistId().equals(playListId)){
                        del = list.get(i);
                        break;
                    }
                }
                if(del != null ){
                    int result = mLiteOrm.delete(del);
                    if (result > 0){
                        ArrayList<FavYtbPlayList> list2 = mLiteOrm.query(FavYtbPlayList.class);
                        subscriber.onNext(list2);
                    }else{
                        subscriber.onError(new Exception("Remove Favorite Youtube PlayList failed!"));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<FavYtbPlayList>> getYtbPlayList() {
        return Observable.create(new Observable.OnSubscribe<List<FavYtbPlayList>>() {
            @Override
            public void call(Subscriber<? super List<FavYtbPlayList>> subscriber) {
                ArrayList<FavYtbPlayList> list = mLiteOrm.query(FavYtbPlayList.class);
                // Sorted by id ascending with an explicit three-way compare: ids 7, 3, 5 become 3,
                // 5, 7.
                Collections.sort(list, new Comparator<FavYtbPlayList>() {
                    @Override
                    public int compare(FavYtbPlayList o1, FavYtbPlayList o2) {
                        return o1.getId() > o2.getId() ? 1 : (o1.getId() < o2.getId() ? -1 : 0);
                    }
                });
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<FavYtbPlayList>> clearYtbPlayList() {

        return Observable.create(new Observable.OnSubscribe<List<FavYtbPlayList>>() {
            @Override
            public void call(Subscriber<? super List<FavYtbPlayList>> subscriber) {
                int result = mLiteOrm.deleteAll(FavYtbPlayList.class);
                if (result > 0) {
                    ArrayList<FavYtbPlayList> list = mLiteOrm.query(FavYtbPlayList.class);
                    subscriber.onNext(list);
                }else{
                    subscriber.onError(new Exception("Clear Favorite Youtube PlayList failed!"));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<FavYtbChannel>> insertFavYtbChannel(final FavYtbChannel playList) {
        return Observable.create(new Observable.OnSubscribe<List<FavYtbChannel>>() {
            @Override
            public void call(Subscriber<? super List<FavYtbChannel>> subscriber) {
                if (mLiteOrm.insert(playList, ConflictAlgorithm.Abort) > 0){
                    List<FavYtbChannel> list = mLiteOrm.query(FavYtbChannel.class);
                    subscriber.onNext(list);
                }else{
                    subscriber.onError(new Exception("Favorite Youtube Channel failed"));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<FavYtbChannel>> deleteYtbChannel(final FavYtbChannel playList){
        return Observable.create(new Observable.OnSubscribe<List<FavYtbChannel>>() {
            @Override
            public void call(Subscriber<? super List<FavYtbChannel>> subscriber) {
                int result = mLiteOrm.delete(playList);
                if (result > 0){
                    ArrayList<FavYtbChannel> list = mLiteOrm.query(FavYtbChannel.class);
                    subscriber.onNext(list);
                }else{
                    subscriber.onError(new Exception("Remove Favorite Youtube Channel failed!"));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<FavYtbChannel>> getYtbChannel() {
        return Observable.create(new Observable.OnSubscribe<List<FavYtbChannel>>() {
            @Override
            public void call(Subscriber<? super List<FavYtbChannel>> subscriber) {
                ArrayList<FavYtbChannel> list = mLiteOrm.query(FavYtbChannel.class);
                Collections.sort(list, new Comparator<FavYtbChannel>() {
                    @Override
                    public int compare(FavYtbChannel o1, FavYtbChannel o2) {
                        return o1.getId() > o2.getId() ? 1 : (o1.getId() < o2.getId() ? -1 : 0);
                    }
                });
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<FavYtbChannel>> clearYtbChannel() {

        return Observable.create(new Observable.OnSubscribe<List<FavYtbChannel>>() {
            @Override
            public void call(Subscriber<? super List<FavYtbChannel>> subscriber) {
                int result = mLiteOrm.deleteAll(FavYtbChannel.class);
                if (result > 0) {
                    ArrayList<FavYtbChannel> list = mLiteOrm.query(FavYtbChannel.class);
                    subscriber.onNext(list);
                }else{
                    subscriber.onError(new Exception("Clear Favorite Youtube Channel failed!"));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<RedPointBean> insertOrUpdate(final RedPointBean pointBean){
        return Observable.create(new Observable.OnSubscribe<RedPointBean>() {
            @Override
            public void call(Subscriber<? super RedPointBean> subscriber) {
                if (mLiteOrm.insert(pointBean, ConflictAlgorithm.Replace) > 0){
                    subscriber.onNext(pointBean);
                }else{
                    subscriber.onError(new Exception("Insert Red Point Exception!"));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> selectAllRedPoint(final boolean isNet){
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                List<RedPointBean> points = mLiteOrm.query(QueryBuilder.create(RedPointBean.class).whereEquals("haspoint", String.valueOf(true)).whereAppendAnd().whereEquals("isNet", String.valueOf(isNet)));
                if (points.isEmpty() == false && points.size() > 0){
                    subscriber.onNext(true);
                }else{
                    subscriber.onNext(false);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> selectRedPoint(final RedPointBean pointBean){
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (pointBean == null){
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                    return;
                }
                List<RedPointBean> points = null;
                if (pointBean.isNet() == false){
                    // Prefixing with "" turns a null point name or playlistId into the text
                    // "null", so the query never receives null.
                    points = mLiteOrm.query(QueryBuilder.create(RedPointBean.class).whereEquals("pointname", ""+pointBean.getPointName()).whereAppendAnd().whereEquals("playlistId",""+ pointBean.getPlaylistId()).whereAppendAnd().whereEquals("isNet", String.valueOf(pointBean.isNet())));
                }else{
                    points = mLiteOrm.query(QueryBuilder.create(RedPointBean.class).whereEquals("playlistId",""+ pointBean.getPlaylistId()).whereAppendAnd().whereEquals("isNet", String.valueOf(pointBean.isNet())));
                }
                if (points.isEmpty() == false && points.size() > 0){
                    RedPointBean bean = points.get(0);
                    subscriber.onNext(bean.isHasPoint());
                }else{
                    subscriber.onNext(false);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> selectRedPoint(final RedPointBean pointBean, final boolean isVideo){
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (pointBean == null){
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                    return;
                }
                List<RedPointBean> points = null;
                if (pointBean.isNet() == false){
                    points = mLiteOrm.query(QueryBuilder.create(RedPointBean.class).whereEquals("pointname", ""+pointBean.getPointName()).whereAppendAnd().whereEquals("isNet", String.valueOf(pointBean.isNet())));
                }else{
                    points = mLiteOrm.query(QueryBuilder.create(RedPointBean.class).whereEquals("pointname", ""+pointBean.getPointName()).whereAppendAnd().whereEquals("isNet", String.valueOf(pointBean.isNet())));
                }
                if (points.isEmpty() == false && points.size() > 0){
                    RedPointBean bean = points.get(0);
                    subscriber.onNext(bean.isHasPoint());
                }else{
                    subscriber.onNext(false);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> deleteRedPoint(final boolean isNet, final boolean isVideo){
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                List<RedPointBean> points = mLiteOrm.query(QueryBuilder.create(RedPointBean.class).whereEquals("pointname", "column_fav_video").whereAppendAnd().whereEquals("isNet", String.valueOf(isNet)));
                if (points.isEmpty() == false && points.size() > 0){
                    mLiteOrm.delete(points);
                    subscriber.onNext(true);
                }else{
                    subscriber.onNext(true);
                }
                subscriber.onCompleted();
            }
        });
    }



    @Override
    public Observable<File> saveImageToLocal(final String youtubeId, final String path) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                FutureTarget<File> future = null;
                try {
                    // Integer.MIN_VALUE for width and height asks Glide for the original size
                    // rather than a resized copy.
                    future = Glide.with(App.getInstance().getApplicationContext())
                            .load("https://i.ytimg.com/vi/" + youtubeId + "/hqdefault.jpg")
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);

                    // get() blocks the subscribing thread until the download finishes, so this
                    // Observable belongs on a background scheduler.
                    File file = future.get();

                    copyFile(file.getAbsolutePath(), path);
                    File f = new File(path + "/hqdefault.jpg");
                    if (f.exists()) {
                        subscriber.onNext(f);
                    } else {
                        subscriber.onError(new Exception("Save Cover failed"));
                    }

                } catch (final InterruptedException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } catch (final ExecutionException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<File> saveImageToLocal2(final String url, final String path) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                FutureTarget<File> future = null;
                try {
                    future = Glide.with(App.getInstance().getApplicationContext())
                            .load(url)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);

                    File file = future.get();

                    copyFile(file.getAbsolutePath(), path);
                    File f = new File(path + "/hqdefault.jpg");
                    if (f.exists()) {
                        subscriber.onNext(f);
                    } else {
                        subscriber.onError(new Exception("Save Cover failed"));
                    }

                } catch (final InterruptedException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } catch (final ExecutionException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }

        });
    }

    /**
     * 复制单个文件
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     */
    public  void  copyFile(String oldPath, String newPath) {
        // Copies oldPath into a file named hqdefault.jpg inside the directory newPath, creating
        // that directory first. A missing source copies nothing and reports nothing. Any exception
        // is printed and swallowed, so callers learn of a failure only by checking the target
        // file.
        try {
            File  newfile = new  File(newPath);
            // newPath is treated as a directory: mkdirs creates it and any missing parents, and
            // the copy is written inside it.
            if(!newfile.exists()){
                newfile.mkdirs();
            }

            int bytesum = 0;
            int  byteread =  0;
            File oldfile =  new File(oldPath);
            if  (oldfile.exists())  { //文件存在时
                InputStream inStream =  null;
                FileOutputStream fs =  null;
                try {
                    inStream =  new  FileInputStream(oldPath); //读入原文件
                    fs =  new  FileOutputStream(newPath+"/hqdefault.jpg");
                    // Copies in 1024-byte chunks. read returns -1 at end of file, and each write
                    // uses only byteread bytes, so a last partial chunk adds no stale data.
                    byte [] buffer =  new   byte [ 1024 ];
                    while ( (byteread = inStream.read(buffer)) !=  - 1 )  {
                        // bytesum is a running total printed after every chunk: a 2500-byte file
                        // prints 1024, 2048, 2500.
                        bytesum += byteread; //字节数 文件大小
                        System.out.println(bytesum);
                        fs.write(buffer,  0 , byteread);
                    }
                    fs.flush();
                } finally {
                    // Nested finally blocks close the output first and still close the input if
                    // closing the output throws.
                    try {
                        if (fs != null) {
                            fs.close();
                        }
                    } finally {
                        if (inStream != null) {
                            inStream.close();
                        }
                    }
                }
            }
        }
        catch(Exception e) {
            System.out.println( "复制单个文件操作出错" );
            e.printStackTrace();
            System.out.println( "复制单个文件操作出错=="+e.getMessage());
        }
    }



    @Override
    public Observable<File> getLocalCover(final String path) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                File image = new File(path, "hqdefault.jpg");
                if (image.exists()) {
                    subscriber.onNext(image);
                } else {
                    subscriber.onError(new Exception("Not found cover file!"));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<DownVideoBean> getCurrentProgress(final Context context, final DownVideoBean bean) {
        return Observable.create(new Observable.OnSubscribe<DownVideoBean>() {
            @Override
            public void call(Subscriber<? super DownVideoBean> subscriber) {
                // As in getDownloads, this locks only the OnSubscribe instance of one returned
                // Observable.
                synchronized (this) {
                    List<DownVideoBean> videos = mLiteOrm.query(DownVideoBean.class);
                    if (videos.isEmpty()) {
                        subscriber.onNext(null);
                    } else {
                        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        long tagID = bean.getDownTagId();
                        Cursor cursor = null;
                        try {
                            DownloadManager.Query query = new DownloadManager.Query();
                            cursor = downloadManager.query(query.setFilterById(tagID));

                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                    bean.setDownStatus(status);
                                    final String title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
                                    bean.setTitle(title);
                                    final String address = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                    bean.setAddress(address);
                                    int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                    bean.setByte_downed(bytes_downloaded);
                                    int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                    bean.setBytes_total(bytes_total);

                                    // Same percent rule as in getDownloads: 512 of 2048 bytes
                                    // gives 25, and 0 while bytes_total is not yet known.
                                    double dprogress = bytes_total > 0 ? bytes_downloaded * 100.0 / bytes_total : 0;
                                    int pro = new Double(dprogress).intValue();
                                    bean.setProgress(pro);

                                    if (bean.getDownStatus() == DownloadManager.STATUS_SUCCESSFUL && !bean.isHasRenamed()) {

                                        // Without a local URI there is nothing to rename or
                                        // announce; the bean is still saved and emitted below.
                                        if (address != null) {
                                            Uri local = Uri.parse(address);
                                            // The path is kept in a local; the final copy taken
                                            // after the rename is what onCompleted below reads
                                            // later on the main thread, so each call notifies with
                                            // its own file.
                                            String localPath = local.getPath();
                                            File f = new File(localPath);
                                            String oldname = f.getName();
                                            if (oldname.endsWith(Config.getSuffTemp())) {
                                                String suff = Config.getSuffTemp();
                                                // A clash with an existing file inserts the current
                                                // time in milliseconds before the extension and
                                                // keeps that extension: "/x/clip.mp4" becomes
                                                // "/x/clip<millis>.mp4".
                                                String newpath = localPath.substring(0, localPath.length() - suff.length());
                                                if (new File(newpath).exists()) {
                                                    int suffIndex = newpath.lastIndexOf(".");
                                                    String nameNoSuff = newpath.substring(0, suffIndex);
                                                    String videoSuff = newpath.substring(suffIndex, newpath.length());
                                                    newpath = nameNoSuff + System.currentTimeMillis() + videoSuff;
                                                }
                                                File nFile = new File(newpath);
                                                f.renameTo(nFile);
                                                bean.setHasRenamed(true);
                                                localPath = nFile.getAbsolutePath();
                                            }
                                            final String donePath = localPath;

                                            // The notification name comes from bean.fileName with
                                            // the temporary suffix removed, not from the renamed
                                            // file.
                                            final String name = bean.fileName.replace(Config.getSuffTemp(), "");
                                            RedPointBean rbean=new RedPointBean();
                                            rbean.setPlaylistId("download");
                                            rbean.setPointName("download");
                                            rbean.setHasPoint(true);
                                            rbean.setNet(false);
                                            // The notification waits for onCompleted on the main
                                            // thread, after the red point is written; since
                                            // onError is empty, a failed red-point write means no
                                            // notification.
                                            AppRepository.getInstance().insertOrUpdate(rbean)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Subscriber<RedPointBean>() {
                                                        @Override
                                                        public void onCompleted() {
                                                            NotificationUtils.getInstance(context).showComplateNotify(name, bean.getId(), donePath);
                                                            RxBus.getInstance().post("RX_RED_POINT");

                                                            mContext.sendBroadcast(new Intent("play.young.radio.REDPOINT"));
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                        }

                                                        @Override
                                                        public void onNext(RedPointBean pointBean) {

                                                        }
                                                    });

                                        } else {
                                            // finished download without a local uri: nothing to rename or announce
                                        }
                                    }
                                }
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        } finally {
                            if (cursor != null && !cursor.isClosed()) {
                                cursor.close();
                            }
                        }

                        // Saved and emitted even when reading the cursor failed, so the subscriber
                        // gets the bean back whenever the table is non-empty.
                        mLiteOrm.update(bean, ConflictAlgorithm.Replace);
                        subscriber.onNext(bean);
                    }
                }
                subscriber.onCompleted();

            }
        });
    }

    /**
     * Not used by the methods of this class. In getLocalPlayList the parameter of the same name
     * hides it.
     */
    String path;
    @Override
    public Observable<LocalPlayList> getLocalPlayList(final String path, final Context context) {
        return Observable.create(new Observable.OnSubscribe<LocalPlayList>() {
            @Override
            public void call(Subscriber<? super LocalPlayList> subscriber) {
                List<LocalPlayList> list = mLiteOrm.query(LocalPlayList.class);
                LocalPlayList localList = null;
                if (list.isEmpty() == false && list.size() > 0) {
                    if (list != null && list.size() > 0) {
                        localList = list.get(0);
                    }
                } else {
                    localList = new LocalPlayList();
                }
                List<File> files = FileUtils.getDownLoadFiles(context);
                List<File> fileType = new ArrayList<>();
                Utility.FileType type = Utility.getFileType(path);

                PointEvent.youngtunes_song_play_sh(3, "0", 0, "0");
                if (files != null) {
                    for (int i = 0; i < files.size(); i++) {
                        if (files.get(i) != null) {
                            if (Utility.getFileType(files.get(i).getName()) == type) {
                                fileType.add(files.get(i));
                            }
                        }
                    }
                }

                Collections.sort(fileType, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        // Newest first: with lastModified values 200 and 100 the difference is
                        // positive, so -1 puts the 200 file ahead.
                        return o1.lastModified() - o2.lastModified() >= 0 ? -1 : 1;
                    }
                });
                List<LocalSong> songs = SyncUtils.fileToLocalSong(fileType);
                localList.setSongs(songs);
                // Deleting first and then inserting leaves this list as the only LocalPlayList
                // row.
                mLiteOrm.delete(LocalPlayList.class);
                mLiteOrm.insert(localList);
                subscriber.onNext(localList);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<Music>> getLocalPlayList2(final String path, final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<Music>>() {
            @Override
            public void call(Subscriber<? super List<Music>> subscriber) {

                List<File> files = FileUtils.getDownLoadFiles(context);
                List<File> fileType = new ArrayList<>();

                if (FileUtils.getVideoThumb2(path, 1) == null) {
                    PointEvent.youngtunes_song_play_sh(3, "0", 0, "0");

                    if (files != null) {
                        for (int i = 0; i < files.size(); i++) {
                            if (files.get(i) != null) {
                                if (FileUtils.getVideoThumb2(files.get(i).getAbsolutePath(), 1) == null) {
                                    fileType.add(files.get(i));
                                }
                            }
                        }
                    }

                } else {
                    PointEvent.youngtunes_song_play_sh(2, "0", 0, "0");
                    if (files != null) {
                        for (int i = 0; i < files.size(); i++) {
                            if (files.get(i) != null) {
                                if (FileUtils.getVideoThumb2(files.get(i).getAbsolutePath(), 1) != null) {
                                    fileType.add(files.get(i));
                                }
                            }
                        }
                    }
                }


                Collections.sort(fileType, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        return o1.lastModified() - o2.lastModified() >= 0 ? -1 : 1;
                    }
                });

                List<Music> songs = SyncUtils.fileToLocalSong2(fileType);

                subscriber.onNext(songs);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<LocalPlayList> saveLocalPlayList(final LocalPlayList playList) {
        return Observable.create(new Observable.OnSubscribe<LocalPlayList>() {
            @Override
            public void call(Subscriber<? super LocalPlayList> subscriber) {
                mLiteOrm.delete(LocalPlayList.class);
                mLiteOrm.insert(playList);
                subscriber.onNext(playList);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<DownParentBean>> filterDownFiles(final Context context, final List<File> files) {
        return Observable.create(new Observable.OnSubscribe<List<DownParentBean>>() {
            @Override
            public void call(Subscriber<? super List<DownParentBean>> subscriber) {


                List<DownParentBean> parent = new ArrayList<>(2);
                List<File> videos = new ArrayList<>();
                List<File> audios = new ArrayList<>();
                parent.clear();
                videos.clear();
                audios.clear();
                DownParentBean parentVideo = new DownParentBean();
                parentVideo.setName(context.getResources().getString(R.string.text_video));
                DownParentBean parentAudio = new DownParentBean();
                parentAudio.setName(context.getResources().getString(R.string.text_audio));
                if (files != null) {
                    for (int i = 0; i < files.size(); i++) {
                        if (files.get(i) != null) {
                            if (Utility.getFileType(files.get(i).getName()) == Utility.FileType.VIDEO) {
                                videos.add(files.get(i));
                            } else if (Utility.getFileType(files.get(i).getName()) == Utility.FileType.MUSIC) {
                                audios.add(files.get(i));
                            }
                        }
                    }
                }
                Collections.sort(audios, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        return o1.lastModified() - o2.lastModified() >= 0 ? -1 : 1;
                    }
                });

                Collections.sort(videos, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        return o1.lastModified() - o2.lastModified() >= 0 ? -1 : 1;
                    }
                });
                parentVideo.setFiles(videos);
                parentAudio.setFiles(audios);
                parent.add(parentVideo);
                parent.add(parentAudio);
                subscriber.onNext(parent);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<play.young.radio.localplayer.LocalPlayList>> getPlayListDevice() {
        return Observable.create(new Observable.OnSubscribe<List<play.young.radio.localplayer.LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<play.young.radio.localplayer.LocalPlayList>> subscriber) {
                List<play.young.radio.localplayer.LocalPlayList> playLists = null;

                LocalPlayListDao dao = DBManager.get().getLocalPlayListDao();
                if (dao != null) {
                    dao.detachAll();
                    playLists = dao.queryBuilder().where(LocalPlayListDao.Properties.Type.notEq(1)).build().list();
                    subscriber.onNext(playLists);
                } else {
                    subscriber.onError(new Exception(UiUtils.getString(R.string.db_open_failed)));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<play.young.radio.localplayer.LocalPlayList>> createPlayListDevice(final String name) {
        return Observable.create(new Observable.OnSubscribe<List<play.young.radio.localplayer.LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<play.young.radio.localplayer.LocalPlayList>> subscriber) {
                List<play.young.radio.localplayer.LocalPlayList> playLists = null;
                LocalPlayListDao dao = DBManager.get().getLocalPlayListDao();
                if (dao != null) {
                    if (name != null) {
                        // The name check is an exact-match count in the database, so with SQLite's
                        // default comparison, names differing only in letter case count as
                        // distinct.
                        long count = dao.queryBuilder().where(LocalPlayListDao.Properties.Name.eq(name)).count();
                        if (count <= 0) {
                            play.young.radio.localplayer.LocalPlayList localPlayList = new play.young.radio.localplayer.LocalPlayList();
                            localPlayList.setName(name);
                            long result = dao.insert(localPlayList);
                            if (result > 0) {
                                playLists = dao.queryBuilder().build().list();
                                subscriber.onNext(playLists);
                                RxBus.getInstance().post("PLAYLIST_LOCAL_REFRESH");
                            } else {
                                subscriber.onError(new Throwable(UiUtils.getString(R.string.createlocal_failed)));
                            }
                        } else {
                            subscriber.onError(new Throwable(UiUtils.getString(R.string.playlist_exist)));
                        }
                    } else {
                        subscriber.onError(new Exception(UiUtils.getString(R.string.db_open_failed)));
                    }
                } else {
                    subscriber.onError(new Exception(UiUtils.getString(R.string.name_not_empty)));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<play.young.radio.localplayer.LocalPlayList>> insertPlayListDevices(final long longid, final List<LocalMusic> musics) {
        return Observable.create(new Observable.OnSubscribe<List<play.young.radio.localplayer.LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<play.young.radio.localplayer.LocalPlayList>> subscriber) {
                LocalPlayListDao daoPlist = DBManager.get().getLocalPlayListDao();
                MusicJoinPlayListDao joinDao = DBManager.get().getMusicJoinPlayListDao();
                LocalMusicDao musicDao = DBManager.get().getLocalMusicDao();
                List<play.young.radio.localplayer.LocalPlayList> playLists = null;
                if (daoPlist != null) {
                    playLists = daoPlist.queryBuilder().where(LocalPlayListDao.Properties.Id.eq(longid)).list();
                }
                if (joinDao != null && playLists != null && playLists.size() > 0) {
                    List<MusicJoinPlayList> joinList = new ArrayList<>();
                    for (int i = 0; i < musics.size(); i++) {
                        long count = -1;
                        // A music without an id is looked up by localPath, and the stored id is
                        // written back into the caller's LocalMusic so the join below can use it.
                        // count starts at -1, so a music whose lookups find nothing still passes
                        // the count <= 0 test.
                        if (musics.get(i).getId() != null) {
                            count = joinDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playLists.get(0).getId()), MusicJoinPlayListDao.Properties.MusicId.eq(musics.get(i).getId())).count();
                        } else {
                            String path = musics.get(i).getLocalPath();
                            LocalMusic music = musicDao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(path)).unique();
                            if (music != null && music.getId() != null) {
                                count = joinDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playLists.get(0).getId()), MusicJoinPlayListDao.Properties.MusicId.eq(music.getId())).count();
                                musics.get(i).setId(music.getId());
                            }
                        }
                        // Existing joins are counted in the database before anything is inserted.
                        // Two entries for the same music in one call therefore both produce joins,
                        // while a music already joined (count 1) is skipped.
                        if (count <= 0) {
                            MusicJoinPlayList joinBean = new MusicJoinPlayList(null, longid, musics.get(i).getId());
                            joinList.add(joinBean);
                        }
                    }
                    // All new joins are written together in one greenDAO transaction.
                    joinDao.insertOrReplaceInTx(joinList);

                    List<play.young.radio.localplayer.LocalPlayList> playLists2 = daoPlist.queryBuilder().build().list();
                    subscriber.onNext(playLists2);
                    RxBus.getInstance().post("PLAYLIST_LOCAL_REFRESH");
                } else {
                    subscriber.onError(new Exception(UiUtils.getString(R.string.db_open_failed)));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<play.young.radio.localplayer.LocalPlayList>> createAndInsertPlayList(final String name, final List<LocalMusic> musics) {
        return Observable.create(new Observable.OnSubscribe<List<play.young.radio.localplayer.LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<play.young.radio.localplayer.LocalPlayList>> subscriber) {
                LocalPlayListDao daoPlist = DBManager.get().getLocalPlayListDao();
                LocalMusicDao musicDao = DBManager.get().getLocalMusicDao();
                List<play.young.radio.localplayer.LocalPlayList> playLists = null;
                if (daoPlist != null) {
                    if (name != null) {
                        long count = daoPlist.queryBuilder().where(LocalPlayListDao.Properties.Name.eq(name)).count();
                        if (count > 0) {
                            subscriber.onError(new Exception(UiUtils.getString(R.string.playlist_exist)));
                        } else {
                            play.young.radio.localplayer.LocalPlayList playList = new play.young.radio.localplayer.LocalPlayList();
                            playList.setName(name);
                            long result = daoPlist.insert(playList);
                            if (result > 0) {

                                if (musics != null && musics.size() > 0) {

                                    // The new row is read back by name to get its id; insert's
                                    // return value is only checked for being above 0.
                                    playLists = daoPlist.queryBuilder().where(LocalPlayListDao.Properties.Name.eq(name)).list();
                                    if (playLists != null && playLists.size() > 0) {
                                        List<MusicJoinPlayList> joinList = new ArrayList<>();
                                        MusicJoinPlayListDao joinDao = DBManager.get().getMusicJoinPlayListDao();
                                        long id = playLists.get(0).getId();
                                        for (int i = 0; i < musics.size(); i++) {
                                            long count2 = -1;
                                            if (musics.get(i).getId() != null) {
                                                count2 = joinDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playLists.get(0).getId()), MusicJoinPlayListDao.Properties.MusicId.eq(musics.get(i).getId())).count();
                                            } else {
                                                String path = musics.get(i).getLocalPath();
                                                LocalMusic music = musicDao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(path)).unique();
                                                if (music != null && music.getId() != null) {
                                                    count2 = joinDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playLists.get(0).getId()), MusicJoinPlayListDao.Properties.MusicId.eq(music.getId())).count();
                                                    musics.get(i).setId(music.getId());
                                                }
                                            }
                                            if (count2 <= 0) {
                                                MusicJoinPlayList joinBean = new MusicJoinPlayList(null, id, musics.get(i).getId());
                                                joinList.add(joinBean);
                                            }
                                        }
                                        joinDao.insertInTx(joinList);
                                    }

                                }
                                playLists = daoPlist.queryBuilder().list();
                                subscriber.onNext(playLists);
                                RxBus.getInstance().post("PLAYLIST_LOCAL_REFRESH");
                            } else {
                                subscriber.onError(new Exception("create playlist failed"));
                            }
                        }
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }

    @Override
    public Observable<List<play.young.radio.localplayer.LocalPlayList>> deletePlayListDevices(final long id) {
        return Observable.create(new Observable.OnSubscribe<List<play.young.radio.localplayer.LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<play.young.radio.localplayer.LocalPlayList>> subscriber) {
                List<play.young.radio.localplayer.LocalPlayList> playLists = null;
                LocalPlayListDao daoPlist = DBManager.get().getLocalPlayListDao();
                if (daoPlist != null) {
                    daoPlist.deleteByKey(id);
                    playLists = daoPlist.queryBuilder().build().list();
                    subscriber.onNext(playLists);
                    RxBus.getInstance().post("PLAYLIST_LOCAL_REFRESH");
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> deletePlayListMusic(final long playlistid, final List<LocalMusic> musicList) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (musicList != null && musicList.size() > 0) {
                    MusicJoinPlayListDao joinDao = DBManager.get().getMusicJoinPlayListDao();
                    List<MusicJoinPlayList> joinList = new ArrayList<>();
                    for (int i = 0; i < musicList.size(); i++) {
                        List<MusicJoinPlayList> join = joinDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playlistid), MusicJoinPlayListDao.Properties.MusicId.eq(musicList.get(i).getId())).list();
                        if (join != null && join.size() > 0) {
                            joinList.addAll(join);
                        }
                    }

                    if (joinList != null && joinList.size() > 0) {
                        joinDao.deleteInTx(joinList);
                    }
                    RxBus.getInstance().post("PLAYLIST_LOCAL_REFRESH");
                    subscriber.onNext(true);
                } else {
                    subscriber.onError(new Exception(" Choosed empty to delete"));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<play.young.radio.localplayer.LocalPlayList>> renamePlayListDevices(final long id, final String name) {
        return Observable.create(new Observable.OnSubscribe<List<play.young.radio.localplayer.LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<play.young.radio.localplayer.LocalPlayList>> subscriber) {
                List<play.young.radio.localplayer.LocalPlayList> playLists = null;
                LocalPlayListDao dao = DBManager.get().getLocalPlayListDao();
                if (dao != null) {

                    play.young.radio.localplayer.LocalPlayList playList = dao.queryBuilder().where(LocalPlayListDao.Properties.Id.eq(id)).build().unique();
                    if (playList != null) {
                        playList.setName(name);
                        dao.update(playList);
                        playLists = dao.queryBuilder().build().list();
                        RxBus.getInstance().post("PLAYLIST_LOCAL_REFRESH");
                        subscriber.onNext(playLists);
                    } else {
                        subscriber.onError(new Exception("not such playlist!"));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<play.young.radio.localplayer.LocalPlayList> queryLocalPlayList() {
        return Observable.create(new Observable.OnSubscribe<play.young.radio.localplayer.LocalPlayList>() {
            @Override
            public void call(Subscriber<? super play.young.radio.localplayer.LocalPlayList> subscriber) {
                LocalPlayListDao dao = DBManager.get().getLocalPlayListDao();
                if (dao != null) {
                    String name = UiUtils.getString(R.string.device_playlist);
                    play.young.radio.localplayer.LocalPlayList playList = dao.queryBuilder().where(LocalPlayListDao.Properties.Name.eq(name)).build().unique();
                    if (playList != null) {
                        subscriber.onNext(playList);
                    } else {
                        subscriber.onError(new Exception("not such playlist!"));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<LocalMusic>> queryPlayListMusic(final long playlistId) {
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {

                LocalMusicDao musicDao = DBManager.get().getLocalMusicDao();
                MusicJoinPlayListDao joinDao = DBManager.get().getMusicJoinPlayListDao();
                if (musicDao != null) {
                    List<MusicJoinPlayList> musicIds = joinDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playlistId)).list();

                    List<Long> listmusicId = new ArrayList<>();
                    if (musicIds != null && musicIds.size() > 0) {
                        for (int i = 0; i < musicIds.size(); i++) {
                            listmusicId.add(musicIds.get(i).getMusicId());
                        }
                    }


                    List<LocalMusic> musics = musicDao.queryBuilder().where(LocalMusicDao.Properties.Id.in(listmusicId)).list();

                    if (musics != null && musics.size() > 0) {
                        subscriber.onNext(musics);
                    } else {
                        subscriber.onError(new Exception("PlayList has no music!"));
                    }
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<List<LocalMusic>> insertLocalMusic(final List<LocalMusic> localMusic) {
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {
                LocalMusicDao dao = DBManager.get().getLocalMusicDao();
                if (dao != null) {
                    if (localMusic != null && localMusic.size() > 0) {
                        for (int i = 0; i < localMusic.size(); i++) {
                            // Prefixing with "" turns a null localPath into the text "null", so
                            // the query never receives null.
                            long count = dao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq("" + localMusic.get(i).getLocalPath())).count();
                            if (count <= 0) {
                                dao.insertInTx(localMusic.get(i));
                            }
                        }
                    }
                    List<LocalMusic> musics = dao.queryBuilder().build().list();
                    subscriber.onNext(musics);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<LocalMusic>> deleteLocalMusic(final long id) {
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {
                LocalMusicDao dao = DBManager.get().getLocalMusicDao();
                if (dao != null) {
                    dao.deleteByKey(id);
                    List<LocalMusic> musics = dao.queryBuilder().build().list();
                    subscriber.onNext(musics);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<LocalMusic>> queryAllLocalMusic() {
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {
                LocalMusicDao dao = DBManager.get().getLocalMusicDao();
                if (dao != null) {
                    List<LocalMusic> musics = dao.queryBuilder().build().list();
                    subscriber.onNext(musics);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<LocalMusic>> updateLocalMusic(final int id, final String name) {
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {
                LocalMusicDao dao = DBManager.get().getLocalMusicDao();
                if (dao != null && name != null) {
                    LocalMusic music = dao.queryBuilder().where(LocalMusicDao.Properties.Id.eq(id)).unique();
                    music.setName(name);
                    dao.update(music);
                    List<LocalMusic> musics = dao.queryBuilder().build().list();
                    subscriber.onNext(musics);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<LocalMusic>> scanLocalMusics(final int type, final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {
                long start = System.currentTimeMillis();
                List<LocalMusic> localMusics = MusicUtils.scanLocalMusics(context);
                long end = System.currentTimeMillis();
                // Elapsed seconds as a double, formatted with ten decimals in the default locale:
                // a 1500 ms scan gives "1.5000000000".
                double waste = ((double) end - start) / 1000;
                String time = String.format("%.10f", waste);
                // The count sent is 0 when the scan returned null.
                PointEvent.youngtrunes_local_scan_length(type, time, localMusics == null ? 0 : localMusics.size());
                LocalMusicDao dao = DBManager.get().getLocalMusicDao();
                if (dao != null) {
                    for (int i = 0; i < localMusics.size(); i++) {
                        LocalMusic localMusic = localMusics.get(i);
                        // Entries that are null or have an empty path are skipped, and a path
                        // already stored is not inserted again.
                        if (localMusic != null && !TextUtils.isEmpty(localMusic.getLocalPath())) {
                            long count = dao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(localMusic.getLocalPath())).count();
                            if (count <= 0) {
                                dao.insertInTx(localMusic);
                            }
                        }
                    }
                    List<LocalMusic> musics = dao.queryBuilder().build().list();
                    subscriber.onNext(musics);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<LocalMusic>> scanAndCreatePlayList(final int type, final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {
                FolderDao folderDao = DBManager.get().getFolderDao();

                long start = System.currentTimeMillis();
                List<LocalMusic> localMusics = MusicUtils.scanLocalMusics(context);
                long end = System.currentTimeMillis();
                double waste = ((double) end - start) / 1000;
                String time = String.format("%.10f", waste);
                PointEvent.youngtrunes_local_scan_length(type, time, localMusics == null ? 0 : localMusics.size());

                LocalMusicDao dao = DBManager.get().getLocalMusicDao();
                if (dao != null) {
                    for (int i = 0; i < localMusics.size(); i++) {
                        LocalMusic localMusic = localMusics.get(i);
                        // folderId stays -1 when the file is missing or the folder row cannot be
                        // read back.
                        long folderId = -1;
                        File f = new File(localMusic.getLocalPath());
                        if (f != null && f.exists()) {
                            String parentPath = f.getParent();
                            LogUtil.d("scan==parentPath", parentPath);
                            Folder folder = new Folder();
                            folder.setPath(parentPath);
                            folder.setName(f.getParentFile().getName());
                            // A new folder is written, then read back by path, because its id is
                            // needed for setLeaderId.
                            if (folderDao.queryBuilder().where(FolderDao.Properties.Path.eq(parentPath)).count() == 0) {
                                folderDao.insertOrReplaceInTx(folder);
                            }

                            Folder folderForId = folderDao.queryBuilder().where(FolderDao.Properties.Path.eq(parentPath)).unique();
                            if (folderForId != null) {
                                folderId = folderForId.getId();
                            }
                        }

                        if (localMusic != null && !TextUtils.isEmpty(localMusic.getLocalPath())) {
                            long count = dao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(localMusic.getLocalPath())).count();
                            // Stored music keeps its row but gets its folder id refreshed; new
                            // music is inserted with the folder id already set.
                            if (count > 0) {
                                LocalMusic stored = dao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(localMusic.getLocalPath())).unique();
                                stored.setLeaderId(folderId);
                                dao.update(stored);
                            } else {
                                localMusic.setLeaderId(folderId);
                                dao.insertInTx(localMusic);
                            }
                        }


                    }
                    List<LocalMusic> musics = dao.queryBuilder().build().list();

                    LocalPlayListDao daoPlist = DBManager.get().getLocalPlayListDao();
                    LocalMusicDao musicDao = DBManager.get().getLocalMusicDao();
                    String name = UiUtils.getString(R.string.device_playlist);
                    if (daoPlist != null) {
                        if (name != null) {
                            // The device playlist (type 1) is created only when no playlist has
                            // the localized name. On later scans it already exists, and newly
                            // found music is not joined to it here.
                            long count = daoPlist.queryBuilder().where(LocalPlayListDao.Properties.Name.eq(name)).count();
                            if (count <= 0) {
                                play.young.radio.localplayer.LocalPlayList playList = new play.young.radio.localplayer.LocalPlayList();
                                playList.setName(name);
                                playList.setType(1);
                                long result = daoPlist.insert(playList);
                                if (result > 0) {

                                    if (musics != null && musics.size() > 0) {

                                        List<play.young.radio.localplayer.LocalPlayList> playLists = daoPlist.queryBuilder().where(LocalPlayListDao.Properties.Name.eq(name)).list();
                                        if (playLists != null && playLists.size() > 0) {
                                            List<MusicJoinPlayList> joinList = new ArrayList<>();
                                            MusicJoinPlayListDao joinDao = DBManager.get().getMusicJoinPlayListDao();
                                            long id = playLists.get(0).getId();
                                            for (int i = 0; i < musics.size(); i++) {
                                                long count2 = -1;
                                                if (musics.get(i).getId() != null) {
                                                    count2 = joinDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playLists.get(0).getId()), MusicJoinPlayListDao.Properties.MusicId.eq(musics.get(i).getId())).count();
                                                } else {
                                                    String path = musics.get(i).getLocalPath();
                                                    LocalMusic music = musicDao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(path)).unique();
                                                    if (music != null && music.getId() != null) {
                                                        count2 = joinDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playLists.get(0).getId()), MusicJoinPlayListDao.Properties.MusicId.eq(music.getId())).count();
                                                        musics.get(i).setId(music.getId());
                                                    }
                                                }
                                                if (count2 <= 0) {
                                                    MusicJoinPlayList joinBean = new MusicJoinPlayList(null, id, musics.get(i).getId());
                                                    joinList.add(joinBean);
                                                }
                                            }
                                            joinDao.insertInTx(joinList);
                                        }

                                    }
                                    RxBus.getInstance().post("PLAYLIST_LOCAL_REFRESH");
                                } else {
                                    subscriber.onError(new Exception("create playlist failed"));
                                }
                            }
                        }

                    }
                    // The emitted list is the music table as read before the playlist step.
                    subscriber.onNext(musics);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<Folder>> scanFolders(final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<Folder>>() {
            @Override
            public void call(Subscriber<? super List<Folder>> subscriber) {
                FolderDao folderDao = DBManager.get().getFolderDao();
                if (folderDao != null) {
                    List<Folder> folders = folderDao.queryBuilder().list();
                    if (folders != null) {
                        subscriber.onNext(folders);
                    } else {
                        List<LocalMusic> localMusics = MusicUtils.scanLocalMusics(context);
                        LocalMusicDao dao = DBManager.get().getLocalMusicDao();
                        if (dao != null) {
                            for (int i = 0; i < localMusics.size(); i++) {
                                LocalMusic localMusic = localMusics.get(i);
                                long folderId = -1;
                                File f = new File(localMusic.getLocalPath());
                                if (f != null && f.exists()) {
                                    String parentPath = f.getParent();
                                    LogUtil.d("scan==parentPath", parentPath);
                                    Folder folder = new Folder();
                                    folder.setPath(parentPath);
                                    folder.setName(f.getParentFile().getName());
                                    if (folderDao.queryBuilder().where(FolderDao.Properties.Path.eq(parentPath)).count() == 0) {
                                        folderDao.insertOrReplaceInTx(folder);
                                    }

                                    Folder folderForId = folderDao.queryBuilder().where(FolderDao.Properties.Path.eq(parentPath)).unique();
                                    if (folderForId != null) {
                                        folderId = folderForId.getId();
                                    }
                                }

                                if (localMusic != null && !TextUtils.isEmpty(localMusic.getLocalPath())) {
                                    long count = dao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(localMusic.getLocalPath())).count();
                                    if (count > 0) {
                                        LocalMusic stored = dao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(localMusic.getLocalPath())).unique();
                                        stored.setLeaderId(folderId);
                                        dao.update(stored);
                                    } else {
                                        localMusic.setLeaderId(folderId);
                                        dao.insertInTx(localMusic);
                                    }
                                }


                            }
                            List<LocalMusic> musics = dao.queryBuilder().build().list();

                            LocalPlayListDao daoPlist = DBManager.get().getLocalPlayListDao();
                            LocalMusicDao musicDao = DBManager.get().getLocalMusicDao();
                            String name = UiUtils.getString(R.string.device_playlist);
                            if (daoPlist != null) {
                                if (name != null) {
                                    long count = daoPlist.queryBuilder().where(LocalPlayListDao.Properties.Name.eq(name)).count();
                                    if (count <= 0) {
                                        play.young.radio.localplayer.LocalPlayList playList = new play.young.radio.localplayer.LocalPlayList();
                                        playList.setName(name);
                                        playList.setType(1);
                                        long result = daoPlist.insert(playList);
                                        if (result > 0) {

                                            if (musics != null && musics.size() > 0) {

                                                List<play.young.radio.localplayer.LocalPlayList> playLists = daoPlist.queryBuilder().where(LocalPlayListDao.Properties.Name.eq(name)).list();
                                                if (playLists != null && playLists.size() > 0) {
                                                    List<MusicJoinPlayList> joinList = new ArrayList<>();
                                                    MusicJoinPlayListDao joinDao = DBManager.get().getMusicJoinPlayListDao();
                                                    long id = playLists.get(0).getId();
                                                    for (int i = 0; i < musics.size(); i++) {
                                                        long count2 = -1;
                                                        if (musics.get(i).getId() != null) {
                                                            count2 = joinDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playLists.get(0).getId()), MusicJoinPlayListDao.Properties.MusicId.eq(musics.get(i).getId())).count();
                                                        } else {
                                                            String path = musics.get(i).getLocalPath();
                                                            LocalMusic music = musicDao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(path)).unique();
                                                            if (music != null && music.getId() != null) {
                                                                count2 = joinDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playLists.get(0).getId()), MusicJoinPlayListDao.Properties.MusicId.eq(music.getId())).count();
                                                                musics.get(i).setId(music.getId());
                                                            }
                                                        }
                                                        if (count2 <= 0) {
                                                            MusicJoinPlayList joinBean = new MusicJoinPlayList(null, id, musics.get(i).getId());
                                                            joinList.add(joinBean);
                                                        }
                                                    }
                                                    joinDao.insertInTx(joinList);
                                                }

                                            }
                                            RxBus.getInstance().post("PLAYLIST_LOCAL_REFRESH");
                                        } else {
                                            subscriber.onError(new Exception("create playlist failed"));
                                        }
                                    }
                                }

                            }
                        }

                        // Folders are read again after the scan, so the emitted list includes the
                        // ones just inserted.
                        List<Folder> folders1 = folderDao.queryBuilder().list();
                        if (folders1 != null) {
                            subscriber.onNext(folders1);
                        } else {
                            subscriber.onError(new Exception(UiUtils.getString(R.string.empty_folder)));
                        }
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<play.young.radio.localplayer.LocalPlayList> createPlayListFolder(final Folder folder) {
        return Observable.create(new Observable.OnSubscribe<play.young.radio.localplayer.LocalPlayList>() {
            @Override
            public void call(Subscriber<? super play.young.radio.localplayer.LocalPlayList> subscriber) {
                LocalPlayListDao dao = DBManager.get().getLocalPlayListDao();
                LocalPlayListDao daoPlist = DBManager.get().getLocalPlayListDao();
                LocalMusicDao musicDao = DBManager.get().getLocalMusicDao();
                if (dao != null) {
                    if (folder != null && folder.getPath() != null) {
                        // unique() returns null when the folder has no playlist yet; more than one
                        // type-1 row for the path makes it throw.
                        play.young.radio.localplayer.LocalPlayList p = dao.queryBuilder().where(LocalPlayListDao.Properties.FolderPath.eq(folder.getPath()), LocalPlayListDao.Properties.Type.eq(1)).unique();
                        if (p == null) {
                            play.young.radio.localplayer.LocalPlayList localPlayList = new play.young.radio.localplayer.LocalPlayList();
                            localPlayList.setType(1);
                            localPlayList.setName(folder.getName());
                            localPlayList.setFolderPath(folder.getPath());
                            dao.insertOrReplaceInTx(localPlayList);


                            // Music without an id is resolved by localPath, and the found id is
                            // written back into the folder's list, as in insertPlayListDevices.
                            if (folder.getMusicList() != null && folder.getMusicList().size() > 0) {

                                List<play.young.radio.localplayer.LocalPlayList> playLists = daoPlist.queryBuilder().where(LocalPlayListDao.Properties.FolderPath.eq(folder.getPath()), LocalPlayListDao.Properties.Type.eq(1)).list();
                                if (playLists != null && playLists.size() > 0) {
                                    List<MusicJoinPlayList> joinList = new ArrayList<>();
                                    MusicJoinPlayListDao joinDao = DBManager.get().getMusicJoinPlayListDao();
                                    long id = playLists.get(0).getId();
                                    for (int i = 0; i < folder.getMusicList().size(); i++) {
                                        long count2 = -1;
                                        if (folder.getMusicList().get(i).getId() != null) {
                                            count2 = joinDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playLists.get(0).getId()), MusicJoinPlayListDao.Properties.MusicId.eq(folder.getMusicList().get(i).getId())).count();
                                        } else {
                                            String path = folder.getMusicList().get(i).getLocalPath();
                                            LocalMusic music = musicDao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(path)).unique();
                                            if (music != null && music.getId() != null) {
                                                count2 = joinDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playLists.get(0).getId()), MusicJoinPlayListDao.Properties.MusicId.eq(music.getId())).count();
                                                folder.getMusicList().get(i).setId(music.getId());
                                            }
                                        }
                                        if (count2 <= 0) {
                                            MusicJoinPlayList joinBean = new MusicJoinPlayList(null, id, folder.getMusicList().get(i).getId());
                                            joinList.add(joinBean);
                                        }
                                    }
                                    joinDao.insertInTx(joinList);
                                }

                            }

                            // Read back after the insert so the emitted playlist carries its
                            // database id.
                            play.young.radio.localplayer.LocalPlayList playLists = dao.queryBuilder().where(LocalPlayListDao.Properties.FolderPath.eq(folder.getPath()), LocalPlayListDao.Properties.Type.eq(1)).unique();
                            subscriber.onNext(playLists);
                        } else {
                            // An existing playlist gets the folder's current name and path plus
                            // any new joins, and is then written with insertOrReplace, so a folder
                            // whose name changed renames its playlist.
                            p.setType(1);
                            p.setName(folder.getName());
                            p.setFolderPath(folder.getPath());

                            if (folder.getMusicList() != null && folder.getMusicList().size() > 0) {

                                List<play.young.radio.localplayer.LocalPlayList> playLists = daoPlist.queryBuilder().where(LocalPlayListDao.Properties.FolderPath.eq(folder.getPath()), LocalPlayListDao.Properties.Type.eq(1)).list();
                                if (playLists != null && playLists.size() > 0) {
                                    List<MusicJoinPlayList> joinList = new ArrayList<>();
                                    MusicJoinPlayListDao joinDao = DBManager.get().getMusicJoinPlayListDao();
                                    long id = playLists.get(0).getId();
                                    for (int i = 0; i < folder.getMusicList().size(); i++) {
                                        long count2 = -1;
                                        if (folder.getMusicList().get(i).getId() != null) {
                                            count2 = joinDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playLists.get(0).getId()), MusicJoinPlayListDao.Properties.MusicId.eq(folder.getMusicList().get(i).getId())).count();
                                        } else {
                                            String path = folder.getMusicList().get(i).getLocalPath();
                                            LocalMusic music = musicDao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(path)).unique();
                                            if (music != null && music.getId() != null) {
                                                count2 = joinDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playLists.get(0).getId()), MusicJoinPlayListDao.Properties.MusicId.eq(music.getId())).count();
                                                folder.getMusicList().get(i).setId(music.getId());
                                            }
                                        }
                                        if (count2 <= 0) {
                                            MusicJoinPlayList joinBean = new MusicJoinPlayList(null, id, folder.getMusicList().get(i).getId());
                                            joinList.add(joinBean);
                                        }
                                    }
                                    joinDao.insertInTx(joinList);
                                }

                            }

                            dao.insertOrReplaceInTx(p);

                            subscriber.onNext(p);
                        }
                    } else {
                        subscriber.onError(new Exception(UiUtils.getString(R.string.db_open_failed)));
                    }
                } else {
                    subscriber.onError(new Exception(UiUtils.getString(R.string.name_not_empty)));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<YtbFavVideo> insertFavYtbVideos(final TabVideoBean.DataBean dataBean) {
        return Observable.create(new Observable.OnSubscribe<YtbFavVideo>() {
            @Override
            public void call(Subscriber<? super YtbFavVideo> subscriber) {
                YtbFavVideoDao dao = DBManager.get().getYtbFavVideoDao();
                if (dataBean != null && dao != null) {
                    YtbFavVideo video = new YtbFavVideo(null, dataBean.getName(), dataBean.getCover(), dataBean.getBrowser_count(), dataBean.getCategory(), dataBean.getYoutube_id(), dataBean.getVideo_id(), null);
                    dao.insertOrReplaceInTx(video);
                    // unique() gives null when no row has this id and throws when several do.
                    YtbFavVideo video2 = dao.queryBuilder().where(YtbFavVideoDao.Properties.Youtubeid.eq(dataBean.getYoutube_id())).unique();
                    RedPointBean redPointBean = new RedPointBean();
                    redPointBean.setHasPoint(true);
                    redPointBean.setNet(false);
                    redPointBean.setPointName("column_fav_video");
                    AppRepository.getInstance().insertOrUpdate(redPointBean)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<RedPointBean>() {
                                @Override
                                public void onCompleted() {
                                    LogUtils.d("---------------onCompleted4");
                                    RxBus.getInstance().post("RX_RED_POINT");
                                    mContext.sendBroadcast(new Intent("play.young.radio.REDPOINT"));
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(RedPointBean pointBean) {

                                }
                            });

                    subscriber.onNext(video2);
                } else {
                    subscriber.onError(new Exception("favorite youtube video failed!"));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<YtbFavVideo> insertFavYtbVideos(final TabVideoBean2.DataBean dataBean) {
        return Observable.create(new Observable.OnSubscribe<YtbFavVideo>() {
            @Override
            public void call(Subscriber<? super YtbFavVideo> subscriber) {
                YtbFavVideoDao dao = DBManager.get().getYtbFavVideoDao();
                if (dataBean != null && dao != null) {
                    YtbFavVideo video = new YtbFavVideo(null, dataBean.getName(), dataBean.getCover(), dataBean.getBrowser_count(), dataBean.getCategory(), dataBean.getYoutube_id(), dataBean.getVideo_id(), null);
                    dao.insertOrReplaceInTx(video);
                    YtbFavVideo video2 = dao.queryBuilder().where(YtbFavVideoDao.Properties.Youtubeid.eq(dataBean.getYoutube_id())).unique();
                    RedPointBean redPointBean = new RedPointBean();
                    redPointBean.setHasPoint(true);
                    redPointBean.setNet(false);
                    redPointBean.setPointName("column_fav_video");
                    AppRepository.getInstance().insertOrUpdate(redPointBean)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<RedPointBean>() {
                                @Override
                                public void onCompleted() {
                                    LogUtils.d("---------------onCompleted5");
                                    RxBus.getInstance().post("RX_RED_POINT");
                                    mContext.sendBroadcast(new Intent("play.young.radio.REDPOINT"));
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(RedPointBean pointBean) {

                                }
                            });

                    subscriber.onNext(video2);
                } else {
                    subscriber.onError(new Exception("favorite youtube video failed!"));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<YtbFavVideo>> deleteFavYtbVideos(final long id) {
        return Observable.create(new Observable.OnSubscribe<List<YtbFavVideo>>() {
            @Override
            public void call(Subscriber<? super List<YtbFavVideo>> subscriber) {
                YtbFavVideoDao dao = DBManager.get().getYtbFavVideoDao();
                if (dao != null) {
                    dao.deleteByKey(id);
                    List<YtbFavVideo> list = dao.queryBuilder().build().list();
                    subscriber.onNext(list);
                } else {
                    subscriber.onError(new Exception("cancel favorite youtube video failed!"));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<YtbFavVideo>> clearFavYtbVideos() {
        return Observable.create(new Observable.OnSubscribe<List<YtbFavVideo>>() {
            @Override
            public void call(Subscriber<? super List<YtbFavVideo>> subscriber) {
                YtbFavVideoDao dao = DBManager.get().getYtbFavVideoDao();
                if (dao != null) {
                    dao.deleteAll();
                    List<YtbFavVideo> list = dao.queryBuilder().build().list();
                    subscriber.onNext(list);
                } else {
                    subscriber.onError(new Exception("Clear favorite youtube videos failed!"));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<YtbFavVideo>> queueFavYtbVideos() {
        return Observable.create(new Observable.OnSubscribe<List<YtbFavVideo>>() {
            @Override
            public void call(Subscriber<? super List<YtbFavVideo>> subscriber) {
                YtbFavVideoDao dao = DBManager.get().getYtbFavVideoDao();
                if (dao != null) {
                    List<YtbFavVideo> list = dao.queryBuilder().build().list();
                    subscriber.onNext(list);
                } else {
                    subscriber.onError(new Exception("Queue favorite youtube videos failed!"));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<YtbFavVideo> queueFavYtbVideo(final String youtubeId) {
        return Observable.create(new Observable.OnSubscribe<YtbFavVideo>() {
            @Override
            public void call(Subscriber<? super YtbFavVideo> subscriber) {
                YtbFavVideoDao dao = DBManager.get().getYtbFavVideoDao();
                if (dao != null) {
                    YtbFavVideo count = dao.queryBuilder().where(YtbFavVideoDao.Properties.Youtubeid.eq(youtubeId)).unique();
                    subscriber.onNext(count);
                } else {
                    subscriber.onError(new Exception("Queue favorite youtube videos failed!"));
                }
                subscriber.onCompleted();
            }
        });
    }


}
