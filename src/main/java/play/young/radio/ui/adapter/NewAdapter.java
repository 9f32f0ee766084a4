/*
 * Shows new songs in a RecyclerView with cover, title, artist, a checkbox and a "more" icon.
 * Checkbox state lives in isCheckMap, keyed by row position, and the checked beans are collected
 * in checkedResources. setCheckAlls fills or clears both together and rebinds, while each bind
 * restores the checkbox from the map. Row and more-icon clicks go to an
 * IOnItemOrChildClickListener, given through setListener.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import play.young.radio.R;
import play.young.radio.data.bean.HomeNewBean;
import play.young.radio.util.GlideUtil;

public class NewAdapter extends RecyclerView.Adapter<NewAdapter.ViewHolder> {

    private Context context;
    private List<HomeNewBean.DataBean.SongsInfoBean> datas;
    private IOnItemOrChildClickListener listener;

    private boolean isEditAll = false;
    private boolean isCheckAll = false;

    /**
     * Row position to checked flag; a missing key is shown as unchecked.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();
    /**
     * Beans currently checked, kept free of duplicates by the contains checks in the checkbox
     * listener.
     */
    private List<HomeNewBean.DataBean.SongsInfoBean> checkedResources = new ArrayList<>();


    public NewAdapter(Context context, List<HomeNewBean.DataBean.SongsInfoBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_song_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (holder != null) {
            final HomeNewBean.DataBean.SongsInfoBean songsInfoBean = datas.get(position);

            // The cover is a thumbnail URL built from the song's youtube id.
            GlideUtil.setImage(context, holder.mIvCover, "https://i.ytimg.com/vi/" + songsInfoBean.getYoutube_id() + "/mqdefault.jpg");
            holder.mTvTitle.setText("" + songsInfoBean.getSong_name());
            holder.mTvAuthor.setText("" + songsInfoBean.getArtist_name());

            // The row position is stored on the checkbox so the listener can read back which row
            // changed.
            holder.mCkbChoose.setTag(holder.getLayoutPosition());
            // The listener is replaced before setChecked runs below. Restoring the state of a
            // recycled checkbox therefore updates the bean of this row, not the one the view
            // showed before.
            holder.mCkbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                    int radiaoId = Integer.parseInt(buttonView.getTag().toString());

                    // Checking records the row and adds the bean once. Unchecking drops the map
                    // key, so the row then reads as unchecked, and removes the bean.
                    if (b) {
                        isCheckMap.put(radiaoId, b);
                        if (!checkedResources.contains(songsInfoBean)) {
                            checkedResources.add(songsInfoBean);
                        }
                    } else {
                        isCheckMap.remove(radiaoId);
                        if (checkedResources.contains(songsInfoBean)) {
                            checkedResources.remove(songsInfoBean);
                        }
                    }
                }
            });

            holder.mIvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.addOnClickListener(view, songsInfoBean, position);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClickListener(view, songsInfoBean, position);
                    }
                }
            });

            // Restores the checkbox from the map, or clears it, so recycled views do not keep
            // another row's state.
            if (isCheckMap != null && isCheckMap.containsKey(holder.getLayoutPosition())) {

                holder.mCkbChoose.setChecked(isCheckMap.get(holder.getLayoutPosition()));
            } else {
                holder.mCkbChoose.setChecked(false);
            }

        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public List<HomeNewBean.DataBean.SongsInfoBean> getCheckedResources() {
        return checkedResources;
    }

    /**
     * Selecting all copies every bean into checkedResources and marks rows 0 to size-1 true.
     * Deselecting empties the list and marks every row false. notifyDataSetChanged then rebinds
     * every row so the boxes match.
     */
    public void setCheckAlls(boolean isCheck) {
        if (isCheck) {
            checkedResources.clear();
            checkedResources.addAll(datas);

            for (int i = 0; i < datas.size(); i++) {
                isCheckMap.put(i, true);
            }
        } else {
            checkedResources.clear();

            for (int i = 0; i < datas.size(); i++) {
                isCheckMap.put(i, false);
            }
        }

        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvCover;
        private TextView mTvTitle;
        private TextView mTvAuthor;
        private ImageView mIvMore;
        private CheckBox mCkbChoose;

        public ViewHolder(View itemView) {
            super(itemView);

            mIvCover = (ImageView) itemView.findViewById(R.id.iv_covers);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvAuthor = (TextView) itemView.findViewById(R.id.tv_auth);
            mIvMore = (ImageView) itemView.findViewById(R.id.iv_more_icon);
            mCkbChoose = (CheckBox) itemView.findViewById(R.id.ckb_choose_icon);

        }
    }

    /**
     * The item callback fires on a whole-row click and the add callback on the more icon; both get
     * the view, the bean and the bound position.
     */
    public interface IOnItemOrChildClickListener {
        void onItemClickListener(View view, HomeNewBean.DataBean.SongsInfoBean songsInfoBean, int position);

        void addOnClickListener(View view, HomeNewBean.DataBean.SongsInfoBean songsInfoBean, int position);

    }

    public void setListener(IOnItemOrChildClickListener listener) {
        this.listener = listener;
    }

    public void setEditAll(boolean isEditAll) {
        this.isEditAll = isEditAll;
        notifyDataSetChanged();
    }


    public void setCheckAll(boolean isCheckAll) {
        this.isCheckAll = isCheckAll;
        notifyDataSetChanged();
    }


    public List<HomeNewBean.DataBean.SongsInfoBean> getData() {
        return datas != null ? datas : null;
    }

}
