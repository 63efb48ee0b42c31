package us.zoom.contactscenter.photopicker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.contactscenter.R;

/** The picker's pages show the picked photos in a strip: a tap on one turns to its page, and
 * unpicking the last one hides the strip. The pages open on the photo asked for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickedStripTest {
    @Test
    public void theStripTurnsToThePickedPhoto() {
        Application app = ApplicationProvider.getApplicationContext();
        String first = app.getCacheDir() + "/first.jpg";
        String second = app.getCacheDir() + "/second.jpg";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoPagerFragment pager = PhotoPagerFragment.newInstance(List.of(first, second), 0, List.of(second),
                null, false, PhotoPicker.DEFAULT_MAX_COUNT, 20L * 1024 * 1024, false, true, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pager).commitNow();

        RecyclerView strip = activity.findViewById(R.id.rvSelected);
        assertEquals(View.VISIBLE, strip.getVisibility());
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 200);
        assertEquals(1, strip.getChildCount());
        strip.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());

        activity.findViewById(R.id.chkSelect).performClick();
        assertEquals(View.GONE, strip.getVisibility());

        // Opened on the second photo, as a tap on it in the list opens it.
        PhotoPagerFragment onSecond = PhotoPagerFragment.newInstance(List.of(first, second), 1, List.of(second),
                null, false, PhotoPicker.DEFAULT_MAX_COUNT, 20L * 1024 * 1024, false, true, null);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, onSecond).commitNow();
        assertEquals(1, ((ViewPager) onSecond.requireView().findViewById(R.id.viewPager)).getCurrentItem());
    }
}
