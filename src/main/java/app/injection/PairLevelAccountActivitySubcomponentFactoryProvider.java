/*
 * Provider whose get builds a new PairLevelAccountActivitySubcomponentFactory on every call from
 * component.self and a null second argument.
 */
package app.injection;

public class PairLevelAccountActivitySubcomponentFactoryProvider implements javax.inject.Provider<Object> {

    public final AppComponent component;

    public PairLevelAccountActivitySubcomponentFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new PairLevelAccountActivitySubcomponentFactory(component.self, null);
    }
}
