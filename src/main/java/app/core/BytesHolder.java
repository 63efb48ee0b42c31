/*
 * Holds a byte array by reference; the array is not copied.
 */
package app.core;

public final class BytesHolder {
   public final byte[] data;

   public BytesHolder(byte[] data) {
      this.data = data;
   }
}
