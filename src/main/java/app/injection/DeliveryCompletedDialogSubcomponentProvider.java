/*
 * Each get() returns a new DeliveryCompletedDialogSubcomponentBuilder built from component.self
 * and null, exposed only as Object through Provider<Object>.
 */
package app.injection;

public class DeliveryCompletedDialogSubcomponentProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public DeliveryCompletedDialogSubcomponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new DeliveryCompletedDialogSubcomponentBuilder(component.self, null);
    }
}
