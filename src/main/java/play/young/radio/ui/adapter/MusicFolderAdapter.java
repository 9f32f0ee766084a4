/*
 * Lists music folders by name, with each folder's path as the info line. The row root and its
 * down-menu button both call the same onItemClick with the position and folder captured at bind
 * time, so the listener tells them apart by the view it receives.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import play.young.radio.R;
import play.young.radio.localplayer.Folder;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;

public class MusicFolderAdapter extends BaseAdapter<Folder> {

    /**
     * Null until setListener is called; taps are ignored while it is null.
     */
    OnItemClickListener<Folder> listener;

    public MusicFolderAdapter(Context context, List<Folder> datas) {
        super(context, R.layout.item_folder_music, datas);
    }

    @Override
    public void convert(ViewHolder holder, final Folder folder, final int position) {


        holder.setText(R.id.tv_title, "" + folder.getName());


        holder.setOnclickListener(R.id.root_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, folder, v);
                }
            }
        });

        holder.setText(R.id.tv_infos, "" + folder.getPath());

        holder.setOnclickListener(R.id.item_menu_down, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, folder, v);
                }
            }
        });

    }



    public void setListener(OnItemClickListener<Folder> listener) {
        this.listener = listener;
    }

}
