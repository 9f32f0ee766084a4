package play.young.radio.data.bean;

/**
 * One entry of the sleep timer picker: the number of hours or minutes, and the label shown.
 */
public class TimerData {

    private int id;
    private int time;
    private String text;

    public TimerData(int id, int time, String text) {
        this.id = id;
        this.time = time;
        this.text = text;
    }

    public int getTime() {
        return time;
    }

    /**
     * The picker shows an item that is not IPickerViewData by its toString().
     */
    @Override
    public String toString() {
        return text;
    }
}
