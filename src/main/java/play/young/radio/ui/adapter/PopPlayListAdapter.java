/*
 * Shows the current play queue of SongList entries as "artist - song" text styled in two parts,
 * with a playing marker and a remove button on each row. The attached IPlayListListener says which
 * entry is current and carries out play and remove, and after each click the adapter redraws only
 * the affected rows. The list is held by reference, so the owner's edits show up through
 * getItemCount and later binds.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.SongList;

/**
 * 当前播放列表Adpater
 */
public class PopPlayListAdapter extends RecyclerView.Adapter<PopPlayListAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so a removal made by the listener is seen here.
     */
    private List<SongList> songLists;

    public PopPlayListAdapter(Context context, List<SongList> songLists) {
        this.songLists = songLists;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates one row without attaching it to parent, because RecyclerView attaches rows
        // itself.
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_songlist_layout_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if(holder != null) {
            // Concatenating with "" turns a null field into the text null, so only a truly empty
            // string counts as empty in the checks below.
            String songname = ""+ songLists.get(position).getSong_name();
            String artist_name=""+ songLists.get(position).getArtist_name();
            String song_name;
            // Both names present gives "artist - song", one present gives that one alone, and both
            // empty gives "nothing".
            if(!TextUtils.isEmpty(songname)&&!TextUtils.isEmpty(artist_name)){
                song_name=artist_name+" - "+songname;
            }else if(TextUtils.isEmpty(songname)&&!TextUtils.isEmpty(artist_name)){
                song_name= artist_name;
            }else if(!TextUtils.isEmpty(songname)&&TextUtils.isEmpty(artist_name)){
                song_name=songname;
            }else {
                song_name= "nothing";
            }
            // Both the text and the marker are set only while a listener is attached.
            if (iPlayListListener != null) {
                // Compared by reference, so a row is highlighted only when the listener returns
                // this very object, not an equal copy.
                if (iPlayListListener.getCurrentSong() == songLists.get(position)) {
                    holder.mIvPlaying.setVisibility(View.VISIBLE);
                    SpannableString styledText =
                            new SpannableString(song_name);
                    // The artist part, from 0 to the artist length, gets style2 here and style0 in
                    // the other branch, and the rest gets style1. For "Abc - Xy" that is 0..3 and
                    // 3..8, so " - " takes the song style. With no artist name the first span is
                    // empty.
                    styledText.setSpan(new TextAppearanceSpan(context, R.style.style2), 0, artist_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledText.setSpan(new TextAppearanceSpan(context, R.style.style1), artist_name.length(), song_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mTvSongname.setText(styledText, TextView.BufferType.SPANNABLE);
                } else {
                    holder.mIvPlaying.setVisibility(View.GONE);
                    SpannableString styledText =
                            new SpannableString(song_name);
                    styledText.setSpan(new TextAppearanceSpan(context, R.style.style0), 0, artist_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledText.setSpan(new TextAppearanceSpan(context, R.style.style1), artist_name.length(), song_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mTvSongname.setText(styledText, TextView.BufferType.SPANNABLE);
                }
            }

            holder.mTvSongname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because rows shift after removals, and
                    // NO_POSITION means the row is no longer bound to an item.
                    int pos = holder.getAdapterPosition();
                    if (songLists != null && pos != RecyclerView.NO_POSITION && songLists.size() > pos) {
                        // Read before the click changes the current song, so both the old row and
                        // the new row get redrawn.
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
                    if (songLists != null && pos != RecyclerView.NO_POSITION && songLists.size() > pos) {
                        // A listener that returns true must already have removed the song from
                        // this same list, because notifyItemRemoved expects the count to have
                        // dropped by one.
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
    private IPlayListListener iPlayListListener;

    public void setiPlayListListener(IPlayListListener iPlayListListener) {
        this.iPlayListListener = iPlayListListener;
    }

    /**
     * getCurrentSong must return the same object held in the list for the highlight to show, and
     * onRemoveClickListener returns whether the entry was removed.
     */
    public interface IPlayListListener {
        int getCurrentSongIndex();

        SongList getCurrentSong();

        void onSongClickListener(int currentIndex, SongList songBean);

        boolean onRemoveClickListener(int rmoveIndex, SongList songBean);
    }


}
