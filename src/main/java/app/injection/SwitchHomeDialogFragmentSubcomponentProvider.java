/*
 * Each get() returns a new SwitchHomeDialogFragmentSubcomponentFactory built from component.self
 * and null, typed only as Object.
 */
package app.injection;

public class SwitchHomeDialogFragmentSubcomponentProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public SwitchHomeDialogFragmentSubcomponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new SwitchHomeDialogFragmentSubcomponentFactory(component.self, null);
    }
}
