/*
 * Each get() creates a new OnBoardingCompletionSubcomponentBuilder from the component's self
 * field, with null as its second argument.
 */
package app.injection;

public class FeatureNineProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public FeatureNineProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new OnBoardingCompletionSubcomponentBuilder(component.self, null);
    }
}
