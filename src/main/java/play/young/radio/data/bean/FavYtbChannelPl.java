/*
 * Holds just an int status, which reads 0 until set.
 */
package play.young.radio.data.bean;

public class FavYtbChannelPl {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
