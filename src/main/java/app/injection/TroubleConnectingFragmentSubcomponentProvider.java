/*
 * Each get() returns a new TroubleConnectingFragmentSubcomponentFactory built from component.self
 * and null, typed only as Object.
 */
package app.injection;

public class TroubleConnectingFragmentSubcomponentProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public TroubleConnectingFragmentSubcomponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new TroubleConnectingFragmentSubcomponentFactory(component.self, null);
    }
}
