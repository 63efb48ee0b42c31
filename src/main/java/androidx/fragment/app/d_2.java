package androidx.fragment.app;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

// In androidx.fragment.app (it was androidx.activity's), where FragmentActivity's package-private
// members that its saved-state lambda uses are reached.
public final class d_2
implements SavedStateRegistry.SavedStateProvider {
    public final Object target;
    public final int caseId;

    public d_2(ComponentActivity componentActivity, int caseId) {
        this.caseId = caseId;
        this.target = componentActivity;
    }

    @Override
    public final Bundle saveState() {
        // caseId 0 saves the activity's result registry; every other value casts target to
        // FragmentActivity instead.
        if (this.caseId != 0) {
            FragmentActivity activity = (FragmentActivity)this.target;
            activity.markFragmentsCreated();
            activity.mFragmentLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            return new Bundle();
        }
        Bundle outState = new Bundle();
        ((ComponentActivity)this.target).getActivityResultRegistry().onSaveInstanceState(outState);
        return outState;
    }
}
