/*
 * Each get() creates a new VideoPlayerActivitySubcomponentBuilder from the component's self field,
 * passing null as its second argument.
 */
package app.injection;

public class FeatureTwoProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public FeatureTwoProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new VideoPlayerActivitySubcomponentBuilder(component.self, null);
    }
}
