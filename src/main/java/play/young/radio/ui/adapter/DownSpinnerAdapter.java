/*
 * Feeds a Spinner with a list of VideoStream entries. getView shows the closed spinner's text and
 * getDropDownView shows each row of the open list, both through one bind method that differs only
 * in the platform layout used.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.stream.VideoStream;

import java.util.ArrayList;

/**
 * The video qualities of the download screen's spinner: resolution and file type, such as
 * "720p mp4".
 */
public class DownSpinnerAdapter extends BaseAdapter {
    private Context context;
    /**
     * getCount treats a null list as empty; getItem and bind expect a valid index.
     */
    private ArrayList<VideoStream> datas;

    public DownSpinnerAdapter(Context context, ArrayList<VideoStream> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The platform's simple_spinner_item is used for the closed spinner.
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down rows use the platform's dropdown layout, which has the same text1 view, so
        // bind serves both.
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        // A recycled view is reused only by the call that inflated it, so the layouts of the
        // closed view and the open rows stay apart.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        VideoStream stream = datas.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1))
                .setText(stream.resolution + " " + MediaFormat.getSuffixById(stream.format));
        return convertView;
    }
}
