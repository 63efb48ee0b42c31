/*
 * A growable list of primitive doubles used as a protobuf list, boxing to Double only at the List
 * interface. Elements live in values[0..size), with spare capacity after size. Every mutator first
 * calls ensureMutable from the base class, and each structural change increments modCount. insert
 * grows the array by about half when it is full, while addAll grows it to exactly the needed
 * length.
 */
package proto.runtime;

import com.google.protobuf.Internal;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class DoubleArrayList
  extends AbstractProtoList
  implements RandomAccess
{
  /**
   * Only indices below size hold elements; slots past it are spare capacity and may hold stale
   * values.
   */
  public double[] values;
  public int size;

  static {
    (new DoubleArrayList()).isMutable = false;
  }

  /**
   * Starts with capacity 10 and no elements.
   */
  public DoubleArrayList() {
    this(new double[10], 0);
  }

  /**
   * Takes the array as is, without copying; the caller must pass size <= values.length.
   */
  public DoubleArrayList(double[] paramArrayOfdouble, int paramInt) {
    this.values = paramArrayOfdouble;
    this.size = paramInt;
  }

  @Override
  public final void removeRange(int paramInt1, int paramInt2) {
    ensureMutable();

    // Only toIndex < fromIndex is rejected here. For example, removeRange(2, 5) on size 7 shifts
    // elements 5 and 6 down to 2 and 3 and leaves size 4.
    if (paramInt2 < paramInt1) {
      throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    System.arraycopy(this.values, paramInt2, this.values, paramInt1, this.size - paramInt2);
    this.size -= paramInt2 - paramInt1;

    this.modCount++;
  }

  @Override
  public final boolean addAll(Collection paramCollection) {
    ensureMutable();

    Objects.requireNonNull(paramCollection);

    if (!(paramCollection instanceof DoubleArrayList))
    {
      return super.addAll(paramCollection);
    }

    DoubleArrayList doubleArrayList = (DoubleArrayList)paramCollection;
    int i = doubleArrayList.size;
    // Adding an empty DoubleArrayList reports no change.
    if (i == 0) {
      return false;
    }

    int j = this.size;
    // Checked before adding so that j + i cannot overflow int; for example, size Integer.MAX_VALUE
    // - 1 plus 2 elements throws OutOfMemoryError.
    if (Integer.MAX_VALUE - j < i)
    {
      throw new OutOfMemoryError();
    }

    int k = j + i;
    // Grows to exactly the combined size, with no spare room.
    if (k > this.values.length) {
      this.values = Arrays.copyOf(this.values, k);
    }

    System.arraycopy(doubleArrayList.values, 0, this.values, this.size, doubleArrayList.size);
    this.size = k;
    this.modCount++;
    return true;
  }

  @Override
  public final boolean equals(Object paramObject) {
    if (this == paramObject) {
      return true;
    }
    if (!(paramObject instanceof DoubleArrayList)) {
      return super.equals(paramObject);
    }
    DoubleArrayList doubleArrayList = (DoubleArrayList)paramObject;
    if (this.size != doubleArrayList.size) {
      return false;
    }

    double[] arrayOfDouble = doubleArrayList.values;
    for (int i = 0; i < this.size; i++) {

      // Compares with the primitive != operator, so a NaN element never matches and 0.0 matches
      // -0.0.
      if (this.values[i] != arrayOfDouble[i]) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int i = 1;
    for (int j = 0; j < this.size; j++) {
      // Each element is hashed through its raw IEEE bits folded by Internal.hashLong, then
      // combined in the usual multiply-by-31 pattern starting from 1.
      int k = Internal.hashLong(Double.doubleToLongBits(this.values[j]));
      i = 31 * i + k;
    }
    return i;
  }

  @Override
  public final Internal.ProtobufList mutableCopyWithCapacity(int paramInt) {
    // The new capacity must hold the current elements. For example, size 4 with capacity 3 throws,
    // while capacity 4 or more returns a list over a fresh array copy.
    if (paramInt < this.size)
    {
      throw new IllegalArgumentException();
    }
    return new DoubleArrayList(Arrays.copyOf(this.values, paramInt), this.size);
  }

  @Override
  public final int size() {
    return this.size;
  }

  @Override
  public final void add(int paramInt, Object paramObject) {
    insert(paramInt, ((Double)paramObject).doubleValue());
  }

  public final void insert(int paramInt, double paramDouble) {
    ensureMutable();

    // An index equal to size is allowed and appends.
    if (paramInt < 0 || paramInt > this.size) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(paramInt));
    }

    if (this.size < this.values.length) {

      System.arraycopy(this.values, paramInt, this.values, paramInt + 1, this.size - paramInt);
    } else {
      // A full array grows to size*3/2+1, for example from 10 to 16. The two copies leave a gap at
      // paramInt for the new value.
      double[] arrayOfDouble = new double[this.size * 3 / 2 + 1];

      System.arraycopy(this.values, 0, arrayOfDouble, 0, paramInt);
      System.arraycopy(this.values, paramInt, arrayOfDouble, paramInt + 1, this.size - paramInt);
      this.values = arrayOfDouble;
    }

    this.values[paramInt] = paramDouble;
    this.size++;
    this.modCount++;
  }

  @Override
  public final Double remove(int paramInt) {
    ensureMutable();

    ensureIndexValid(paramInt);
    double d = this.values[paramInt];
    // Removing the last element needs no shift.
    if (paramInt < this.size - 1)
    {
      System.arraycopy(this.values, paramInt + 1, this.values, paramInt, this.size - paramInt - 1);
    }
    this.size--;
    this.modCount++;
    return Double.valueOf(d);
  }

  @Override
  public final boolean remove(Object paramObject) {
    ensureMutable();

    for (int i = 0; i < this.size; i++) {
      // Each element is boxed for Double.equals, so only the first match is removed, a non-Double
      // argument never matches, and a null argument throws NullPointerException.
      if (paramObject.equals(Double.valueOf(this.values[i]))) {
        System.arraycopy(this.values, i + 1, this.values, i, this.size - i - 1);
        this.size--;
        this.modCount++;
        return true;
      }
    }
    return false;
  }

  @Override
  public final Double set(int paramInt, Object paramObject) {
    // Unboxes before the mutability check, so a non-Double throws ClassCastException even on an
    // immutable list. set leaves size and modCount unchanged.
    double d = ((Double)paramObject).doubleValue();
    ensureMutable();
    ensureIndexValid(paramInt);
    double d1 = this.values[paramInt];
    this.values[paramInt] = d;
    return Double.valueOf(d1);
  }

  public final String outOfBoundsMessage(int paramInt) {
    int i = this.size;
    return (new StringBuilder(35)).append("Index:").append(paramInt).append(", Size:").append(i).toString();
  }

  public final void ensureIndexValid(int paramInt) {
    if (paramInt < 0 || paramInt >= this.size)
      throw new IndexOutOfBoundsException(outOfBoundsMessage(paramInt));
  }

  @Override
  public final Object get(int paramInt) {
    ensureIndexValid(paramInt);
    return Double.valueOf(this.values[paramInt]);
  }
}
