/*
 * Function4 that packs four stream values into a Quadruple in argument order. FIRST and SECOND
 * build identical tuples, because both branches do the same thing.
 */
package app.core;

import io.reactivex.rxjava3.functions.Function4;

public final class TupleFactory implements Function4 {
    public static final TupleFactory FIRST = new TupleFactory(0);
    public static final TupleFactory SECOND = new TupleFactory(1);
    public final int type;

    public TupleFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object apply(Object o, Object o1, Object o2, Object o3) {
        switch (this.type) {
            case 0:
                return new Quadruple(o, o1, o2, o3);
            default:
                return new Quadruple(o, o1, o2, o3);
        }
    }
}
