/*
 * Each get() builds a new ChatbotActivitySubcomponentBuilder from the component's self field and a
 * null second argument.
 */
package app.injection;

public class FeatureSixProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public FeatureSixProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ChatbotActivitySubcomponentBuilder(component.self, null);
    }
}
