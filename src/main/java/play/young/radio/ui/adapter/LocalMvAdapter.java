/*
 * Binds a numbered list of files where each row shows its name and either a menu icon or, in edit
 * mode, a checkbox. Selection is kept twice: isCheckMap maps a row position to its checked flag,
 * and checkedResources holds the chosen files for callers. Checkbox toggles, setCheckAlls and the
 * restore step at the end of binding all write into both. Menu and checkbox clicks go to one
 * listener method and whole-row clicks to another.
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import play.young.radio.R;
import play.young.radio.util.D;

public class LocalMvAdapter extends RecyclerView.Adapter<LocalMvAdapter.ViewHolder> {

    private IOnItemOrChildClickListener listener;
    private List<File> data;
    private Context context;
    private boolean isEditAll = false;
    private boolean isCheckAll;
    /**
     * Keys are layout positions read from the checkbox tag. Unchecked rows normally have no entry,
     * though setCheckAlls(false) stores explicit false values.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();
    private List<File> checkedResources = new ArrayList<>();

    public LocalMvAdapter(Context context, List<File> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public LocalMvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_lmv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LocalMvAdapter.ViewHolder holder, final int position) {
        // Display numbers start at one, so the row at adapter position 0 shows "1".
        int id = holder.getAdapterPosition() + 1;
        holder.item_number.setText(id + "");
        final File entity = data.get(position);


        holder.item_title.setText("" + entity.getName());

        // True hides the menu icon and shows the checkbox; false does the reverse.
        holder.item_menu.setVisibility(isEditAll ? View.GONE : View.VISIBLE);
        holder.cb_edit.setVisibility(isEditAll ? View.VISIBLE : View.GONE);


        // The tag carries the row position to the change listener, and Integer.parseInt reads it
        // back from the tag's text.
        holder.cb_edit.setTag(holder.getLayoutPosition());
        // This listener must be set before the state is restored below. Otherwise setChecked on a
        // recycled checkbox would run the previous row's listener. Because the restore goes
        // through this listener, restoring true re-adds the file if it is absent, and restoring
        // false drops both the map entry and the file.
        holder.cb_edit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int radiaoId = Integer.parseInt(buttonView.getTag().toString());
                if (isChecked) {
                    D.log("radiaoId==>" + radiaoId);
                    isCheckMap.put(radiaoId, isChecked);
                    // The contains check keeps a file from being listed twice when a row is
                    // checked again or restored as checked.
                    if (!checkedResources.contains(data.get(position))) {
                        checkedResources.add(data.get(position));
                    }
                } else {
                    isCheckMap.remove(radiaoId);
                    if (checkedResources.contains(data.get(position))) {
                        checkedResources.remove(data.get(position));
                    }
                }
            }
        });


        holder.item_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.addOnClickListener(view, data.get(position), position);
                }
            }
        });

        // A tap flips the checkbox and runs the change listener before this click listener, so the
        // callback sees the updated selection.
        holder.cb_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.addOnClickListener(view, data.get(position), position);
                }
            }
        });



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClickListener(view, data.get(position), position);
                }
            }
        });


        // The change listener only runs when the state actually changes, so a recycled box already
        // in the wanted state leaves the map and list untouched.
        if ( isCheckMap != null &&  isCheckMap.containsKey(holder.getLayoutPosition())) {
            holder.cb_edit.setChecked(isCheckMap.get(holder.getLayoutPosition()));
        } else {
            holder.cb_edit.setChecked(false);
        }


    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public List<File> getCheckedResources() {
        return checkedResources;
    }

    /**
     * Replaces the whole selection. True selects every file and maps indexes 0 to size-1 to true;
     * for example, three files give {0:true, 1:true, 2:true}. False empties the list and maps each
     * index to false, and the rebind then sets every checkbox from the map.
     */
    public void setCheckAlls(boolean isCheck) {
        if (isCheck) {
            checkedResources.clear();
            checkedResources.addAll(data);
            for (int i = 0; i < data.size(); i++) {
                isCheckMap.put(i, true);
            }
        } else {
            checkedResources.clear();
            for (int i = 0; i < data.size(); i++) {
                isCheckMap.put(i, false);
            }
        }
        notifyDataSetChanged();

    }

    public void setListener(IOnItemOrChildClickListener listener) {
        this.listener = listener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView item_number, item_title;
        ImageView item_menu;
        CheckBox cb_edit;

        public ViewHolder(View itemView) {
            super(itemView);
            item_number = (TextView) itemView.findViewById(R.id.item_number);
            item_title = (TextView) itemView.findViewById(R.id.item_title);
            item_menu = (ImageView) itemView.findViewById(R.id.item_menu);
            cb_edit = (CheckBox) itemView.findViewById(R.id.cb_edit);

        }
    }


    public interface IOnItemOrChildClickListener {
        void onItemClickListener(View view, File file, int position);

        void addOnClickListener(View view, File local, int position);
    }


    /**
     * Rebinds every row so all of them switch between menu and checkbox at once.
     */
    public void setEditAll(boolean isEditAll) {
        this.isEditAll = isEditAll;
        notifyDataSetChanged();
    }

    public void setCheckAll(boolean isCheckAll) {
        this.isCheckAll = isCheckAll;
        notifyDataSetChanged();
    }

    public List<File> getData() {
        return data != null ? data : null;
    }
}
