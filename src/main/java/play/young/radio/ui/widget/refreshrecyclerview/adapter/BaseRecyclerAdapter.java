/*
 * Translates between adapter positions and data indexes around one optional header. With a header
 * set, adapter position 0 is the header and position p shows data index p − 1, so every count,
 * view type and bind step checks mHeaderView first. The header and the data list are held only
 * here, and each change to them is followed by a notify call so RecyclerView asks again for
 * getItemCount and getItemViewType. A grid layout manager has to be on the RecyclerView before the
 * adapter is attached, because the span lookup is installed only then.
 */
package play.young.radio.ui.widget.refreshrecyclerview.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with an optional header row above the data rows. Subclasses create rows in
 * onCreate and fill them in onBind, which gets the row's index in the data. The header spans the
 * whole width in a grid, and a tap on a data row reaches the OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;

    private final List<T> mDatas = new ArrayList<>();
    private View mHeaderView;
    private OnItemClickListener<T> mListener;

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mListener = listener;
    }

    /**
     * Setting the same header again changes nothing: the row already shows that view.
     */
    public void setHeaderView(View headerView) {
        if (headerView == mHeaderView) {
            return;
        }
        // A new header pushes every row down by one, which notifyItemInserted(0) reports;
        // replacing or removing an existing header falls back to a full refresh.
        boolean hadHeader = mHeaderView != null;
        mHeaderView = headerView;
        if (hadHeader) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(0);
        }
    }

    public void addDatas(List<T> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mHeaderView != null && position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header holder wraps the one header view and is kept out of the recycled pool, so
            // RecyclerView does not reuse that view for a data row.
            Holder holder = new Holder(mHeaderView);
            holder.setIsRecyclable(false);
            return holder;
        }
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Example: with a header, adapter position 3 is data index 2; both onBind and the click
        // listener get that index and data as they were at this bind.
        final int pos = mHeaderView == null ? position : position - 1;
        final T data = mDatas.get(pos);
        onBind(viewHolder, pos, data);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(pos, data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, e.g. three items and a header give 4.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Only the header takes every span; each data row takes one span.
                    return getItemViewType(position) == TYPE_HEADER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, T data);

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }
}
