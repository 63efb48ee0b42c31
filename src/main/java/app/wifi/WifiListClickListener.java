/*
 * Click listener whose behavior depends on the type code given at construction. NAVIGATE_CLICK (0)
 * captures the click for Heap analytics and pops the back stack of the view's NavController.
 * COMPOSE_CLICK (1), and any other code, does nothing.
 */
package app.wifi;

import android.view.View;

import androidx.navigation.Navigation;

import com.heapanalytics.android.internal.HeapInternal;
import com.miroro.inhome.settings.bridge.WifiListFragment;

public final class WifiListClickListener implements View.OnClickListener {

    public static final WifiListClickListener NAVIGATE_CLICK = new WifiListClickListener(0);
    public static final WifiListClickListener COMPOSE_CLICK = new WifiListClickListener(1);

    public final int type;

    public WifiListClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                final int tag = WifiListFragment.UNSET_VALUE;

                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                // findNavController looks up the controller through the view hierarchy and throws
                // IllegalStateException if no controller is attached.
                Navigation.findNavController(view).popBackStack();
                break;

            default:
                // R8's static ComposeView.e(view): the contact centre's composer's edit-message
                // cancel and done buttons take an empty click lambda ({ }).
                break;
        }
    }
}
