/*
 * Each get() returns a new DeliveryDetailsActivitySubcomponentFactory built from component.self
 * and null, exposed only as Object through Provider<Object>.
 */
package app.injection;

public class DeliveryDetailsActivitySubcomponentProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public DeliveryDetailsActivitySubcomponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new DeliveryDetailsActivitySubcomponentFactory(component.self, null);
    }
}
