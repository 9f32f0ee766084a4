/*
 * Adapts a list of items to a RecyclerView by handing all data storage to a pluggable data
 * manager, which calls back into the adapter through notifyAdapterDataChanged after it changes the
 * list. The item-init listener chooses the view type and layout, the bind listener fills each row,
 * and an optional click listener is attached to each bound row. A default manager is created in
 * the constructor, so data calls work at once, and replacing it with setAdapterDataManager redraws
 * the whole list.
 */
package play.young.radio.ui.widget.refreshrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import play.young.radio.util.UiUtils;

public class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.RecyclerViewHolder> implements IAdapterDataObservable<T>,
        IAdapterDataManager<T> {

    /**
     * Holds the items; every list operation on the adapter forwards here, so swapping it changes
     * what the RecyclerView shows.
     */
    private IAdapterDataManager<T>             mDataManger;
    private OnRecyclerViewBindDataListener<T>  mDataBindListner;
    private OnRecyclerViewItemInitListener     mItemInitListener;
    private OnRecyclerViewClickListener<T>     mItemClickListener;

    /**
     * Both listeners are checked up front because view creation and view typing call them without
     * null checks.
     */
    public BaseRecyclerViewAdapter(OnRecyclerViewBindDataListener<T> bindListener, OnRecyclerViewItemInitListener<T> initListener) {
        if (bindListener == null) {
            throw new NullPointerException("OnRecyclerViewBindDataListener cannot be null");
        }
        if (initListener == null) {
            throw new NullPointerException("OnRecyclerViewItemInitListener cannot be null");
        }
        // The manager gets this adapter as its observable, so its changes reach
        // notifyDataSetChanged.
        mDataManger = new DefaultAdapterDataManager<>(this);
        mDataBindListner = bindListener;
        mItemInitListener = initListener;
    }

    @Override
    public int getItemCount() {
        return mDataManger.getItemCount();
    }

    @Override
    public void setListData(List<T> data) {
        mDataManger.setListData(data);
    }

    @Override
    public void addMoreData(List<T> moreData) {
        mDataManger.addMoreData(moreData);
    }

    @Override
    public void addMoreData(T itemData) {
        mDataManger.addMoreData(itemData);
    }

    @Override
    public boolean removeItem(int position) {
        return mDataManger.removeItem(position);
    }

    @Override
    public boolean removeData(T data) {
        return mDataManger.removeData(data);
    }

    @Override
    public int getCount() {
        return mDataManger.getCount();
    }

    @Override
    public T getItem(int position) {
        return mDataManger.getItem(position);
    }

    @Override
    public List<T> getListData() {
        return mDataManger.getListData();
    }

    @Override
    public void setAdapterDataManager(IAdapterDataManager<T> manager) {
        mDataManger = manager;
        // The new manager may hold different items, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public void notifyAdapterDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is the value returned earlier by getListItemViewType, so the listener must map
        // each type it produces to a layout resource.
        int itemResId = mItemInitListener.getListItemLayoutId(viewType);
        return new RecyclerViewHolder(inflater.inflate(itemResId, parent, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // The click listeners capture the position at bind time and look up the item from the data
        // manager only when the click happens.
        final int itemPosition = position;
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(holder.itemView, itemPosition, getItem(itemPosition));
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return mItemClickListener.onItemLongClick(holder.itemView, itemPosition, getItem(itemPosition));
                }
            });
        }
        // Binding receives the holder, its position and the item fetched from the data manager for
        // that position.
        if (mDataBindListner != null) {
            mDataBindListner.onBindData(holder, position, getItem(position));
        } else {
            onBindData(holder, position, getItem(position));
        }
    }

    public void onBindData(RecyclerViewHolder holder, int position, T posData) {
    }

    /**
     * Replaces any earlier listener; it reaches rows bound after this call, since listeners are
     * attached in onBindViewHolder.
     */
    public void addOnRecyclerViewClickListener(OnRecyclerViewClickListener<T> listener) {
        mItemClickListener = listener;
    }

    @Override
    public final int getItemViewType(int position) {
        return mItemInitListener.getListItemViewType(position, getItem(position));
    }

    public interface OnRecyclerViewClickListener<T> {

        void onItemClick(View v, int clickPosition, T posData);

        boolean onItemLongClick(View v, int longClickPosition, T posData);
    }

    public interface OnRecyclerViewBindDataListener<T> {

        void onBindData(RecyclerViewHolder viewHolder, int position, T posData);
    }

    public interface OnRecyclerViewItemInitListener<T> {

        int getListItemLayoutId(int viewType);

        int getListItemViewType(int position, T posData);
    }

    public static final class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Finds a child of the row by id through UiUtils.ViewHolder, typed by the variable the
         * caller assigns it to.
         */
        public <T extends View> T viewById(int id) {
            return UiUtils.ViewHolder.get(itemView, id);
        }
    }
}
