/*
 * A kotlinx serialization serializer that encodes SemanticVersion as a dot-separated string.
 */
package app.core;

import co.evmeto.network.server.data.SemanticVersion;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class SemanticVersionSerializer implements KSerializer {
    public final SerialDescriptor descriptor;

    public SemanticVersionSerializer() {
        // A string primitive descriptor, so formats treat the value as one string, not an object.
        this.descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("SemanticVersionSerializer", PrimitiveKind.STRING.INSTANCE);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public Object deserialize(final Decoder decoder) {
        // The split has no limit. A string with fewer than two parts fails with
        // IndexOutOfBoundsException, a part that is not a number fails with NumberFormatException,
        // and parts after the fourth are ignored. For example, "1.2" gives major 1 and minor 2.
        final List parts = StringsKt.split(decoder.decodeString(), new String[]{"."}, false, 0);
        final int major = Integer.parseInt((String) parts.get(0));
        final int minor = Integer.parseInt((String) parts.get(1));
        // Patch and revision are optional and default to 0
        final String s = (String) CollectionsKt.getOrNull(parts, 2);
        final int patch = s == null ? 0 : Integer.parseInt(s);
        final String s_2 = (String) CollectionsKt.getOrNull(parts, 3);
        final int revision = s_2 != null ? Integer.parseInt(s_2) : 0;
        return new SemanticVersion(major, minor, patch, revision);
    }

    @Override
    public void serialize(final Encoder encoder, final Object o) {
        final SemanticVersion semanticVersion = (SemanticVersion) o;
        encoder.encodeString(semanticVersion.getMajor() + "." + semanticVersion.getMinor() + "." + semanticVersion.getPatch() + "." + semanticVersion.getRevision());
    }
}
