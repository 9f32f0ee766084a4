/*
 * Holds two lists of files, audio and video, but getItemCount always returns 0. The RecyclerView
 * therefore never asks it to create or bind a row, and the two lists stored by the constructor are
 * not read. The two static holder classes only wrap an item view and keep no child views.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.List;

public class DownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<File> audios;//音频
    private List<File> videos;//视频

    public DownAdapter(Context context, List<File> audios, List<File> videos) {
        this.context = context;
        this.audios = audios;
        this.videos = videos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Returns no holder; the zero count below means this is never reached during normal
        // layout.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }


    /**
     * Wraps a video row's view and adds nothing to RecyclerView.ViewHolder.
     */
    public static class ViewHolderVideo extends RecyclerView.ViewHolder{
        public ViewHolderVideo(View itemView) {
            super(itemView);
        }
    }

    /**
     * Same as the video holder, kept as a separate type for audio rows.
     */
    public static class ViewHolderAudio extends RecyclerView.ViewHolder{
        public ViewHolderAudio(View itemView) {
            super(itemView);
        }
    }


}
