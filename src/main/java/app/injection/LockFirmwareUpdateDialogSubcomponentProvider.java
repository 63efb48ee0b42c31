/*
 * Each get() returns a new LockFirmwareUpdateDialogSubcomponentBuilder bound to component.self,
 * exposed only as Object through Provider<Object>.
 */
package app.injection;

public class LockFirmwareUpdateDialogSubcomponentProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public LockFirmwareUpdateDialogSubcomponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new LockFirmwareUpdateDialogSubcomponentBuilder(component.self);
    }
}
