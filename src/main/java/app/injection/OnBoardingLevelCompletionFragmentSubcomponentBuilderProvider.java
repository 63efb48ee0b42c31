/*
 * Provider whose get builds a new OnBoardingLevelCompletionFragmentSubcomponentBuilder on every
 * call from component.self and a null second argument.
 */
package app.injection;

public class OnBoardingLevelCompletionFragmentSubcomponentBuilderProvider implements javax.inject.Provider<Object> {

    public final AppComponent component;

    public OnBoardingLevelCompletionFragmentSubcomponentBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new OnBoardingLevelCompletionFragmentSubcomponentBuilder(component.self, null);
    }
}
