/*
 * Implements a BSON array as a java.util.List whose List operations all delegate to the public
 * values list. Its clone copies nested documents, arrays, binary data and JavaScript-with-scope
 * values, and shares every other element. At construction, values is either the caller's own list
 * or a copy of it. When it is shared, a change made through either reference shows in both.
 * Equality and hashing follow List rules over values, limited to this class.
 */
package bsonvalue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.bson.BsonJavaScriptWithScope;
import org.bson.BsonType;
import org.bson.BsonValue;

public class BsonArray extends org.bson.BsonArray implements List<BsonValue>, Cloneable {
    /**
     * Backing storage for every List method here. The field is final but its contents can change,
     * and it may be the caller's list (see the two-argument constructor).
     */
    public final List<BsonValue> values;

    @Override
    public boolean add(BsonValue bsonValue) {
        return values.add(bsonValue);
    }

    @Override
    public void add(int index, BsonValue element) {
        this.values.add(index, element);
    }

    @Override
    public boolean addAll(int index, Collection<? extends BsonValue> c) {
        return values.addAll(index, c);
    }

    @Override
    public boolean addAll(Collection<? extends BsonValue> c) {
        return values.addAll(c);
    }

    @Override
    public BsonArray clone()  {
        BsonArray bsonArray = new BsonArray();
        // Walks values in order through iterator(). The new array gets its own empty ArrayList
        // from the no-argument constructor, so no storage is shared with this one.
        for (BsonValue bsonValue : this) {
            // BsonType ordinals whose values are copied deeply
            switch (bsonValue.getBsonType().ordinal()) {
                case 3:
                    // Each case's as* call has to agree with its ordinal. A nested document is
                    // copied by that document's own clone().
                    bsonArray.add(bsonValue.asDocument().clone());
                    break;
                case 4:
                    // A nested array is copied by its own clone(). When it is this class, the copy
                    // recurses through the same switch.
                    bsonArray.add(bsonValue.asArray().clone());
                    break;
                case 15:
                    BsonJavaScriptWithScope bsonDbPointer = bsonValue.asJavaScriptWithScope();
                    // Only the scope is cloned. The code string is immutable, so the copy can
                    // share it.
                    BsonJavaScriptWithScope copy = new BsonJavaScriptWithScope(bsonDbPointer.getCode(), bsonDbPointer.getScope().clone());
                    bsonArray.add(copy);
                    break;
                case 5:
                    org.bson.BsonBinary binaryValue = bsonValue.asBinary();
                    // getData().clone() makes a new byte array, so edits to the copy's bytes never
                    // reach the original. The copy is this package's BsonBinary, not org.bson's.
                    BsonBinary binaryValueCopy = new BsonBinary(binaryValue.getType(), binaryValue.getData().clone());
                    bsonArray.add(binaryValueCopy);
                    break;
                default:
                    // Every other type is added by reference, so the clone and the original share
                    // those element objects.
                    bsonArray.add(bsonValue);
            }
        }
        return bsonArray;
    }

    @Override
    public void clear() {
        values.clear();
    }

    @Override
    public boolean contains(Object o) {
        return values.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return values.containsAll(c);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // instanceof here names this package's BsonArray. An org.bson.BsonArray or plain List
        // holding the same elements therefore compares unequal.
        if (!(obj instanceof BsonArray)) {
            return false;
        }

        // The unmodifiable wrappers pass equals through to the lists, so this is
        // element-by-element List equality. For example, [a, b] equals [a, b] but not [b, a].
        return Collections.unmodifiableList(values).equals(Collections.unmodifiableList(((BsonArray) obj).values));
    }

    @Override
    public BsonValue get(final int index) {
        return values.get(index);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, because it is the standard List hash over values.
        return values.hashCode();
    }

    @Override
    public int indexOf(final Object o) {
        return values.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public Iterator<BsonValue> iterator() {
        return values.iterator();
    }

    @Override
    public int lastIndexOf(final Object o) {
        return values.lastIndexOf(o);
    }

    @Override
    public ListIterator<BsonValue> listIterator() {
        return values.listIterator();
    }

    @Override
    public ListIterator<BsonValue> listIterator(final int index) {
        return values.listIterator(index);
    }

    public BsonValue removeAt(int index) {
        return values.remove(index);
    }

    @Override
    public BsonValue remove(int index) {
        // Goes through removeAt, so a subclass overriding removeAt changes both index-based
        // removal paths.
        return removeAt(index);
    }

    @Override
    public boolean remove(Object object) {
        return values.remove(object);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return values.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return values.retainAll(c);
    }

    @Override
    public BsonValue set(final int index, final BsonValue element) {
        return values.set(index, element);
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public List<BsonValue> subList(final int fromIndex, final int toIndex) {
        // Returns a live view backed by values. Structural changes made to this array outside the
        // view invalidate it.
        return values.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return values.toArray();
    }

    @Override
    public <T> T[] toArray(final T[] ts) {
        return values.toArray(ts);
    }

    @Override
    public String toString() {
        return "BsonArray{"
                + "values="
                + values
                + '}';
    }

    @Override
    public BsonType getBsonType() {
        return BsonType.ARRAY;
    }

    public BsonArray() {
        // Starts from a new, empty ArrayList that it owns, so nothing is shared with a caller.
        this(new ArrayList<BsonValue>(), false);
    }

    /**
     * With safeClone true, values becomes a new ArrayList holding the same element references.
     * With false, values is bsonList itself, so later changes on either side are seen by the
     * other. The cast is unchecked. A null bsonList throws NullPointerException at once only on
     * the copying path; the sharing path stores it as it is.
     */
    public BsonArray(List<? extends BsonValue> bsonList, boolean safeClone) {
        if (safeClone) {
            values = new ArrayList<>(bsonList);
        } else {
            values = (List<BsonValue>) bsonList;
        }
    }
}
