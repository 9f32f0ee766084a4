/*
 * Builds an IRecyclerView in a bare Activity with a fixed-row adapter and idles the main looper,
 * so the list and its load-more footer are laid out before each test. The footer's status decides
 * which of its three views is visible and whether canLoadMore allows a load. A tap on the footer
 * goes to the retry listener, or to the click listener once one is set. Scrolling to the last row
 * calls OnLoadMoreListener while auto load-more is on and the IShowClickLoadMoreListener when it
 * is off.
 */
package play.young.radio.ui.irecyclerview;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.ui.irecyclerview.footer.LoadMoreFooterView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paging lists: the footer gates and shows each load, a tap retries, the end of the list asks for more. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private IRecyclerView listWithRows(int rows) {
        IRecyclerView list = new IRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setIAdapter(new Rows(rows));
        activity.setContentView(list);
        // Idling runs the pending layout, so the footer is inflated before the tests read it.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * Passing 0 matches none of the three ids, so all three views must be GONE.
     */
    private static void assertShown(LoadMoreFooterView footer, int shownId) {
        for (int id : new int[]{R.id.irv_loading_view, R.id.irv_the_end_view, R.id.irv_click_load_more_view}) {
            assertEquals(id == shownId ? View.VISIBLE : View.GONE, footer.findViewById(id).getVisibility());
        }
    }

    @Test
    public void eachStatusShowsItsViewAndOnlyIdleOrTapStatesMayLoad() {
        // A new footer hides all three views yet still allows loading.
        LoadMoreFooterView footer = (LoadMoreFooterView) listWithRows(3).getLoadMoreFooterView();
        assertShown(footer, 0);
        assertTrue(footer.canLoadMore());

        footer.setStatus(LoadMoreFooterView.Status.LOADING);
        assertShown(footer, R.id.irv_loading_view);
        assertFalse(footer.canLoadMore());

        footer.setStatus(LoadMoreFooterView.Status.THE_END);
        assertShown(footer, R.id.irv_the_end_view);
        assertFalse(footer.canLoadMore());

        footer.setStatus(LoadMoreFooterView.Status.CLICK_LOAD_MORE);
        assertShown(footer, R.id.irv_click_load_more_view);
        assertTrue(footer.canLoadMore());

        footer.setStatus(LoadMoreFooterView.Status.GONE);
        assertShown(footer, 0);
    }

    @Test
    public void tapOnTheFooterRetriesUnlessAClickListenerTakesIt() {
        LoadMoreFooterView footer = (LoadMoreFooterView) listWithRows(3).getLoadMoreFooterView();
        final List<String> calls = new ArrayList<>();
        footer.setOnRetryListener(new LoadMoreFooterView.OnRetryListener() {
            @Override
            public void onRetry(LoadMoreFooterView view) {
                calls.add("retry");
            }
        });
        footer.setStatus(LoadMoreFooterView.Status.CLICK_LOAD_MORE);
        // With only a retry listener set, the tap calls onRetry.
        footer.findViewById(R.id.irv_click_load_more_view).performClick();
        assertEquals("[retry]", calls.toString());

        footer.setOnLoadMoreClickListener(new LoadMoreFooterView.OnLoadMoreClickListener() {
            @Override
            public void onLoadMoreClick(LoadMoreFooterView view) {
                calls.add("click");
            }
        });
        // The same tap now reaches the click listener instead of the retry listener, giving
        // "[retry, click]" and not a second "retry".
        footer.findViewById(R.id.irv_click_load_more_view).performClick();
        assertEquals("[retry, click]", calls.toString());
    }

    @Test
    public void scrollingToTheLastRowAsksForMoreOrOffersATap() {
        // 100 rows, each 100 high, make the list far taller than the window, so the middle is not
        // the end.
        IRecyclerView list = listWithRows(100);
        final List<String> calls = new ArrayList<>();
        list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        list.setLoadMoreListener(new IRecyclerView.IShowClickLoadMoreListener() {
            @Override
            public void showLoadMoreListener() {
                calls.add("offer");
            }
        });

        list.smoothScrollToPosition(50);
        // Running the looper for ten seconds lets the smooth scroll finish before the calls are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("not at the end yet", "[]", calls.toString());

        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("[more]", calls.toString());

        // With auto load-more off, reaching the end calls the offer listener, not onLoadMore.
        list.setAutoLoadMore(false);
        // Scrolling back to the top first, so the next scroll reaches the end again.
        list.smoothScrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("[more, offer]", calls.toString());
    }

    /**
     * A fixed number of rows, each a 100-high TextView, so row positions and the list's total
     * height are known.
     */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setHeight(100);
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
