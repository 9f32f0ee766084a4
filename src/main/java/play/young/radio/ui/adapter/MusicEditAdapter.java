/*
 * Lists local music files for multi-selection; each row shows a title, an info line of size, type
 * and modification time, and a checkbox. Selection is stored in isCheckMap, keyed by layout
 * position, and in checkedResources, which callers read through getCheckedResources. Checkbox
 * changes, row taps, setCheckAlls and the restore step at the end of convert update both together.
 * setCheckAlls rebinds every row to show the result.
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
import play.young.radio.util.FileUtils;
import play.young.radio.util.TimeUtils;
import play.young.radio.util.UiUtils;

public class MusicEditAdapter extends BaseAdapter<LocalMusic> {
    OnItemClickListener<LocalMusic> listener;
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();
    private List<LocalMusic> checkedResources = new ArrayList<>();
    /**
     * The same list given to the base class, kept for index lookups in the change listener and in
     * setCheckAlls.
     */
    List<LocalMusic> datas;

    public MusicEditAdapter(Context context, List<LocalMusic> datas) {
        super(context, R.layout.item_device_music_edit, datas);
        this.datas = datas;
    }

    @Override
    public void convert(ViewHolder holder, final LocalMusic localMusic, final int position) {

        holder.setText(R.id.tv_title, "" + localMusic.getName());


        if (localMusic != null) {

            long size = localMusic.getFileSize();
            long lastModify = localMusic.getLastModify();
            String name = localMusic.getName();

            String spaceTxt = FileUtils.getFileSizeFormat(context, size);
            String lastModTxt = TimeUtils.getNoticeTime2(lastModify);
            // The type is the text after the last dot, upper-cased, so "song.flac" gives "FLAC".
            // With no dot, lastIndexOf returns -1 and the whole name is used.
            String type = name.substring(name.lastIndexOf(".") + 1, name.length()).toUpperCase();
            // A type equal, ignoring case, to the audio_m4a string is shown as the audio_mp3
            // string instead.
            if (type.equalsIgnoreCase(UiUtils.getString(R.string.audio_m4a))) {
                type = UiUtils.getString(R.string.audio_mp3);
            }
            // video_infos receives size, type and time in that order.
            String text = UiUtils.getString(R.string.video_infos, spaceTxt, type, lastModTxt);


            holder.setText(R.id.tv_infos, text);

        }


        final CheckBox checkBox = holder.getView(R.id.cb_edit_child);
        checkBox.setTag(holder.getLayoutPosition());
        // Set before the state is restored below, so a restore on a recycled checkbox updates this
        // row's entries instead of the previous row's. The contains checks keep an item from being
        // listed twice.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int radiaoId = Integer.parseInt(buttonView.getTag().toString());
                if (isChecked) {
                    D.log("radiaoId==>" + radiaoId);
                    isCheckMap.put(radiaoId, isChecked);
                    if (!checkedResources.contains(datas.get(position))) {
                        checkedResources.add(datas.get(position));
                    }
                } else {
                    isCheckMap.remove(radiaoId);
                    if (checkedResources.contains(datas.get(position))) {
                        checkedResources.remove(datas.get(position));
                    }
                }

            }
        });




        holder.getView(R.id.root_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row toggles the checkbox, which then runs the change
                // listener above.
                checkBox.setChecked(!checkBox.isChecked());
            }
        });


        // setChecked runs the listener only when the state changes, so a recycled box already in
        // the wanted state leaves the map and list as they are.
        if ( isCheckMap != null &&  isCheckMap.containsKey(holder.getLayoutPosition())) {
            checkBox.setChecked(isCheckMap.get(holder.getLayoutPosition()));
        } else {
            checkBox.setChecked(false);
        }

    }


    public void setListener(OnItemClickListener<LocalMusic> listener) {
        this.listener = listener;
    }


    public List<LocalMusic> getCheckedResources() {
        return checkedResources;
    }

    /**
     * Does nothing when the list is null. True selects every item and maps indexes 0 to size-1 to
     * true. False empties the list and maps each index to false. The rebind then sets every
     * checkbox from the map.
     */
    public void setCheckAlls(boolean isCheck) {
        if (datas != null) {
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

    }

}
