/*
 * Supplies UpgradeCarouselFragmentSubcomponentBuilder instances to whatever holds this provider,
 * giving the builder constructor only the component's self reference.
 */
package app.injection;

public class UpgradeCarouselFragmentSubcomponentBuilderProvider implements javax.inject.Provider<Object> {

    public final AppComponent component;

    public UpgradeCarouselFragmentSubcomponentBuilderProvider(AppComponent component) {
        this.component = component;
    }

    /**
     * Each call creates a new builder from component.self.
     */
    @Override
    public Object get() {
        return new UpgradeCarouselFragmentSubcomponentBuilder(component.self);
    }
}
