/*
 * Injects the level upgrade activity through the fields it inherits from BaseActivity: a
 * view-model factory and the component's dispatching injector for its fragments.
 */
package app.injection;

import com.miroro.inhome.core.models.common.BaseActivity;
import com.miroro.inhome.level.upgrade.LevelUpgradeActivity;

import dagger.android.AndroidInjector;

public final class LevelUpgradeActivityInjector implements AndroidInjector<LevelUpgradeActivity>
{
    public final AppComponent component;

    public LevelUpgradeActivityInjector(AppComponent component, LevelUpgradeActivity activity)
    {
        this.component = component;
    }

    @Override
    public void inject(LevelUpgradeActivity instance)
    {
        // Viewing the instance as BaseActivity makes both assignments target the fields declared
        // there.
        BaseActivity activity = instance;
        activity.viewModelFactory = component.viewModelFactory.get();
        // Dagger's dispatching injector routes each fragment to the injector factory registered
        // for its class.
        activity.fragmentInjector = component.dispatchingAndroidInjector();
    }
}
