/*
 * Fills the demo carousel fragment's view-model factory from the AppComponent this injector was
 * built with, each time Dagger's Android injection runs for it.
 */
package app.injection;

import com.miroro.inhome.onboarding.demo.AppDemoCarouselFragment;

import dagger.android.AndroidInjector;

public final class AppDemoCarouselFragmentInjector implements AndroidInjector<AppDemoCarouselFragment>
{
    public final AppComponent component;

    public AppDemoCarouselFragmentInjector(AppComponent component, AppDemoCarouselFragment fragment)
    {
        this.component = component;
    }

    @Override
    public void inject(AppDemoCarouselFragment instance)
    {
        // The factory is read through the component's provider on every inject call.
        instance.viewModelFactory = component.viewModelFactory.get();
    }
}
