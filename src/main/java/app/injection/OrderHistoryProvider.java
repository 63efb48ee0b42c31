/*
 * Each get() returns a new PastDeliveryFetcherSubcomponentBuilder constructed from the component's
 * self field only.
 */
package app.injection;

public class OrderHistoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public OrderHistoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new PastDeliveryFetcherSubcomponentBuilder(component.self);
    }
}
