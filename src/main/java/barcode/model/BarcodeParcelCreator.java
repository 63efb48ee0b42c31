/*
 * Rebuilds a zzmf from a Parcel written in the SafeParcel layout. It reads the object header to
 * learn where the object ends, then reads tagged fields one at a time until that position, storing
 * each one in the local chosen by its field id. Finally it passes all fifteen locals to the zzmf
 * constructor. Fields absent from the parcel keep their defaults of 0 or null, and unknown ids are
 * skipped, so a parcel with more or fewer fields still parses. newArray lets Parcel build typed
 * zzmf arrays.
 */
package barcode.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzlv;
import com.google.android.gms.internal.mlkit_vision_barcode.zzlw;
import com.google.android.gms.internal.mlkit_vision_barcode.zzlx;
import com.google.android.gms.internal.mlkit_vision_barcode.zzly;
import com.google.android.gms.internal.mlkit_vision_barcode.zzlz;
import com.google.android.gms.internal.mlkit_vision_barcode.zzmb;
import com.google.android.gms.internal.mlkit_vision_barcode.zzmc;
import com.google.android.gms.internal.mlkit_vision_barcode.zzmd;
import com.google.android.gms.internal.mlkit_vision_barcode.zzme;
import com.google.android.gms.internal.mlkit_vision_barcode.zzmf;

public final class BarcodeParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int field6 = 0;
        // validateObjectHeader consumes the object's own header and returns the parcel position
        // just past its last field; the loop stops there, so bytes of a following object are never
        // read as fields here.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int field1 = 0;
        String field2 = null;
        String field3 = null;
        byte[] field4 = null;
        Point[] field5 = null;
        zzly field7 = null;
        zzmb field8 = null;
        zzmc field9 = null;
        zzme field10 = null;
        zzmd field11 = null;
        zzlz field12 = null;
        zzlv field13 = null;
        zzlw field14 = null;
        zzlx field15 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id; the
            // SafeParcelReader calls take the whole header so they can find the field's size. If
            // an id appears twice, the later value overwrites the earlier one.
            switch ((char) header) {
                case 1:
                    field1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.createTypedArray(parcel, header, Point.CREATOR);
                    break;
                case 6:
                    field6 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.createParcelable(parcel, header, zzly.CREATOR);
                    break;
                case 8:
                    field8 = SafeParcelReader.createParcelable(parcel, header, zzmb.CREATOR);
                    break;
                // The char literals stand for ids 9, 10, 12 and 13 ('\t', '\n', '\f', '\r'), so
                // these cases are ordinary int comparisons like the others.
                case '\t':
                    field9 = SafeParcelReader.createParcelable(parcel, header, zzmc.CREATOR);
                    break;
                case '\n':
                    field10 = SafeParcelReader.createParcelable(parcel, header, zzme.CREATOR);
                    break;
                case 11:
                    field11 = SafeParcelReader.createParcelable(parcel, header, zzmd.CREATOR);
                    break;
                case '\f':
                    field12 = SafeParcelReader.createParcelable(parcel, header, zzlz.CREATOR);
                    break;
                case '\r':
                    field13 = SafeParcelReader.createParcelable(parcel, header, zzlv.CREATOR);
                    break;
                case 14:
                    field14 = SafeParcelReader.createParcelable(parcel, header, zzlw.CREATOR);
                    break;
                case 15:
                    field15 = SafeParcelReader.createParcelable(parcel, header, zzlx.CREATOR);
                    break;
                default:
                    // Skipping by the size recorded in the header leaves the position at the start
                    // of the next field.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd throws if the position after the loop is anything other than end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzmf(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzmf[size];
    }
}
