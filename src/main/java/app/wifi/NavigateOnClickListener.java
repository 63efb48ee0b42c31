/*
 * Shared, stateless click listener that records the click through the Heap analytics capture hook
 * and then pops the back stack of the NavController found from the clicked view.
 */
package app.wifi;

import android.view.View;

import androidx.navigation.Navigation;

import com.heapanalytics.android.internal.HeapInternal;
import com.miroro.inhome.settings.bridge.EnterPasswordFragment;

public final class NavigateOnClickListener implements View.OnClickListener {

    public static final NavigateOnClickListener instance = new NavigateOnClickListener();

    @Override
    public final void onClick(View view) {

        final int tag = EnterPasswordFragment.UNSET_VALUE;

        HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
        Navigation.findNavController(view).popBackStack();
    }
}
