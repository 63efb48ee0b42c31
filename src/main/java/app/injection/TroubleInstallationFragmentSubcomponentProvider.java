/*
 * Each get() returns a new TroubleInstallationFragmentSubcomponentFactory built from
 * component.self and null, exposed only as Object through Provider<Object>.
 */
package app.injection;

public class TroubleInstallationFragmentSubcomponentProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public TroubleInstallationFragmentSubcomponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new TroubleInstallationFragmentSubcomponentFactory(component.self, null);
    }
}
