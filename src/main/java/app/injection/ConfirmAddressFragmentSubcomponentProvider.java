/*
 * Each get() returns a new ConfirmAddressFragmentSubcomponentBuilder bound to component.self,
 * typed only as Object through Provider<Object>.
 */
package app.injection;

public class ConfirmAddressFragmentSubcomponentProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public ConfirmAddressFragmentSubcomponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ConfirmAddressFragmentSubcomponentBuilder(component.self);
    }
}
