/*
 * A data holder for one link between a playlist id and a music id. LocalPlayList.getLocalMusics
 * resolves its songs through rows of this shape. All three ids are boxed and can be null, and the
 * field keeps the spelling playylistId.
 */
package play.young.radio.localplayer;

/**
 * One row of the join between LocalPlayList (playylistId) and LocalMusic (musicId).
 */
public class MusicJoinPlayList {
    private Long id;
    private Long playylistId;
    private Long musicId;

    public MusicJoinPlayList(Long id, Long playylistId, Long musicId) {
        this.id = id;
        this.playylistId = playylistId;
        this.musicId = musicId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPlayylistId() {
        return playylistId;
    }

    public void setPlayylistId(Long playylistId) {
        this.playylistId = playylistId;
    }

    public Long getMusicId() {
        return musicId;
    }

    public void setMusicId(Long musicId) {
        this.musicId = musicId;
    }
}
