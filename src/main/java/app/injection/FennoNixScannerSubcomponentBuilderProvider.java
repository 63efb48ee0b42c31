/*
 * Provider whose get builds a new FennoNixScannerSubcomponentBuilder on every call, passing
 * component.self and null.
 */
package app.injection;

public class FennoNixScannerSubcomponentBuilderProvider implements javax.inject.Provider<Object> {

    public final AppComponent component;

    public FennoNixScannerSubcomponentBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new FennoNixScannerSubcomponentBuilder(component.self, null);
    }
}
