package play.young.radio.ui.fragment;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import play.young.radio.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The sounds page asks for a banner; when the network reports no ad, its ad space hides. */
@RunWith(RobolectricTestRunner.class)
public class NoiseFragmentAdTest {

    @Test
    public void bannerSpaceHidesWhenTheAdFails() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoiseFragment fragment = new NoiseFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View adSpace = fragment.getView().findViewById(R.id.banner_container);

        // Shown while the banner loads.
        assertEquals(View.VISIBLE, adSpace.getVisibility());

        // The network answers on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, adSpace.getVisibility());
    }
}
