/*
 * Mixes looping ambient sounds, one MediaPlayer per NoiseBean, each driven by a 0–100 seek bar in
 * its row. playerMap and volumeMap share the item index as key. A drag starts that player at
 * progress/100 volume, or at zero while muted by volumeOff. Audio session changes are reported
 * through OnPlayerChangeListener, and releaseAll records per-item duration totals in SPUtil before
 * freeing the players, so it should be the last call.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.SparseArray;
import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.NoiseBean;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;

public class NoiseAdapter extends BaseMultiItemQuickAdapter<NoiseBean, BaseViewHolder> {

    private final Context context;
    private OnPlayerChangeListener onPlayerChangeListener;
    /**
     * The player the user last moved a seek bar for; its session id is what the change listener
     * receives.
     */
    public MediaPlayer nowPlayer;
    /**
     * Mute switch toggled by volumeOff and volumeOn; stored slider values stay untouched, so
     * unmuting restores them.
     */
    private boolean soundOn = true;
    private List<NoiseBean> datas;
    private SparseArray<MediaPlayer> playerMap;
    private SparseArray<Integer> volumeMap;

    public NoiseAdapter(Context context, List<NoiseBean> data) {
        super(data);
        this.context = context;
        datas = data;
        addItemType(0, R.layout.item_recycler_noise);

        playerMap = new SparseArray<>();
        volumeMap = new SparseArray<>();

        // Each player is created looping with stored volume 0; if creation throws, that index gets
        // no entries in either map.
        for (int i = 0; i < data.size(); i++) {
            try {
                MediaPlayer mediaPlayer = MediaPlayer.create(context, data.get(i).musicResId);
                mediaPlayer.setLooping(true);
                playerMap.put(i, mediaPlayer);
                volumeMap.put(i, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void releaseAll() {
        try {
            // save before releasing: saveTime reads every player's duration
            saveTime();
            for (int i = 0; i < playerMap.size(); i++) {
                playerMap.get(i).release();
            }
            playerMap.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only runs when every item has a player. For each one, if the stored day is within one day
     * per DevicesUtils, getDuration() is added to the total saved under the item's name; otherwise
     * the total is replaced by getDuration(). The day stamp is rewritten with today's value.
     */
    private void saveTime() {
        int sizeMap = playerMap.size();
        int sizeData = datas.size();

        if (sizeData == sizeMap) {
            // Read once: the loop re-stamps "daytime", and every item is judged by the earlier day.
            String oldtm = (String) SPUtil.getData(mContext, "daytime", "2011-11-11");
            for (int i = 0; i < sizeMap; i++) {

                if (playerMap.get(i) != null) {

                    if (DevicesUtils.getInOneDay(oldtm)) {
                        int old = (int) SPUtil.getData(mContext, datas.get(i).name + "", 0);
                        SPUtil.saveData(mContext, "daytime", DevicesUtils.getDayMouthYear());
                        SPUtil.saveData(mContext, datas.get(i).name + "", playerMap.get(i).getDuration() + 0 + old);
                    } else {
                        SPUtil.saveData(mContext, "daytime", DevicesUtils.getDayMouthYear());
                        SPUtil.saveData(mContext, datas.get(i).name + "", playerMap.get(i).getDuration() + 0);

                    }
                }

            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NoiseBean item) {
        // The seek bar is rebuilt from volumeMap on each bind so recycled rows show the stored
        // level.
        helper.setText(R.id.tv_name, item.name).setImageResource(R.id.iv_icon, item.iconRes);

        final SeekBar seek_bar = helper.getView(R.id.seek_bar);
        seek_bar.setMax(100);


        if (volumeMap != null && volumeMap.get(helper.getAdapterPosition()) != null) {
            if (seek_bar != null) {
                seek_bar.setProgress(volumeMap.get(helper.getAdapterPosition()));
            }
        }


        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags act; programmatic setProgress during binding changes no
                // playback.
                if (fromUser && playerMap.get(helper.getAdapterPosition()) != null) {
                    // Switching to a different player makes it current and reports its audio
                    // session id.
                    if (nowPlayer != playerMap.get(helper.getAdapterPosition())) {
                        nowPlayer = playerMap.get(helper.getAdapterPosition());
                        try {
                            if (onPlayerChangeListener != null && playerMap != null) {
                                onPlayerChangeListener.onPlayerChange(playerMap.get(helper.getAdapterPosition()).getAudioSessionId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    playerMap.get(helper.getAdapterPosition()).start();
                    volumeMap.setValueAt(helper.getAdapterPosition(), progress);
                    // Progress maps linearly to gain, e.g. 40 gives 0.4 on both channels.
                    float volume = progress / 100.f;

                    if (soundOn) {
                        playerMap.get(helper.getAdapterPosition()).setVolume(volume, volume);
                    } else {
                        playerMap.get(helper.getAdapterPosition()).setVolume(0, 0);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When a slider is dropped to zero, the listener gets the session of the first
                // player above 5, or the current player's if none is. A nonzero drop logs an event
                // with the item name and the active sound names.
                if (seekBar.getProgress() == 0) {
                    if (findNowId() == -1) {
                        try {
                            if (onPlayerChangeListener != null && nowPlayer != null) {
                                onPlayerChangeListener.onPlayerChange(nowPlayer.getAudioSessionId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (onPlayerChangeListener != null) {
                            onPlayerChangeListener.onPlayerChange(findNowId());
                        }
                    }
                } else {
                    PointEvent.youngtunes_nss_cl(item.name + "", getNowSoundStr() + "");
                }
            }
        });
    }

    /**
     * Scans in index order and returns the audio session id of the first player whose stored
     * volume exceeds 5, or -1 when none does.
     */
    private int findNowId() {
        int audioSessionId = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (volumeMap.get(i) > 5) {
                audioSessionId = playerMap.get(i).getAudioSessionId();
                return audioSessionId;
            }
        }
        return audioSessionId;
    }

    public void setOnPlayerChangeListener(OnPlayerChangeListener onPlayerChangeListener) {
        this.onPlayerChangeListener = onPlayerChangeListener;
    }

    public interface OnPlayerChangeListener {
        void onPlayerChange(int sessionId);
    }

    /**
     * Silences every player without touching volumeMap, then reports the current session.
     */
    public void volumeOff() {
        soundOn = false;
        try {
            for (int i = 0; i < playerMap.size(); i++) {
                playerMap.get(i).setVolume(0, 0);
            }
            if (onPlayerChangeListener != null && nowPlayer != null) {
                onPlayerChangeListener.onPlayerChange(nowPlayer.getAudioSessionId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reapplies each stored slider value as gain, e.g. 70 becomes 0.7, and rebinds rows.
     */
    public void volumeOn() {
        soundOn = true;
        float volume = 0;
        try {
            for (int i = 0; i < playerMap.size(); i++) {
                volume = volumeMap.get(i) / 100.f;
                playerMap.get(i).setVolume(volume, volume);
            }
            notifyDataSetChanged();

            if (onPlayerChangeListener != null && nowPlayer != null) {
                onPlayerChangeListener.onPlayerChange(nowPlayer.getAudioSessionId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the names of all items with nonzero stored volume using "$", e.g. "Rain$Wind"; only
     * filled when both maps cover every item.
     */
    private String getNowSoundStr() {
        StringBuffer sb = null;
        if (datas != null) {
            int sizeMap = volumeMap.size();
            int sizeData = datas.size();

            if (sizeData == sizeMap) {
                sb = new StringBuffer();
                for (int i = 0; i < sizeMap; i++) {
                    if (volumeMap.get(i) != 0) {
                        if (sb.toString().length() <= 0) {
                            sb.append(datas.get(i).name);
                        } else {
                            sb.append("$" + datas.get(i).name);
                        }
                    }
                }
            }
        }
        return sb.toString();
    }
}
