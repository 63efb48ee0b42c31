/*
 * Sets the device setup fragment's view-model factory, read from the AppComponent held since
 * construction, each time inject runs.
 */
package app.injection;

import com.miroro.inhome.onboarding.deliveryQuestion.DeviceSetupFragment;

import dagger.android.AndroidInjector;

public final class DeviceSetupFragmentInjector implements AndroidInjector<DeviceSetupFragment>
{
    public final AppComponent component;

    public DeviceSetupFragmentInjector(AppComponent component, DeviceSetupFragment fragment)
    {
        this.component = component;
    }

    @Override
    public void inject(DeviceSetupFragment instance)
    {
        // This is the only field the injector sets on the fragment.
        instance.viewModelFactory = component.viewModelFactory.get();
    }
}
