/*
 * Shows the things-to-do sheet for a delivery with a given lock category, then checks its header,
 * its step count and that the first step's image has a drawable.
 */
package app.instructions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.miroro.inhome.R;
import com.miroro.inhome.data.models.FulfillmentType;
import com.miroro.inhome.data.models.Lock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The things-to-do sheet, as a Current-tab card's Instructions button opens it
 * (its delivery's type and lock category), shows that pair's steps with their icons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThingsToDoBottomSheetTest {
  @Test
  public void groceryBoxDeliveryShowsTheBoxSteps() {
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    host.setTheme(R.style.Theme_LivingDesign_BottomSheet);
    ThingsToDoBottomSheet sheet = new ThingsToDoBottomSheet();
    Bundle args = new Bundle();
    // The sheet reads the fulfillment kind from "type" and the lock category from "lock". This
    // pair picks the grocery-box header and three steps.
    args.putParcelable("type", FulfillmentType.Delivery.INSTANCE);
    args.putParcelable("lock", Lock.Category.FennoNix.INSTANCE);
    sheet.setArguments(args);
    sheet.show(host.getSupportFragmentManager(), "things_to_do");
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(host.getString(R.string.what_to_expect_during_delivery_grocery_box),
        sheet.getBinding().header.getText().toString());
    RecyclerView carousel = sheet.getBinding().carousel;
    assertEquals(3, carousel.getAdapter().getItemCount());
    // RecyclerView creates and binds item views only during layout, so it is measured by hand (a 0
    // spec is UNSPECIFIED) and laid out in a 1000 by 1000 box. Otherwise getChildAt(0) would have
    // no child to inspect.
    carousel.measure(0, 0);
    carousel.layout(0, 0, 1000, 1000);
    assertNotNull(((ImageView) carousel.getChildAt(0).findViewById(R.id.carouselImage)).getDrawable());
  }
}
