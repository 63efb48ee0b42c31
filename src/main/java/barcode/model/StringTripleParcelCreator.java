/*
 * Reads a zzj from a SafeParcel-layout Parcel: field 2 is an int and fields 3, 4 and 5 are
 * Strings, passed to the zzj constructor in the order 2, 3, 4, 5. Ids outside 2 to 5, such as 1,
 * are skipped, and absent fields stay 0 or null.
 */
package barcode.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzj;

public final class StringTripleParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String field3 = null;
        String field4 = null;
        String field5 = null;
        int field2 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header give the field id; a repeated id keeps its last value.
            char fieldId = (char) header;
            if (fieldId == 2) {
                field2 = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                field3 = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                field4 = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                field5 = SafeParcelReader.createString(parcel, header);
            }
        }
        // ensureAtEnd throws if reading stopped anywhere other than end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzj(field2, field3, field4, field5);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzj[size];
    }
}
