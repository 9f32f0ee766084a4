/*
 * One recommended item of six string fields; it is a row for a multi-item list adapter and is
 * Serializable, so it can be passed whole.
 */
package play.young.radio.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class RecomendBean implements MultiItemEntity, Serializable {

    /**
     * The fields are public as well as wrapped by getters and setters, so code can read or write
     * them either way with the same effect.
     */
    public String id;
    public String name;
    public String cover;
    public String tag;
    public String tag_id;
    public String play_cnts;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getPlay_cnts() {
        return play_cnts;
    }

    public void setPlay_cnts(String play_cnts) {
        this.play_cnts = play_cnts;
    }

    /**
     * Always 0, so an adapter keyed on item type gives every RecomendBean the same layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
