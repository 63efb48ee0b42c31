/*
 * Each get() returns a new QrCodeFragmentSubcomponentBuilder bound to component.self, typed only
 * as Object.
 */
package app.injection;

public class QrCodeFragmentSubcomponentProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public QrCodeFragmentSubcomponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new QrCodeFragmentSubcomponentBuilder(component.self);
    }
}
