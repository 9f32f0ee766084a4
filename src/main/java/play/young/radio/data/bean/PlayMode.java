/*
 * Defines the three play-order modes and the fixed cycle a mode toggle steps through, starting
 * from LIST.
 */
package play.young.radio.data.bean;

/**
 * 播放顺序模式
 */
public enum PlayMode {

    SINGLE, LIST, SHUFFLE;

    public static PlayMode getDefault() {
        return LIST;
    }

    /**
     * Steps LIST to SHUFFLE to SINGLE and back to LIST. A null mode returns the default, LIST, so
     * callers never get null back.
     */
    public static PlayMode switchNextMode(PlayMode mode) {
        PlayMode resultMode;

        if (mode == null) {
            resultMode = getDefault();
        } else {
            switch (mode) {
                case LIST:
                    resultMode = SHUFFLE;
                    break;
                case SHUFFLE:
                    resultMode = SINGLE;
                    break;
                case SINGLE:
                    resultMode = LIST;
                    break;
                default:
                    resultMode = getDefault();
            }
        }
        return resultMode;
    }
}
