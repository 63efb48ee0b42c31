/*
 * Injects the level account pairing activity through its BaseActivity fields: a view-model factory
 * and the component's dispatching injector, which later injects the activity's fragments.
 */
package app.injection;

import com.miroro.inhome.core.models.common.BaseActivity;
import com.miroro.inhome.level.pairing.PairLevelAccountActivity;

import dagger.android.AndroidInjector;

public final class PairLevelAccountActivityInjector implements AndroidInjector<PairLevelAccountActivity>
{
    public final AppComponent component;

    public PairLevelAccountActivityInjector(AppComponent component, PairLevelAccountActivity activity)
    {
        this.component = component;
    }

    @Override
    public void inject(PairLevelAccountActivity instance)
    {
        // Viewing the instance as BaseActivity makes both assignments target the fields declared
        // there.
        BaseActivity activity = instance;
        activity.viewModelFactory = component.viewModelFactory.get();
        // Dagger's dispatching injector picks each fragment's injector factory by its class.
        activity.fragmentInjector = component.dispatchingAndroidInjector();
    }
}
