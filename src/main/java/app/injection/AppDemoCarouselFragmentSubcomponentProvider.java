/*
 * Each get() returns a new factory for demo carousel fragment injectors, bound to component.self
 * and typed only as Object for the Provider<Object> contract.
 */
package app.injection;

public class AppDemoCarouselFragmentSubcomponentProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public AppDemoCarouselFragmentSubcomponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppDemoCarouselFragmentSubcomponentBuilder(component.self);
    }
}
