package app.injection;

/**
 * Every get() returns a new DeliveryDetailsActivitySubcomponentFactory over component.self, not a
 * Builder.
 */
public class DeliveryDetailsActivitySubcomponentProvider implements rm.a_2<Object> {
    public final AppComponent component;

    public DeliveryDetailsActivitySubcomponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new DeliveryDetailsActivitySubcomponentFactory(component.self);
    }
}
