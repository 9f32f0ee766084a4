/*
 * Defines the list operations an adapter delegates to, and supplies a default implementation
 * backed by one ArrayList that it owns. After a change to the list, the default reports back
 * through the observable given at construction, so the adapter redraws. setListData notifies on
 * every call, while additions and removals that change nothing, such as empty input or an
 * out-of-range index, skip the notification.
 */
package play.young.radio.ui.widget.refreshrecyclerview;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.util.ArrayUtils;
import play.young.radio.util.D;

public interface IAdapterDataManager<T> {

    void setListData(List<T> data);

    void addMoreData(List<T> moreData);

    void addMoreData(T itemData);

    boolean removeItem(int position);

    boolean removeData(T data);

    int getCount();

    /**
     * Count reported to the RecyclerView; the default implementation returns the same value as
     * getCount.
     */
    int getItemCount();

    T getItem(int position);

    List<T> getListData();

    class DefaultAdapterDataManager<T> implements IAdapterDataManager<T> {

        private IAdapterDataObservable<T>    mDataObservable;
        private List<T>                   mListData = new ArrayList<>();

        public DefaultAdapterDataManager(IAdapterDataObservable<T> observable) {
            mDataObservable = observable;
        }

        public DefaultAdapterDataManager(IAdapterDataObservable<T> observable, List<T> data) {
            this(observable);
            setListData(data);
        }

        @Override
        public void setListData(List<T> data) {
            // Passing the manager's own list back in would empty it at clear() before addAll;
            // copying it first keeps the items.
            if (data == mListData) {
                data = new ArrayList<>(data);
            }
            mListData.clear();
            // Null or empty input leaves the list empty but still notifies.
            if (!ArrayUtils.isEmpty(data)) {
                mListData.addAll(data);
            }
            D.log("size : " + mListData.size());
            mDataObservable.notifyAdapterDataChanged();
        }

        @Override
        public void addMoreData(List<T> moreData) {
            if (!ArrayUtils.isEmpty(moreData)) {
                mListData.addAll(moreData);
                mDataObservable.notifyAdapterDataChanged();
            }
        }

        @Override
        public void addMoreData(T itemData) {
            if (itemData != null) {
                mListData.add(itemData);
                mDataObservable.notifyAdapterDataChanged();
            }
        }

        @Override
        public boolean removeItem(int position) {
            boolean result = false;
            // Out-of-range positions return false without touching the list; with 3 items,
            // position 3 or -1 is rejected.
            if (position >= 0 && position < getCount()) {
                mListData.remove(position);
                mDataObservable.notifyAdapterDataChanged();
                result = true;
            }
            return result;
        }

        @Override
        public boolean removeData(T data) {
            boolean result = false;
            if (!ArrayUtils.isEmpty(mListData) && mListData.contains(data)) {
                // Removes only the first element equal to data by equals.
                mListData.remove(data);
                mDataObservable.notifyAdapterDataChanged();
                result = true;
            }
            return result;
        }

        @Override
        public int getCount() {
            return mListData.size();
        }

        @Override
        public int getItemCount() {
            return getCount();
        }

        @Override
        public T getItem(int position) {
            // No bounds check here; an invalid position throws from ArrayList.get.
            return mListData.get(position);
        }

        @Override
        public List<T> getListData() {
            // Returns the live backing list, so edits made through it bypass notification.
            return mListData;
        }
    }
}
