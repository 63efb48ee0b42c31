/*
 * Each get() call builds a new DeviceSetupFragmentSubcomponentFactory from the component's self
 * field, passing null as its second argument.
 */
package app.injection;

public class AppointmentProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public AppointmentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new DeviceSetupFragmentSubcomponentFactory(component.self, null);
    }
}
