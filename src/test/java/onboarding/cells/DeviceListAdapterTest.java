/*
 * Feeds one Homebase device to the adapter along with a pick callback and a collapse callback. It
 * asks for the group view collapsed, expanded and collapsed again, clicking the device's child row
 * in between. The adapter has to carry the last expanded state across getGroupView calls, so that
 * only the change from expanded to collapsed counts.
 */
package onboarding.cells;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import androidx.test.core.app.ApplicationProvider;
import com.miroro.inhome.data.models.DeviceList;
import com.miroro.inhome.data.models.Lock;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Link a device's list of the devices a customer has: only collapsing it opens the installation
 * scheduling, not its first, collapsed drawing; a device picked reports its name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceListAdapterTest {
  @Test
  public void onlyACollapseSchedulesAnInstallation() {
    Context context = ApplicationProvider.getApplicationContext();
    int[] collapses = {0};
    String[] picked = {null};
    DeviceListAdapter adapter = new DeviceListAdapter(context, context.getResources(),
        List.of(new DeviceList.Device("homebase", Lock.Category.Homebase.INSTANCE, "Homebase", null)),
        name -> { picked[0] = name; return kotlin.Unit.INSTANCE; },
        () -> { collapses[0]++; return kotlin.Unit.INSTANCE; });
    FrameLayout parent = new FrameLayout(context);

    adapter.getGroupView(0, false, null, parent);
    assertEquals(0, collapses[0]);
    adapter.getGroupView(0, true, null, parent);
    // The child row holds the device's button under its name as a view tag; clicking it reports
    // that name to the pick callback.
    adapter.getChildView(0, 0, true, null, parent).findViewWithTag("Homebase").performClick();
    assertEquals("Homebase", picked[0]);
    adapter.getGroupView(0, false, null, parent);
    // Only this second collapsed drawing follows an expanded one, so the collapse callback has run
    // exactly once.
    assertEquals(1, collapses[0]);
  }
}
