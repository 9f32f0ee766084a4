/*
 * Defines three constants, each carrying a fixed int code that getType returns.
 */
package play.young.radio.data.bean;

public enum ECloudLogin {
    FAV_PLAYLISTS(3),
    CREATE_PLAYLISTS(4),
    FAV_SONGS(5);

    ECloudLogin(int home) {
        this.type = home;
    }

    private int type;

    public int getType() {
        return type;
    }
}
