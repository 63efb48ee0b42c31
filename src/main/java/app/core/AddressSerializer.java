/*
 * Stores an address as one string of seven fields joined by ';', in the order pobox, ext, street,
 * city, state, postal code, country. Null fields are written as empty strings. Decoding splits the
 * string back into the same seven positions, and blank input decodes to no address. A field
 * containing ';' breaks the seven-part count and fails on decode.
 */
package app.core;

import co.evmeto.network.server.data.Account;

import java.util.List;

import kotlin.text.StringsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class AddressSerializer implements KSerializer {

    /**
     * A primitive STRING descriptor makes formats treat the address as a plain string value rather
     * than a structure.
     */
    public final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("AddressSerializer", PrimitiveKind.STRING.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        Account.Location.Address address;
        String y = decoder.decodeString();
        // Both an empty string and six bare separators (all seven fields empty) decode to null. An
        // all-blank address therefore round-trips to null, not to an object of empty strings.
        if (y.length() != 0 && !y.equals(";;;;;;")) {
            // Empty parts are kept, so "1;;Main St;Town;ST;12345;US" gives seven items with ""
            // second. Six or eight parts throw SerializationException.
            List P0 = StringsKt.split(y, new char[]{';'}, false, 0);
            if (P0.size() != 7) {
                throw new SerializationException("Invalid address format: " + y);
            }
            address = new Account.Location.Address((String) P0.get(0), (String) P0.get(1), (String) P0.get(2), (String) P0.get(3), (String) P0.get(4), (String) P0.get(5), (String) P0.get(6));
        } else {
            address = null;
        }
        return address;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Account.Location.Address address = (Account.Location.Address) obj;
        // A null address writes nothing to the encoder.
        if (address != null) {
            String[] strArr = new String[7];
            String str = address.getPobox();
            if (str == null) {
                str = "";
            }
            strArr[0] = str;
            String str2 = address.getExt();
            if (str2 == null) {
                str2 = "";
            }
            strArr[1] = str2;
            String str3 = address.getStreet();
            if (str3 == null) {
                str3 = "";
            }
            strArr[2] = str3;
            String str4 = address.getCity();
            if (str4 == null) {
                str4 = "";
            }
            strArr[3] = str4;
            String str5 = address.getState();
            if (str5 == null) {
                str5 = "";
            }
            strArr[4] = str5;
            String str6 = address.getPostalCode();
            if (str6 == null) {
                str6 = "";
            }
            strArr[5] = str6;
            String str7 = address.getCountry();
            if (str7 == null) {
                str7 = "";
            }
            strArr[6] = str7;
            // For example, only a street and city set gives ";;Main St;Town;;;".
            encoder.encodeString(String.join(";", strArr));
        }
    }
}
