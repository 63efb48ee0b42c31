/*
 * A factory that builds one lock fragment injector per create call, each bound to the AppComponent
 * this builder holds.
 */
package app.injection;

import com.miroro.inhome.lock.LockFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class LockFragmentSubcomponentBuilder implements AndroidInjector.Factory<LockFragment> {

    public final AppComponent component;

    public LockFragmentSubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<LockFragment> create(LockFragment instance) {
        // A null fragment throws NullPointerException before any injector is built.
        return new LockFragmentInjector(this.component, (LockFragment) Objects.requireNonNull(instance));
    }
}
