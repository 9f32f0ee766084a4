/*
 * Lists local music files in a recycler with 1-based numbers and names; in edit mode each row's
 * more icon is swapped for a checkbox. Check state is kept twice: isCheckMap by row position, for
 * redrawing, and checkedResources by item, for getCheckedResources. setCheckAlls and the per-row
 * checkbox listener keep the two in step. Taps on a row or its more icon go to one shared
 * listener.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import play.young.radio.R;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.D;

public class PlaylistLocalAdapter extends BaseAdapter<LocalMusic> {
    private boolean isEditAll = false;//是否是编辑状态

    /**
     * A missing key means unchecked; unchecking a row removes its key instead of storing false.
     */
    Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();

    /**
     * Returned directly by getCheckedResources, so callers see later checks and unchecks.
     */
    private List<LocalMusic> checkedResources = new ArrayList<LocalMusic>();

    public PlaylistLocalAdapter(Context context, List<LocalMusic> datas) {
        super(context, R.layout.item_local_music, datas);
    }

    public List<LocalMusic> getCheckedResources() {
        return checkedResources;
    }

    /**
     * Checking all copies every item into checkedResources and marks each position true;
     * unchecking all clears the list and stores false for each position. Both then redraw.
     */
    public void setCheckAlls(boolean isCheck) {
        if (isCheck) {
            checkedResources.clear();
            checkedResources.addAll(getDatas());
            for (int i = 0; i < getDatas().size(); i++) {
                isCheckMap.put(i, true);
            }
        } else {
            checkedResources.clear();
            for (int i = 0; i < getDatas().size(); i++) {
                isCheckMap.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    public void setEditAll(boolean isEditAll) {
        this.isEditAll = isEditAll;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, final LocalMusic item, final int position) {
        // Numbers are 1-based: position 0 shows "1".
        holder.setText(R.id.item_number, "" + (position + 1));
        holder.setText(R.id.item_title, "" + item.getName());

        final CheckBox cb_edit = (CheckBox) holder.getView(R.id.cb_edit);
        holder.getView(R.id.iv_more_icon).setVisibility(isEditAll ? View.GONE : View.VISIBLE);
        holder.getView(R.id.cb_edit).setVisibility(isEditAll ? View.VISIBLE : View.GONE);
        // The position travels in the tag so the listener can tell which row the checkbox belongs
        // to.
        cb_edit.setTag(position);
        // The listener is set before setChecked below, so restoring a recycled checkbox can
        // trigger it for this row; for example, setting false on a box left checked removes this
        // position from isCheckMap and this item from checkedResources.
        cb_edit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int radiaoId = Integer.parseInt(buttonView.getTag().toString());
                if (isChecked) {
                    D.log("radiaoId==>" + radiaoId);
                    isCheckMap.put(radiaoId, isChecked);
                    if (!checkedResources.contains(item)) {
                        checkedResources.add(item);
                    }
                } else {
                    isCheckMap.remove(radiaoId);
                    if (checkedResources.contains(item)) {
                        checkedResources.remove(item);
                    }
                }

            }
        });
        if (isCheckMap != null && isCheckMap.containsKey(position)) {
            cb_edit.setChecked(isCheckMap.get(position));
        } else {
            cb_edit.setChecked(false);
        }

        // The more icon and the whole row report to the same listener; the view passed in tells
        // them apart.
        holder.setOnclickListener(R.id.iv_more_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, item, v);
                }
            }
        });
        holder.setOnclickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, item, v);
                }
            }
        });
    }

    OnItemClickListener<LocalMusic> listener;

    public void setListener(OnItemClickListener<LocalMusic> listener) {
        this.listener = listener;
    }

}
