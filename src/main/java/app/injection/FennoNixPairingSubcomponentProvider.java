package app.injection;

/**
 * Each get() builds a new FennoNixPairingSubcomponentBuilder bound to component.self.
 */
public class FennoNixPairingSubcomponentProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public FennoNixPairingSubcomponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new FennoNixPairingSubcomponentBuilder(component.self, null);
    }
}
