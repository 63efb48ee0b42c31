/*
 * Provider whose get builds a new SignInActivitySubcomponentBuilder on every call from
 * component.self and a null second argument.
 */
package app.injection;

public class SignInActivitySubcomponentBuilderProvider implements javax.inject.Provider<Object> {

    public final AppComponent component;

    public SignInActivitySubcomponentBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new SignInActivitySubcomponentBuilder(component.self, null);
    }
}
