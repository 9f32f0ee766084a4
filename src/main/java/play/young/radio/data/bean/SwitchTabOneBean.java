/*
 * Holds one resolution string, null until set, with no checks on its form.
 */
package play.young.radio.data.bean;

public class SwitchTabOneBean {

    private String resolution;

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
