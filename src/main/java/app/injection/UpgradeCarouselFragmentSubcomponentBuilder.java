/*
 * A factory that builds one upgrade carousel fragment injector per create call, each sharing the
 * AppComponent this builder was given.
 */
package app.injection;

import com.miroro.inhome.level.upgrade.UpgradeCarouselFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class UpgradeCarouselFragmentSubcomponentBuilder
        implements AndroidInjector.Factory<UpgradeCarouselFragment>
{
    public final AppComponent component;

    public UpgradeCarouselFragmentSubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<UpgradeCarouselFragment> create(UpgradeCarouselFragment instance){
        // A null fragment throws NullPointerException before the injector exists.
        return new UpgradeCarouselFragmentInjector(this.component, (UpgradeCarouselFragment)Objects.requireNonNull(instance));
    }

}
