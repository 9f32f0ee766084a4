/*
 * Binds each LocalMusic to a row of item_device_music, showing its name plus one info line built
 * from file size, modification time and upper-cased file extension. Clicks on the row root and on
 * its menu view both go to one OnItemClickListener, which must be set through setListener
 * beforehand; until then clicks are ignored.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import play.young.radio.R;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.FileUtils;
import play.young.radio.util.TimeUtils;
import play.young.radio.util.UiUtils;

public class MusicListAdapter extends BaseAdapter<LocalMusic> {

    OnItemClickListener<LocalMusic> listener;


    public MusicListAdapter(Context context, List<LocalMusic> datas) {
        super(context, R.layout.item_device_music, datas);
    }


    /**
     * Builds the info line from formatted size, extension and formatted time, then wires both
     * click targets to the same callback, so the receiver tells them apart by the passed view.
     */
    @Override
    public void convert(ViewHolder holder, LocalMusic localMusic, int position) {
        //【显示数据】
        holder.setText(R.id.tv_title, "" + localMusic.getName());

        if (localMusic != null) {

            //大小，日期，后缀
            long size = localMusic.getFileSize();
            long lastModify = localMusic.getLastModify();
            String name = localMusic.getName();

            String spaceTxt = FileUtils.getFileSizeFormat(context, size);
            String lastModTxt = TimeUtils.getNoticeTime2(lastModify);
            // Takes everything after the last dot, e.g. "song.flac" gives "FLAC"; with no dot
            // lastIndexOf is -1, so the whole name is upper-cased.
            String type = name.substring(name.lastIndexOf(".") + 1, name.length()).toUpperCase();
            // An extension matching the audio_m4a string, compared ignoring case, is shown as the
            // audio_mp3 string instead.
            if (type.equalsIgnoreCase(UiUtils.getString(R.string.audio_m4a))) {
                type = UiUtils.getString(R.string.audio_mp3);
            }
            String text = UiUtils.getString(R.string.video_infos, spaceTxt, type, lastModTxt);
            holder.setText(R.id.tv_infos, text);

        }

        holder.setOnclickListener(R.id.root_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, localMusic, v);
                }
            }
        });

        // Same callback as the row click; position and item are captured at bind time.
        holder.setOnclickListener(R.id.item_menu_down, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, localMusic, v);
                }
            }
        });
    }

    public void setListener(OnItemClickListener<LocalMusic> listener) {
        this.listener = listener;
    }
}
