/*
 * Each get() returns a new UpComingFulfillmentsFragmentSubcomponentBuilder built from the
 * component's self field alone.
 */
package app.injection;

public class WelcomeProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public WelcomeProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new UpComingFulfillmentsFragmentSubcomponentBuilder(component.self);
    }
}
