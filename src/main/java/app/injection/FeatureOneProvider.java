/*
 * Each get() returns a new FulfillmentsFragmentSubcomponentBuilder constructed from the
 * component's self field only.
 */
package app.injection;

public class FeatureOneProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public FeatureOneProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new FulfillmentsFragmentSubcomponentBuilder(component.self);
    }
}
