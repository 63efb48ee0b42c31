/*
 * Provider whose get builds a new LevelUpgradeActivitySubcomponentFactory on every call, passing
 * component.self and null.
 */
package app.injection;

public class LevelUpgradeActivitySubcomponentFactoryProvider implements javax.inject.Provider<Object> {

    public final AppComponent component;

    public LevelUpgradeActivitySubcomponentFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new LevelUpgradeActivitySubcomponentFactory(component.self, null);
    }
}
