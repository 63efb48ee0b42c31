/*
 * Each get() returns a new HomeActivitySubcomponentBuilder built from component.self and null,
 * typed only as Object.
 */
package app.injection;

public class HomeActivitySubcomponentProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public HomeActivitySubcomponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new HomeActivitySubcomponentBuilder(component.self, null);
    }
}
