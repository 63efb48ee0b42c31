/*
 * Each get() returns a new OnBoardingWelcomeSubcomponentFactory over the component's self field,
 * passing null as its second argument.
 */
package app.injection;

public class FeatureFiveProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public FeatureFiveProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new OnBoardingWelcomeSubcomponentFactory(component.self, null);
    }
}
