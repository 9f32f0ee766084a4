/*
 * Checks PlayQueue's index arithmetic, shuffle, unshuffle and insert on an ExternalPlayQueue built
 * straight from StreamInfoItems, with no player or network. Each item's title is its one-letter
 * id, so the order can be read by joining titles.
 */
package play.young.radio.newplayer.playlist;

import org.junit.Test;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The background player's queue: moving, shuffling and inserting. */
public class PlayQueueTest {

    /**
     * name becomes the title that getTitle returns, and url is a watch address built from the id.
     * The first three constructor arguments are 0 and two empty strings; index picks the current
     * item.
     */
    private static PlayQueue queue(int index, String... ids) {
        List<InfoItem> items = new ArrayList<>();
        for (String id : ids) {
            StreamInfoItem item = new StreamInfoItem();
            item.name = id;
            item.url = "https://www.youtube.com/watch?v=" + id;
            items.add(item);
        }
        return new ExternalPlayQueue(0, "", "", items, index);
    }

    @Test
    public void nextAndPreviousWrapAroundBothEnds() {
        // Starting at index 2 of 3, +1 wraps to 0 ("a") and -1 wraps back to 2 ("c").
        PlayQueue q = queue(2, "a", "b", "c");
        q.offsetIndex(1);
        assertEquals("a", q.getItem().getTitle());
        q.offsetIndex(-1);
        assertEquals("c", q.getItem().getTitle());
        // A play list with no position yet (-1) starts at its first item.
        assertEquals(0, queue(-1, "a", "b").getIndex());
    }

    @Test
    public void shuffleKeepsTheCurrentItemAndUnshuffleRestoresTheOrder() {
        PlayQueue q = queue(3, "a", "b", "c", "d", "e", "f");
        PlayQueueItem current = q.getItem();
        // Shuffling moves the current item, "d", to index 0 while keeping the same object.
        q.shuffle();
        assertTrue(q.isShuffled());
        assertSame(current, q.getItem());
        assertEquals(0, q.getIndex());
        assertEquals(6, q.size());
        // "g" is appended while the queue is shuffled, yet unshuffle still gives a to g in order
        // with the same current item.
        q.append(queue(0, "g").getStreams());
        q.unshuffle();
        assertFalse(q.isShuffled());
        StringBuilder order = new StringBuilder();
        for (PlayQueueItem item : q.getStreams()) {
            order.append(item.getTitle());
        }
        assertEquals("abcdefg", order.toString());
        assertSame(current, q.getItem());
    }

    @Test
    public void insertingAsNextKeepsTheCurrentItem() {
        PlayQueue q = queue(1, "a", "b", "c");
        // Inserting at index + 1 leaves "b" current at 1 with "x" at 2. Inserting at 0 then shifts
        // "b" to index 2, and it stays current, with five items in all.
        q.insert(q.getIndex() + 1, queue(0, "x").getStreams());
        assertEquals("b", q.getItem().getTitle());
        assertEquals("x", q.getItem(2).getTitle());
        q.insert(0, queue(0, "y").getStreams());
        assertEquals("b", q.getItem().getTitle());
        assertEquals(5, q.size());
    }
}
