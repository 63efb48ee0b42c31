/*
 * Reads and writes versioned fields on an Android Parcel, where each field is an int size, an int
 * id and then its value. setOutputField opens a field with a size placeholder, and closeField
 * later patches in the real size. A field's size is therefore correct only once the next field
 * starts or closeField runs. readField walks the headers from readOffset, using each size to jump
 * to the next one, and leaves the parcel positioned at the matching field's value. createSubParcel
 * starts a nested reader or writer at the current position that shares this parcel and the method
 * caches.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public class ParcelVersionedParcel extends VersionedParcel {
   /**
    * Grows by two spaces for each nested sub-parcel.
    */
   public final String indent;
   /**
    * Maps a field id to the parcel position of its size placeholder; setOutputField writes entries
    * and closeField reads them. A repeated id replaces the earlier position.
    */
   public final SparseIntArray offsets = new SparseIntArray();
   public final Parcel parcel;
   /**
    * First position past this parcel's region; readField stops scanning headers at or beyond it.
    */
   public final int endPosition;
   public final int startPosition;
   /**
    * Id of the header readField loaded last, or -1 before any header has been read.
    */
   public int currentKey = -1;
   /**
    * Id of the field currently open for writing, or -1 if none has been opened.
    */
   public int pendingKey = -1;
   /**
    * Position of the next field header to read; the constructor sets it to startPosition and
    * readField advances it by each field's size.
    */
   public int readOffset = 0;

   public ParcelVersionedParcel(Parcel parcel) {
      // Covers the parcel from its current position to its data size, with no indent and fresh
      // caches.
      this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
   }

   public ParcelVersionedParcel(Parcel parcel, int startPosition, int endPosition, String indent, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache) {
      super(readCache, writeCache, parcelizerCache);
      this.parcel = parcel;
      this.startPosition = startPosition;
      this.endPosition = endPosition;
      this.readOffset = startPosition;
      this.indent = indent;
   }

   // Writes the size of the currently open field back into its header.
   @Override
   public void closeField() {
      int key = this.pendingKey;
      // Nothing is patched while no field has been opened.
      if (key >= 0) {
         int fieldStart = this.offsets.get(key);
         int current = this.parcel.dataPosition();
         // The size spans from the placeholder to the current position, so it includes the 8
         // header bytes. A field opened at 100 holding one int ends at 112 and stores 12, exactly
         // the jump readField adds to readOffset. The position is then restored so writing
         // continues after the value.
         this.parcel.setDataPosition(fieldStart);
         this.parcel.writeInt(current - fieldStart);
         this.parcel.setDataPosition(current);
      }
   }

   @Override
   public VersionedParcel createSubParcel() {
      Parcel parcel = this.parcel;
      int position = parcel.dataPosition();
      int offset = this.readOffset;
      int end = offset;
      // readOffset still equal to startPosition means no header has been read, as when writing, so
      // the sub-parcel inherits this parcel's end. Otherwise it ends where the current field ends.
      // After readField finds a field with its header at 100 and size 40, readOffset is 140 and
      // the parcel sits at 108, so the sub-parcel covers 108 to 140.
      if (offset == this.startPosition) {
         end = this.endPosition;
      }

      StringBuilder builder = new StringBuilder();
      builder.append(this.indent);
      builder.append("  ");
      // The caches are passed on, so method and class lookups are shared with the parent.
      return new ParcelVersionedParcel(parcel, position, end, builder.toString(), this.mReadCache, this.mWriteCache, this.mParcelizerCache);
   }

   @Override
   public boolean readBoolean() {
      // Any non-zero int reads as true; writeBoolean writes 1 or 0.
      return this.parcel.readInt() != 0;
   }

   @Override
   public byte[] readByteArray() {
      int length = this.parcel.readInt();
      byte[] bytes;
      // The -1 that writeByteArray stores for null comes back as null. Otherwise
      // Parcel.readByteArray fills the array from its own length-prefixed data, and that length
      // must match the one read here.
      if (length < 0) {
         bytes = null;
      } else {
         bytes = new byte[length];
         this.parcel.readByteArray(bytes);
      }

      return bytes;
   }

   @Override
   public CharSequence readCharSequence() {
      return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
   }

   // Skips forward field by field until the requested id is found or passed.
   @Override
   public boolean readField(int fieldId) {
      while(true) {
         int offset = this.readOffset;
         boolean found;
         // At the end of the region only the last loaded header can match. readOffset reaches
         // endPosition right after the final header is read, so that field is still found here.
         if (offset >= this.endPosition) {
            if (this.currentKey == fieldId) {
               found = true;
            } else {
               found = false;
            }

            return found;
         }

         int key = this.currentKey;
         if (key == fieldId) {
            found = true;
            return found;
         }

         // Ids are compared as decimal strings, and the search only moves forward, so fields must
         // be requested in that order. With currentKey 3 and fieldId 10, "3" sorts after "10" and
         // the search stops with false; with currentKey 10 and fieldId 2 it keeps scanning. The
         // starting key -1 sorts before any non-negative id.
         if (String.valueOf(key).compareTo(String.valueOf(fieldId)) > 0) {
            found = false;
            return found;
         }

         // Jumps to the next header, reads its size and id, and advances readOffset by the size.
         // The parcel is left just past the id, at that field's value, for the reads that follow.
         this.parcel.setDataPosition(this.readOffset);
         offset = this.parcel.readInt();
         this.currentKey = this.parcel.readInt();
         this.readOffset += offset;
      }
   }

   @Override
   public int readInt() {
      return this.parcel.readInt();
   }

   @Override
   public <T extends Parcelable> T readParcelable() {
      // The stored class is resolved with the class loader of ParcelVersionedParcel.
      return this.parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
   }

   @Override
   public String readString() {
      return this.parcel.readString();
   }

   // Starts a field: a size placeholder followed by the field id.
   @Override
   public void setOutputField(int fieldId) {
      // Closing the previous field first patches its size before the new header is written.
      this.closeField();
      this.pendingKey = fieldId;
      // The recorded position is where the zero placeholder goes, which closeField later
      // overwrites with the real size.
      this.offsets.put(fieldId, this.parcel.dataPosition());
      this.parcel.writeInt(0);
      this.parcel.writeInt(fieldId);
   }

   @Override
   public void writeBoolean(boolean value) {
      this.parcel.writeInt(value ? 1 : 0);
   }

   @Override
   public void writeByteArray(byte[] bytes) {
      // A non-null array carries this length plus the one Parcel.writeByteArray adds itself; null
      // is written as -1, which readByteArray turns back into null.
      if (bytes != null) {
         this.parcel.writeInt(bytes.length);
         this.parcel.writeByteArray(bytes);
      } else {
         this.parcel.writeInt(-1);
      }

   }

   @Override
   public void writeCharSequence(CharSequence text) {
      TextUtils.writeToParcel(text, this.parcel, 0);
   }

   @Override
   public void writeInt(int value) {
      this.parcel.writeInt(value);
   }

   @Override
   public void writeParcelable(Parcelable parcelable) {
      // Flags 0 passes no PARCELABLE_WRITE_RETURN_VALUE hint to the parcelable.
      this.parcel.writeParcelable(parcelable, 0);
   }

   @Override
   public void writeString(String value) {
      this.parcel.writeString(value);
   }

   // The members below were dropped by R8 (nothing called them); VersionedParcel declares them abstract.
   @Override
   public void writeByteArray(byte[] bytes, int offset, int len) {
      if (bytes != null) {
         this.parcel.writeInt(bytes.length);
         this.parcel.writeByteArray(bytes, offset, len);
      } else {
         this.parcel.writeInt(-1);
      }
   }

   /**
    * Each primitive writer maps straight to the Parcel method for its type and writes no field
    * header, so the matching reads must come in the same order.
    */
   @Override
   public void writeLong(long value) { this.parcel.writeLong(value); }

   @Override
   public void writeFloat(float value) { this.parcel.writeFloat(value); }

   @Override
   public void writeDouble(double value) { this.parcel.writeDouble(value); }

   @Override
   public void writeStrongBinder(IBinder binder) { this.parcel.writeStrongBinder(binder); }

   @Override
   public void writeStrongInterface(IInterface iface) { this.parcel.writeStrongInterface(iface); }

   @Override
   public void writeBundle(Bundle bundle) { this.parcel.writeBundle(bundle); }

   @Override
   public long readLong() { return this.parcel.readLong(); }

   @Override
   public float readFloat() { return this.parcel.readFloat(); }

   @Override
   public double readDouble() { return this.parcel.readDouble(); }

   @Override
   public IBinder readStrongBinder() { return this.parcel.readStrongBinder(); }

   /**
    * The Bundle's contents are resolved with the loader of the runtime class, which for a subclass
    * is the subclass's loader.
    */
   @Override
   public Bundle readBundle() { return this.parcel.readBundle(getClass().getClassLoader()); }
}
