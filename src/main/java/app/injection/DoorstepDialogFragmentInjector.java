/*
 * Gives the doorstep dialog fragment its analytics tracker from the AppComponent held since
 * construction; no view-model factory is set on it.
 */
package app.injection;

import com.miroro.inhome.delivery.DoorstepDialogFragment;

import dagger.android.AndroidInjector;

public final class DoorstepDialogFragmentInjector implements AndroidInjector<DoorstepDialogFragment>
{
    public final AppComponent component;

    public DoorstepDialogFragmentInjector(AppComponent component, DoorstepDialogFragment fragment)
    {
        this.component = component;
    }

    @Override
    public void inject(DoorstepDialogFragment instance)
    {
        // The tracker is read through the component's provider on every inject call.
        instance.analyticsTracker = component.analyticsTracker.get();
    }
}
