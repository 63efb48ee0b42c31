/*
 * Each get() returns a new DeliverySwitchDialogFragmentSubcomponentFactory built over the
 * component's self field, with null as its second argument.
 */
package app.injection;

public class DeliverySwitchProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public DeliverySwitchProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new DeliverySwitchDialogFragmentSubcomponentFactory(component.self, null);
    }
}
