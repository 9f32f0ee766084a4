/*
 * Lets a data manager tell the adapter that owns it to redraw.
 */
package play.young.radio.ui.widget.refreshrecyclerview;

public interface IAdapterDataObservable<T> {

    void setAdapterDataManager(IAdapterDataManager<T> manager);

    void notifyAdapterDataChanged();
}
