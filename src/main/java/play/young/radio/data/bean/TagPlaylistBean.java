/*
 * Holds an int status, a message and a list of RecomendBean items in public fields.
 */
package play.young.radio.data.bean;

import java.io.Serializable;
import java.util.List;

public class TagPlaylistBean implements Serializable {

    public int status;
    public String msg;
    public List<RecomendBean> data;
}
