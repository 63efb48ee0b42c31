package app.injection;

public class PairLevelAccountActivitySubcomponentFactoryProvider implements rm.a_2<Object> {

    public final AppComponent component;

    public PairLevelAccountActivitySubcomponentFactoryProvider(AppComponent component) {
        this.component = component;
    }

    /**
     * Each call creates a new factory from component.self, with null as second argument.
     */
    @Override
    public Object get() {
        return new PairLevelAccountActivitySubcomponentFactory(component.self, null);
    }
}
