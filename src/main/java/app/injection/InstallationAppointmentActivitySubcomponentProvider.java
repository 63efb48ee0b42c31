/*
 * Each get() returns a new InstallationAppointmentActivitySubcomponentFactory built from
 * component.self and null, exposed only as Object through Provider<Object>.
 */
package app.injection;

public class InstallationAppointmentActivitySubcomponentProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public InstallationAppointmentActivitySubcomponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new InstallationAppointmentActivitySubcomponentFactory(component.self, null);
    }
}
