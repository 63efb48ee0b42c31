/*
 * Fills the lock fragment's dependencies from the AppComponent held since construction each time
 * inject runs; three come from component providers and one is built inline.
 */
package app.injection;

import com.miroro.inhome.core.models.customTabs.CustomTabManager;
import com.miroro.inhome.lock.LockFragment;

import dagger.android.AndroidInjector;

/**
 * Injects four fields; tabManager is constructed here, and configStore is the service-config store.
 */
public final class LockFragmentInjector implements AndroidInjector<LockFragment> {
    public final AppComponent component;

    public LockFragmentInjector(AppComponent component, LockFragment fragment) {
        this.component = component;
    }

    @Override
    public void inject(LockFragment instance) {
        instance.viewModelFactory = component.viewModelFactory.get();
        // Built with new on every inject call, so each lock fragment gets its own tab manager
        // rather than one taken from the component.
        instance.tabManager = new CustomTabManager();
        instance.configStore = component.serviceConfigStore.get();
        // The tracker is read from its provider after the other three fields are set.
        instance.analyticsTracker = component.analyticsTracker.get();
    }
}
