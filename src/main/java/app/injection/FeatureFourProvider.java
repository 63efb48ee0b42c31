/*
 * Each get() returns a new AppUpdatesMessageFragmentSubcomponentBuilder, built from the
 * component's self field alone.
 */
package app.injection;

public class FeatureFourProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public FeatureFourProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppUpdatesMessageFragmentSubcomponentBuilder(component.self);
    }
}
