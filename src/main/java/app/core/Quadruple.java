/*
 * Immutable holder for four values of any types. Equality and hashing cover all four values, and
 * toString shows each value with its label.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class Quadruple<A, B, C, D> {
    public final A first;
    public final B second;
    public final C third;
    public final D fourth;

    public Quadruple(A first, B second, C third, D fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof Quadruple)) {
            return false;
        }
        // Fields are compared in order with null-safe equality, and the first mismatch returns
        // false.
        if(!Intrinsics.areEqual(this.first, ((Quadruple)other).first)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.second, ((Quadruple)other).second)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.third, ((Quadruple)other).third)) {
            return false;
        }
        return Intrinsics.areEqual(this.fourth, ((Quadruple)other).fourth);
    }

    @Override
    public final int hashCode() {
        Object firstValue = this.first;
        int fourthHash = 0;
        int firstHash = (firstValue == null ? 0 : firstValue.hashCode());
        Object secondValue = this.second;
        int secondHash = (secondValue == null ? 0 : secondValue.hashCode());
        Object thirdValue = this.third;
        int thirdHash = (thirdValue == null ? 0 : thirdValue.hashCode());
        Object fourthValue = this.fourth;
        if(fourthValue != null) {
            fourthHash = fourthValue.hashCode();
        }
        // Nulls count as 0 and each step multiplies by 31. Values hashing to 1, 2, 3 and 4 give
        // ((1*31+2)*31+3)*31+4 = 31810.
        return ((firstHash * 0x1F + secondHash) * 0x1F + thirdHash) * 0x1F + fourthHash;
    }

    @Override
    public final String toString() {
        // Each value is appended after its label, and a null value is written as "null".
        StringBuilder builder = SettingsHelper.startBuilder("Quadruple(first=");
        builder.append(this.first);
        builder.append(", second=");
        builder.append(this.second);
        builder.append(", third=");
        builder.append(this.third);
        builder.append(", fourth=");
        return builder.append(this.fourth).append(')').toString();
    }
}
