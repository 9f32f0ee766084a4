/*
 * Pairs an int resId with a text string; both are plain fields with no checks, 0 and null until
 * set.
 */
package play.young.radio.data.bean;

public class SongOperateBean {

    private int resId;
    private String text;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
