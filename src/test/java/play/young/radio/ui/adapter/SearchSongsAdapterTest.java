/*
 * Builds a RecyclerView with a SearchSongsAdapter over three beans (a song, an ad and a song)
 * inside a bare activity, lets the main looper lay it out, and checks each child's views. The item
 * type on each bean picks the row layout: type 0 rows have tv_name and no mediaViewPlaceholder,
 * type 1 rows the reverse.
 */
package play.young.radio.ui.adapter;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.TabSongBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Song results mixed with ad rows: each row is shown in the layout added for its item type. */
@RunWith(RobolectricTestRunner.class)
public class SearchSongsAdapterTest {

    /**
     * Only the item type and name are set; the ad row gets a null name, as its layout has no name
     * field.
     */
    private static TabSongBean.DataBean.SongBean row(int type, String name) {
        TabSongBean.DataBean.SongBean bean = new TabSongBean.DataBean.SongBean();
        bean.setItemType(type);
        bean.setName(name);
        return bean;
    }

    @Test
    public void songRowsAndAdRowsTakeTheLayoutOfTheirType() {
        // setup() takes the activity through create, start and resume, so content set on it is
        // attached and laid out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<TabSongBean.DataBean.SongBean> rows = new ArrayList<>();
        rows.add(row(0, "Love Story"));
        rows.add(row(1, null));
        rows.add(row(0, "Yesterday"));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new SearchSongsAdapter(activity, rows, "story"));
        activity.setContentView(list);
        // Idling the main looper runs the pending layout pass; without it the list would have no
        // children to check.
        shadowOf(Looper.getMainLooper()).idle();

        // All three rows are expected as children, so they must all fit without scrolling.
        assertEquals(3, list.getChildCount());
        View song = list.getChildAt(0);
        View ad = list.getChildAt(1);
        assertEquals("Love Story", ((TextView) song.findViewById(R.id.tv_name)).getText().toString());
        assertNull(song.findViewById(R.id.mediaViewPlaceholder));
        assertNotNull(ad.findViewById(R.id.mediaViewPlaceholder));
        assertNull(ad.findViewById(R.id.tv_name));
        assertEquals("Yesterday", ((TextView) list.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
    }
}
