/*
 * Each get() returns a new HomebaseAuthFragmentSubcomponentFactory built from component.self and
 * null, typed only as Object.
 */
package app.injection;

public class HomebaseAuthFragmentSubcomponentProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public HomebaseAuthFragmentSubcomponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new HomebaseAuthFragmentSubcomponentFactory(component.self, null);
    }
}
