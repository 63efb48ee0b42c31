/*
 * Each get() returns a new HomeFragmentSubcomponentBuilder built from component.self and null,
 * typed only as Object.
 */
package app.injection;

public class HomeFragmentSubcomponentProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public HomeFragmentSubcomponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new HomeFragmentSubcomponentBuilder(component.self, null);
    }
}
