/*
 * Wraps one DataBean of this package; getData returns null until setData is called.
 */
package play.young.radio.data.bean;

public class HomeData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
