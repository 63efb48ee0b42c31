/*
 * Each get() builds a new OnBoardingSubcomponentBuilder from the component's self field and a null
 * second argument.
 */
package app.injection;

public class FeatureThreeProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public FeatureThreeProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new OnBoardingSubcomponentBuilder(component.self, null);
    }
}
