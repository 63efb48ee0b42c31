package app.core;

import io.reactivex.rxjava3.functions.Function3;

/** Combines three boolean streams into true only when all three are true. */
public final class AllTrueCombiner implements Function3 {
    public static final AllTrueCombiner INSTANCE = new AllTrueCombiner();

    @Override
    public final Object apply(Object o, Object o1, Object o2) {
        Boolean first = (Boolean) o;
        Boolean second = (Boolean) o1;
        Boolean third = (Boolean) o2;
        // Unboxing makes a null input throw NullPointerException.
        return first && second && third;
    }
}
