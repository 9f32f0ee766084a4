package play.young.radio.data.event;

/**
 * The state of the local video player (the JZ video player's states, 0 to 7), for the local video
 * lock screen.
 */
public class LocalVideoLockEvent {

    private int state;

    public LocalVideoLockEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
