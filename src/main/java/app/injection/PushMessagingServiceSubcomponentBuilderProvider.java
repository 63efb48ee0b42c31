/*
 * Provider whose get builds a new PushMessagingServiceSubcomponentBuilder on every call, passing
 * only component.self.
 */
package app.injection;

public class PushMessagingServiceSubcomponentBuilderProvider implements javax.inject.Provider<Object> {

    public final AppComponent component;

    public PushMessagingServiceSubcomponentBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new PushMessagingServiceSubcomponentBuilder(component.self);
    }
}
