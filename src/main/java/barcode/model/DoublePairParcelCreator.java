/*
 * Reads a zzk from a SafeParcel-layout Parcel: fields 2 and 3 are read as doubles and passed to
 * the zzk constructor in that order. Any other id is skipped, and absent fields stay 0.0.
 */
package barcode.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzk;

public final class DoublePairParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        double field2 = 0.0d;
        double field3 = 0.0d;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header are the field id; a repeated id keeps its last value.
            char fieldId = (char) header;
            if (fieldId == 2) {
                field2 = SafeParcelReader.readDouble(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                field3 = SafeParcelReader.readDouble(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzk(field2, field3);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzk[size];
    }
}
