/*
 * Injects the payment update activity with a view-model factory, the component's dispatching
 * injector for its fragments and an analytics tracker, all from the shared AppComponent.
 */
package app.injection;

import com.miroro.inhome.membership.UpdatePaymentActivity;

import dagger.android.AndroidInjector;

public final class UpdatePaymentActivityInjector implements AndroidInjector<UpdatePaymentActivity> {

    public final AppComponent component;

    public UpdatePaymentActivityInjector(AppComponent component, UpdatePaymentActivity activity) {
        this.component = component;
    }

    @Override
    public void inject(UpdatePaymentActivity instance)
    {
        instance.viewModelFactory = component.viewModelFactory.get();
        // Dagger's dispatching injector picks each fragment's injector factory by the fragment's
        // class.
        instance.fragmentInjector = component.dispatchingAndroidInjector();
        instance.analyticsTracker = component.analyticsTracker.get();
    }
}
