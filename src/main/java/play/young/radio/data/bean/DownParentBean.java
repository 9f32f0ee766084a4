/*
 * Groups a name with a list of File objects; the list reference is kept and returned unchanged, so
 * any change made through getFiles also shows in this object.
 */
package play.young.radio.data.bean;

import java.io.File;
import java.util.List;

public class DownParentBean {

    private String name;
    private List<File> files;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<File> getFiles() {
        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }
}
