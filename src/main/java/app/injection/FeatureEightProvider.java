/*
 * Each get() builds a new CameraViewSubcomponentBuilder from the component's self field and a null
 * second argument.
 */
package app.injection;

public class FeatureEightProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public FeatureEightProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new CameraViewSubcomponentBuilder(component.self, null);
    }
}
