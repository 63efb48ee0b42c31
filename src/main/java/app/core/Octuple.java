/*
 * An immutable holder of eight values of independent types, with equality, hashing and text form
 * all built from the eight fields in order. Two instances are equal when every pair of matching
 * fields is equal or both null. hashCode reads the same fields, so equal instances get equal
 * hashes.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/** Represents a tuple of eight values. */
public final class Octuple<A, B, C, D, E, F, G, H> {

  public final A first;

  public final B second;

  public final C third;

  public final D fourth;

  public final E fifth;

  public final F sixth;

  public final G seventh;

  public final H eighth;

  public Octuple(A a, B b, C c, D d, E e, F f, G g, H h) {
    first = a;
    second = b;
    third = c;
    fourth = d;
    fifth = e;
    sixth = f;
    seventh = g;
    eighth = h;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Octuple)) {
      return false;
    }
    Octuple<?, ?, ?, ?, ?, ?, ?, ?> octuple = (Octuple<?, ?, ?, ?, ?, ?, ?, ?>) obj;
    // Fields are compared in order and the first mismatch returns false; a null field equals only
    // another null.
    if (!Intrinsics.areEqual(first, octuple.first)) {
      return false;
    }
    if (!Intrinsics.areEqual(second, octuple.second)) {
      return false;
    }
    if (!Intrinsics.areEqual(third, octuple.third)) {
      return false;
    }
    if (!Intrinsics.areEqual(fourth, octuple.fourth)) {
      return false;
    }
    if (!Intrinsics.areEqual(fifth, octuple.fifth)) {
      return false;
    }
    if (!Intrinsics.areEqual(sixth, octuple.sixth)) {
      return false;
    }
    if (!Intrinsics.areEqual(seventh, octuple.seventh)) {
      return false;
    }
    if (!Intrinsics.areEqual(eighth, octuple.eighth)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    A a = first;
    int i = 0;
    // A null field adds 0 to the hash.
    int iHashCode = a == null ? 0 : a.hashCode();
    B b = second;
    int iHashCode2 = b == null ? 0 : b.hashCode();
    C c = third;
    int iHashCode3 = c == null ? 0 : c.hashCode();
    D d = fourth;
    int iHashCode4 = d == null ? 0 : d.hashCode();
    E e = fifth;
    int iHashCode5 = e == null ? 0 : e.hashCode();
    F f = sixth;
    int iHashCode6 = f == null ? 0 : f.hashCode();
    G g = seventh;
    int iHashCode7 = g == null ? 0 : g.hashCode();
    H h = eighth;
    if (h != null) {
      i = h.hashCode();
    }
    // This folds the field hashes with multiplier 31, as ((h1*31+h2)*31+h3) and so on. For
    // example, if every field hashes to 0 except the eighth, which hashes to 5, the result is 5;
    // if only the seventh hashes to 1, the result is 31. int overflow wraps.
    return (((((((((((((iHashCode * 31) + iHashCode2) * 31) + iHashCode3) * 31) + iHashCode4) * 31)
                                        + iHashCode5)
                                    * 31)
                                + iHashCode6)
                            * 31)
                        + iHashCode7)
                    * 31)
                + i;
  }

  @Override
  public String toString() {
    // Gives "Octuple(first=..., ..., eighth=...)".
    return SettingsHelper.startBuilder("Octuple(first=")
            .append(first)
            .append(", second=")
            .append(second)
            .append(", third=")
            .append(third)
            .append(", fourth=")
            .append(fourth)
            .append(", fifth=")
            .append(fifth)
            .append(", sixth=")
            .append(sixth)
            .append(", seventh=")
            .append(seventh)
            .append(", eighth=")
            .append(eighth)
            .append(')')
            .toString();
  }
}
