package play.young.radio.newplayer.playlist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ordered items the background player plays and the index of the current one. It travels in
 * intents, so it is Serializable. Shuffling keeps the original order aside, so unshuffle can bring
 * it back with the current item still current.
 */
public abstract class PlayQueue implements Serializable {

    private List<PlayQueueItem> streams;
    private List<PlayQueueItem> backup;
    private int queueIndex;

    PlayQueue(int index, List<PlayQueueItem> startWith) {
        streams = new ArrayList<>(startWith);
        queueIndex = streams.isEmpty() ? 0 : Math.max(0, Math.min(index, streams.size() - 1));
    }

    /** True when no more items can be fetched for this queue. */
    public abstract boolean isComplete();

    public int size() {
        return streams.size();
    }

    public int getIndex() {
        return queueIndex;
    }

    /**
     * Moves to index, wrapping around both ends: with 3 items, 3 gives 0 and -1 gives 2.
     */
    public synchronized void setIndex(int index) {
        if (streams.isEmpty()) {
            return;
        }
        queueIndex = ((index % streams.size()) + streams.size()) % streams.size();
    }

    public void offsetIndex(int offset) {
        setIndex(queueIndex + offset);
    }

    public PlayQueueItem getItem() {
        return getItem(queueIndex);
    }

    public PlayQueueItem getItem(int index) {
        return index < 0 || index >= streams.size() ? null : streams.get(index);
    }

    public List<PlayQueueItem> getStreams() {
        return Collections.unmodifiableList(streams);
    }

    /**
     * Inserts items at index (clamped to the queue); the current item stays current.
     */
    public synchronized void insert(int index, List<PlayQueueItem> items) {
        int at = Math.max(0, Math.min(index, streams.size()));
        streams.addAll(at, items);
        if (backup != null) {
            backup.addAll(items);
        }
        if (at <= queueIndex && streams.size() > items.size()) {
            queueIndex += items.size();
        }
    }

    public void append(List<PlayQueueItem> items) {
        insert(streams.size(), items);
    }

    public boolean isShuffled() {
        return backup != null;
    }

    /**
     * Shuffles the items and moves the current one to the front, so playback goes on with it.
     */
    public synchronized void shuffle() {
        if (backup == null) {
            backup = new ArrayList<>(streams);
        }
        PlayQueueItem current = getItem();
        Collections.shuffle(streams);
        int newIndex = streams.indexOf(current);
        if (newIndex != -1) {
            streams.add(0, streams.remove(newIndex));
        }
        queueIndex = 0;
    }

    /**
     * Restores the order from before the shuffle; the current item stays current.
     */
    public synchronized void unshuffle() {
        if (backup == null) {
            return;
        }
        PlayQueueItem current = getItem();
        streams = backup;
        backup = null;
        queueIndex = Math.max(0, streams.indexOf(current));
    }
}
