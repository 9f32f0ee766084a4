package play.young.radio.data.bean;

/**
 * Declaration order fixes each constant's ordinal(), so reordering changes any stored ordinal.
 */
public enum EPlayListType {
    // 正在播放/历史播放列表
    RECENT_PLAYED,
    // 用户收藏的歌曲的列表
    FAVORITESONG,
    // 用户自己收藏的列表
    FAV_PLAYLIST,
    // 用户自己创建的列表
    SELF_CREATED
}
