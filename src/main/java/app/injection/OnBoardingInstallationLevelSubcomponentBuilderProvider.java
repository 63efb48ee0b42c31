/*
 * Provider whose get builds a new OnBoardingInstallationLevelSubcomponentBuilder on every call
 * from component.self and a null second argument.
 */
package app.injection;

public class OnBoardingInstallationLevelSubcomponentBuilderProvider implements javax.inject.Provider<Object> {

    public final AppComponent component;

    public OnBoardingInstallationLevelSubcomponentBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new OnBoardingInstallationLevelSubcomponentBuilder(component.self, null);
    }
}
