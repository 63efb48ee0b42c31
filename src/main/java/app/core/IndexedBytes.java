/*
 * Pairs an index with a byte array, stored by reference, not copied.
 */
package app.core;

public final class IndexedBytes {
    public final int index;
    public final byte[] data;

    public IndexedBytes(int index, byte[] data) {
        this.index = index;
        this.data = data;
    }
}
