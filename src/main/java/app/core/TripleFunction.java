/*
 * Rx Function3 that packs its three inputs, in order, into a Kotlin Triple. Both shared instances
 * behave alike, since the kind only chooses between identical branches.
 */
package app.core;

import io.reactivex.rxjava3.functions.Function3;

import kotlin.Triple;

public final class TripleFunction implements Function3 {
    public static final TripleFunction INSTANCE_A;
    public static final TripleFunction INSTANCE_B;
    public final int kind;

    static {
        INSTANCE_A = new TripleFunction(0);
        INSTANCE_B = new TripleFunction(1);
    }

    public TripleFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object first, Object second, Object third) {
        switch(this.kind) {
            case 0: {
                return new Triple(first, second, third);
            }
            default: {
                return new Triple(first, second, third);
            }
        }
    }
}
