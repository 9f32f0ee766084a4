package play.young.radio.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * A downloaded file in the local playlist. The file path is the key, as LocalPlayList.removeSong
 * matches songs by it; id is only the position the song was given when the list was built.
 */
@Table("localsong")
public class LocalSong implements Serializable {

    private int id;

    @PrimaryKey(AssignType.BY_MYSELF)
    private String absPath;
    private String fileName;

    public void setId(int id) {
        this.id = id;
    }

    public String getAbsPath() {
        return absPath;
    }

    public void setAbsPath(String absPath) {
        this.absPath = absPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
