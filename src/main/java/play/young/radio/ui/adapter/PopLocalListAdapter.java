/*
 * Shows local song files in a list with a playing marker and a remove button, and hands row clicks
 * to an attached IPlayListListener. The adapter holds the caller's list by reference. The listener
 * says which song is current and carries out play and remove, and the adapter then redraws only
 * the rows those actions touch. A listener must be set before rows are clicked, since both click
 * handlers call it directly.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.LocalSong;

/**
 * 当前播放列表Adpater
 */
public class PopLocalListAdapter extends RecyclerView.Adapter<PopLocalListAdapter.ViewHolder> {
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;
    /**
     * Held by reference, not copied, so the owner's changes to this list show up here, and
     * getItemCount reads its size on each call.
     */
    private List<LocalSong> songLists;

    public PopLocalListAdapter(Context context, List<LocalSong> songLists) {
        this.songLists = songLists;
        this.context = context;
    }

    /**
     * Inflates one row without attaching it to parent, because RecyclerView attaches rows itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_songlist_local_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Sets the text and both click handlers on every bind, while the playing marker is updated
     * only when a listener is attached.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if(holder != null) {
            // The name is cut at its last dot, so "live.set.mp3" becomes "live.set". Concatenating
            // with "" turns a null file name into the text null instead of throwing.
            String songname = ""+ songLists.get(position).getFileName();
            int index=songname.lastIndexOf(".");;
            // names without an extension are shown as they are
            String newName= index >= 0 ? songname.substring(0,index) : songname;
            holder.mTvSongname.setText(newName);
            if (iPlayListListener != null) {
                // A row counts as playing when its absolute path equals the current song's path as
                // strings, and a null anywhere in that chain hides the marker.
                if (songLists != null && songLists.get(position) != null && songLists.get(position).getAbsPath() != null
                        &&iPlayListListener.getCurrentSong() != null && iPlayListListener.getCurrentSong().getAbsPath()!=null&&
                        iPlayListListener.getCurrentSong().getAbsPath().equals(songLists.get(position).getAbsPath())) {
                    holder.mIvPlaying.setVisibility(View.VISIBLE);
                } else {
                    holder.mIvPlaying.setVisibility(View.GONE);
                }
            }

            holder.mTvSongname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time, so the size check stops
                    // the click if the row no longer maps to a song.
                    int pos = holder.getAdapterPosition();
                    if (songLists != null && pos >= 0 && songLists.size() > pos) {
                        // The old index is read before the click callback changes the current
                        // song, so both the previous row and the new row get redrawn.
                        int oldIndex = iPlayListListener.getCurrentSongIndex();
                        iPlayListListener.onSongClickListener(pos, songLists.get(pos));
                        notifyItemChanged(pos);
                        notifyItemChanged(oldIndex);
                    }
                }
            });

            holder.mIvRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (songLists != null && pos >= 0 && songLists.size() > pos) {
                        // RecyclerView needs the item count to have already dropped by one when
                        // notifyItemRemoved runs, so a listener that returns true must have taken
                        // the song out of this same list.
                        boolean isSuccess = iPlayListListener.onRemoveClickListener(pos, songLists.get(pos));
                        if (isSuccess) {
                            notifyItemRemoved(pos);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return songLists == null ? 0 : songLists.size();
    }


    /**
     * Looks up the three row views once per inflated row, so binds do not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvPlaying;
        public TextView mTvSongname;
        public ImageView mIvRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                mIvPlaying = (ImageView) itemView.findViewById(R.id.iv_playingp);
                mTvSongname = (TextView) itemView.findViewById(R.id.tv_songname);
                mIvRemove = (ImageView) itemView.findViewById(R.id.iv_remove);
            }
        }
    }


    /**
     * Supplies the current song and carries out play and remove, and is set through
     * setiPlayListListener.
     */
    private PopLocalListAdapter.IPlayListListener iPlayListListener;

    public void setiPlayListListener(PopLocalListAdapter.IPlayListListener iPlayListListener) {
        this.iPlayListListener = iPlayListListener;
    }

    /**
     * getCurrentSongIndex and getCurrentSong describe the playing song, onSongClickListener starts
     * the clicked song, and onRemoveClickListener returns whether the song was removed from the
     * list.
     */
    public interface IPlayListListener {
        int getCurrentSongIndex();

        LocalSong getCurrentSong();

        void onSongClickListener(int currentIndex, LocalSong songBean);

        boolean onRemoveClickListener(int rmoveIndex, LocalSong songBean);
    }


}
