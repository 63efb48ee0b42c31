/*
 * Builds the home access view directly in a bare activity, taps its shop button and checks the
 * intent that the tap starts.
 */
package app.home.access;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.miroro.inhome.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home access without a device shops through the merged click host (kind 7): the grocery page opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeAccessShopTest {

  @Test
  public void shopButtonOpensTheGroceryPage() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    activity.setTheme(R.style.Theme_LivingDesign_BottomSheet);
    HomeAccessView view = new HomeAccessView(activity, null);

    view.findViewById(R.id.btn_shop_walmart).performClick();

    // Robolectric records started intents instead of launching them. This takes the one the tap
    // started and checks that it is a VIEW of the grocery page.
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals("https://store.example/grocery/", started.getDataString());
  }
}
