/*
 * Provider whose get builds a new OnBoardingMyQCompletionFragmentSubcomponentBuilder on every call
 * from component.self and a null second argument.
 */
package app.injection;

public class OnBoardingMyQCompletionFragmentSubcomponentBuilderProvider implements javax.inject.Provider<Object> {

    public final AppComponent component;

    public OnBoardingMyQCompletionFragmentSubcomponentBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new OnBoardingMyQCompletionFragmentSubcomponentBuilder(component.self, null);
    }
}
