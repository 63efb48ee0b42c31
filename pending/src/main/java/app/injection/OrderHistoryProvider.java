package app.injection;

public class OrderHistoryProvider implements rm.a_2<Object> {
    public final AppComponent component;

    public OrderHistoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call returns a new PastDeliveryFetcherSubcomponentBuilder from component.self.
        return new PastDeliveryFetcherSubcomponentBuilder(component.self, null);
    }
}
