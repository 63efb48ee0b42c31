package app.injection;

public class LevelUpgradeActivitySubcomponentFactoryProvider implements rm.a_2<Object> {

    public final AppComponent component;

    public LevelUpgradeActivitySubcomponentFactoryProvider(AppComponent component) {
        this.component = component;
    }

    /**
     * Each call creates a new factory from component.self, passing null second.
     */
    @Override
    public Object get() {
        return new LevelUpgradeActivitySubcomponentFactory(component.self, null);
    }
}
