/*
 * Each get() returns a new LockFragmentSubcomponentBuilder bound to component.self, typed only as
 * Object.
 */
package app.injection;

public class LockFragmentSubcomponentProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public LockFragmentSubcomponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new LockFragmentSubcomponentBuilder(component.self);
    }
}
