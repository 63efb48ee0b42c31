package app.injection;

public class UpgradeCarouselFragmentSubcomponentBuilderProvider implements rm.a_2<Object> {

    public final AppComponent component;

    public UpgradeCarouselFragmentSubcomponentBuilderProvider(AppComponent component) {
        this.component = component;
    }

    /**
     * Each call creates a new builder from component.self, passing null second.
     */
    @Override
    public Object get() {
        return new UpgradeCarouselFragmentSubcomponentBuilder(component.self, null);
    }
}
