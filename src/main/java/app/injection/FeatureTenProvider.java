/*
 * Each get() returns a new DeviceInfoSubcomponentFactory over the component's self field, with
 * null as the second argument.
 */
package app.injection;

public class FeatureTenProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public FeatureTenProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new DeviceInfoSubcomponentFactory(component.self, null);
    }
}
