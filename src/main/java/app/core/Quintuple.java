/*
 * Holds five values of independent types in final fields. Equality, hash code and text are all
 * derived from the five fields in order.
 */
package app.core;

public final class Quintuple<A, B, C, D, E> {
    public final A first;
    public final B second;
    public final C third;
    public final D fourth;
    public final E fifth;

    public Quintuple(A first, B second, C third, D fourth, E fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Quintuple)) {
            return false;
        }
        Quintuple quintuple = (Quintuple) obj;
        // Compares the fields pairwise, and two nulls count as equal. Type arguments are not
        // compared, so instances with equal field values are equal whatever their declared types.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.first, quintuple.first) && kotlin.jvm.internal.Intrinsics.areEqual(this.second, quintuple.second) && kotlin.jvm.internal.Intrinsics.areEqual(this.third, quintuple.third) && kotlin.jvm.internal.Intrinsics.areEqual(this.fourth, quintuple.fourth) && kotlin.jvm.internal.Intrinsics.areEqual(this.fifth, quintuple.fifth);
    }

    public int hashCode() {
        A first = this.first;
        int i = 0;
        // Builds ((((h1*31+h2)*31+h3)*31+h4)*31+h5), with a null field contributing 0. Hashes 1 to
        // 5 give 923521+59582+2883+124+5 = 986115, and larger sums wrap around on int overflow.
        int hashCode = (first == null ? 0 : first.hashCode()) * 31;
        B second = this.second;
        int hashCode2 = (hashCode + (second == null ? 0 : second.hashCode())) * 31;
        C third = this.third;
        int hashCode3 = (hashCode2 + (third == null ? 0 : third.hashCode())) * 31;
        D fourth = this.fourth;
        int hashCode4 = (hashCode3 + (fourth == null ? 0 : fourth.hashCode())) * 31;
        E fifth = this.fifth;
        if (fifth != null) {
            i = fifth.hashCode();
        }
        return hashCode4 + i;
    }

    public String toString() {
        // Appends each field after its label and closes with a parenthesis, so fields 1 to 5 end
        // as first=1, second=2, third=3, fourth=4, fifth=5), with null fields printed as null.
        StringBuilder builder = SettingsHelper.startBuilder("Quintuple(first=");
        builder.append(this.first);
        builder.append(", second=");
        builder.append(this.second);
        builder.append(", third=");
        builder.append(this.third);
        builder.append(", fourth=");
        builder.append(this.fourth);
        builder.append(", fifth=");
        return builder.append(this.fifth).append(')').toString();
    }
}
