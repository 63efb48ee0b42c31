/*
 * Each get() returns a new OrderHistoryFragmentSubcomponentFactory built from component.self and
 * null, exposed only as Object through Provider<Object>.
 */
package app.injection;

public class OrderHistoryFragmentSubcomponentProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public OrderHistoryFragmentSubcomponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new OrderHistoryFragmentSubcomponentFactory(component.self, null);
    }
}
