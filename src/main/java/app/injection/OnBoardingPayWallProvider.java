/*
 * Each get() returns a new OnBoardingPayWallFragmentSubcomponentFactory built over the component's
 * self field, with null as the second argument.
 */
package app.injection;

public class OnBoardingPayWallProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public OnBoardingPayWallProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new OnBoardingPayWallFragmentSubcomponentFactory(component.self, null);
    }
}
