/*
 * Builds and owns one greenDAO session. For each of six entity types it copies the shared DAO
 * configuration, gives that copy its own identity scope, creates the DAO on it, and registers the
 * DAO under the entity class. Generic session calls on an entity object are routed to the DAO
 * registered for that object's class. clear() empties every identity scope, so a later read builds
 * fresh objects from the database instead of returning cached ones.
 */
package play.young.radio.localplayer.db.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import play.young.radio.data.dbtable.YtbFavVideo;
import play.young.radio.localplayer.Folder;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.localplayer.LocalPlayList;
import play.young.radio.localplayer.Music;
import play.young.radio.localplayer.MusicJoinPlayList;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig ytbFavVideoDaoConfig;
    private final DaoConfig folderDaoConfig;
    private final DaoConfig localMusicDaoConfig;
    private final DaoConfig localPlayListDaoConfig;
    private final DaoConfig musicDaoConfig;
    private final DaoConfig musicJoinPlayListDaoConfig;

    private final YtbFavVideoDao ytbFavVideoDao;
    private final FolderDao folderDao;
    private final LocalMusicDao localMusicDao;
    private final LocalPlayListDao localPlayListDao;
    private final MusicDao musicDao;
    private final MusicJoinPlayListDao musicJoinPlayListDao;

    /**
     * daoConfigMap must hold a config for each of the six DAO classes; if one is missing, get
     * returns null and the clone call throws. type decides whether loaded entities are cached by
     * key.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope per session, so two sessions made from the same map do
        // not share cached entities.
        ytbFavVideoDaoConfig = daoConfigMap.get(YtbFavVideoDao.class).clone();
        ytbFavVideoDaoConfig.initIdentityScope(type);

        folderDaoConfig = daoConfigMap.get(FolderDao.class).clone();
        folderDaoConfig.initIdentityScope(type);

        localMusicDaoConfig = daoConfigMap.get(LocalMusicDao.class).clone();
        localMusicDaoConfig.initIdentityScope(type);

        localPlayListDaoConfig = daoConfigMap.get(LocalPlayListDao.class).clone();
        localPlayListDaoConfig.initIdentityScope(type);

        musicDaoConfig = daoConfigMap.get(MusicDao.class).clone();
        musicDaoConfig.initIdentityScope(type);

        musicJoinPlayListDaoConfig = daoConfigMap.get(MusicJoinPlayListDao.class).clone();
        musicJoinPlayListDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config is ready. Each DAO receives this session, which
        // DAOs such as LocalMusicDao hand on to the entities they attach.
        ytbFavVideoDao = new YtbFavVideoDao(ytbFavVideoDaoConfig, this);
        folderDao = new FolderDao(folderDaoConfig, this);
        localMusicDao = new LocalMusicDao(localMusicDaoConfig, this);
        localPlayListDao = new LocalPlayListDao(localPlayListDaoConfig, this);
        musicDao = new MusicDao(musicDaoConfig, this);
        musicJoinPlayListDao = new MusicJoinPlayListDao(musicJoinPlayListDaoConfig, this);

        // Registration lets the session's generic insert, update and load methods find the right
        // DAO from an entity's class.
        registerDao(YtbFavVideo.class, ytbFavVideoDao);
        registerDao(Folder.class, folderDao);
        registerDao(LocalMusic.class, localMusicDao);
        registerDao(LocalPlayList.class, localPlayListDao);
        registerDao(Music.class, musicDao);
        registerDao(MusicJoinPlayList.class, musicJoinPlayListDao);
    }
    
    /**
     * After clearing, a new load builds new objects instead of returning the ones already handed
     * out.
     */
    public void clear() {
        ytbFavVideoDaoConfig.clearIdentityScope();
        folderDaoConfig.clearIdentityScope();
        localMusicDaoConfig.clearIdentityScope();
        localPlayListDaoConfig.clearIdentityScope();
        musicDaoConfig.clearIdentityScope();
        musicJoinPlayListDaoConfig.clearIdentityScope();
    }

    public YtbFavVideoDao getYtbFavVideoDao() {
        return ytbFavVideoDao;
    }

    public FolderDao getFolderDao() {
        return folderDao;
    }

    public LocalMusicDao getLocalMusicDao() {
        return localMusicDao;
    }

    public LocalPlayListDao getLocalPlayListDao() {
        return localPlayListDao;
    }

    public MusicDao getMusicDao() {
        return musicDao;
    }

    public MusicJoinPlayListDao getMusicJoinPlayListDao() {
        return musicJoinPlayListDao;
    }

}
