/*
 * Each get() returns a new HomeAccessActivitySubcomponentBuilder built from component.self and
 * null, typed only as Object.
 */
package app.injection;

public class HomeAccessActivitySubcomponentProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public HomeAccessActivitySubcomponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new HomeAccessActivitySubcomponentBuilder(component.self, null);
    }
}
