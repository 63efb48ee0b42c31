/*
 * Each get() creates a new PartnerAuthenticationFragmentSubcomponentBuilder, passing only the
 * component's self field.
 */
package app.injection;

public class FeatureSevenProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public FeatureSevenProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new PartnerAuthenticationFragmentSubcomponentBuilder(component.self);
    }
}
