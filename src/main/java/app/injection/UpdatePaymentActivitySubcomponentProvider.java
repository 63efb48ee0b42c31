/*
 * Each get() returns a new UpdatePaymentActivitySubcomponentBuilder bound to component.self,
 * exposed only as Object through Provider<Object>.
 */
package app.injection;

public class UpdatePaymentActivitySubcomponentProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public UpdatePaymentActivitySubcomponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new UpdatePaymentActivitySubcomponentBuilder(component.self);
    }
}
