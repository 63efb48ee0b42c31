package app.core;

import android.util.Log;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.SessionConfig;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ParserException;
import com.heapanalytics.android.core.MessagePayload;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

/**
 * Holds no state, so the four shared instances behave alike and differ only in identity.
 */
public final class MiscHelpers implements kc.f_2, tl.o_2, pl.p0_2, tl.g_2 {
    public static final MiscHelpers first = new MiscHelpers();
    public static final MiscHelpers second = new MiscHelpers();
    public static final MiscHelpers third = new MiscHelpers();
    public static final MiscHelpers fourth = new MiscHelpers();

    public static b0.k_2 retrieveSelector(androidx.camera.core.impl.r_2 mutableOptions, b0.k_2 defaultValue) {
        return mutableOptions.d(androidx.camera.core.impl.r_2.p, defaultValue);
    }

    public static androidx.camera.core.impl.e_2.b_2 retrieveCaptureUnpacker(androidx.camera.core.impl.r_2 options,
            androidx.camera.core.impl.e_2.b_2 defaultValue) {
        return options.d(androidx.camera.core.impl.r_2.n, defaultValue);
    }

    public static androidx.camera.core.impl.e_2 retrieveCaptureConfig(androidx.camera.core.impl.r_2 mutableOptions,
            androidx.camera.core.impl.e_2 defaultValue) {
        return mutableOptions.d(androidx.camera.core.impl.r_2.l, defaultValue);
    }

    public static SessionConfig retrieveSessionConfig(androidx.camera.core.impl.r_2 mutableOptions, SessionConfig config) {
        return mutableOptions.d(androidx.camera.core.impl.r_2.k, config);
    }

    public static SessionConfig.d_2 retrieveSessionUnpacker(androidx.camera.core.impl.r_2 mutableOptions,
            SessionConfig.d_2 defaultValue) {
        return mutableOptions.d(androidx.camera.core.impl.r_2.m, defaultValue);
    }

    public static int retrievePriority(androidx.camera.core.impl.r_2 options, int optionPriority) {
        return options.d(androidx.camera.core.impl.r_2.o, optionPriority);
    }

    public static UseCase.a_2 retrieveCaptureMode(g0.h options, UseCase.a_2 captureMode) {
        return options.d(g0.h.u, captureMode);
    }

    /**
     * Each entry gets the same payload, in iteration order.
     */
    public static void notifyPlugins(MessagePayload payload) {
        for (com.heapanalytics.android.core.c_2 plugin : payload.a.a) {
            plugin.c(payload);
        }
    }

    public static int readSample(g7.w_2 output, v8.e_2 input, int length, boolean allowEndOfInput) throws IOException {
        return output.d(input, length, allowEndOfInput, 0);
    }

    public static void writeSample(g7.w_2 output, w8.w_2 data, int length) {
        output.b(data, length, 0);
    }

    public static h8.f_2 registerAndCreate(y9.o0_2 config, HashMap map, y9.o0_2 value, HashMap privateRegistry, int size) {
        // The null check and cast run before the map is touched, so a bad config leaves map
        // unchanged. A later put for the same class key replaces the earlier value.
        Objects.requireNonNull((y9.l0_2) config);
        map.put(y9.o0_2.class, value);
        Collections.unmodifiableMap(new HashMap<>(privateRegistry));
        return new h8.f_2(size);
    }

    public static h8.f_2 registerOtherAndCreate(z9.g_2 config, HashMap map, z9.g_2 value, HashMap privateRegistry, int size) {
        // Same order and failure behaviour as registerAndCreate, for the other key class.
        Objects.requireNonNull((z9.e_2) config);
        map.put(z9.g_2.class, value);
        Collections.unmodifiableMap(new HashMap<>(privateRegistry));
        return new h8.f_2(size);
    }

    @Override
    public void accept(Object obj) {
        // Throws ClassCastException for a non-String; null is passed on as null.
        String message = (String) obj;
        // toLowerCase uses the default locale, so output can differ between devices.
        String lowered = message != null ? message.toLowerCase() : null;
        kotlin.jvm.internal.Intrinsics.checkNotNull(lowered);
        Log.d("noisy_log", lowered);
    }

    @Override
    public Object apply(Object obj) {
        // Throws ClassCastException if that field holds anything but a byte array.
        return (byte[]) ((n1.c_2) obj).b;
    }

    @Override
    public pl.o0_2 apply(pl.i0_2 source) {
        return source.flatMap(Helpers.INSTANCE);
    }

    @Override
    public Object j0(kc.c_2 simpleComponent) {
        Set set = simpleComponent.g(ce.d_2.class);
        // Lazily creates the shared instance, double-checked under the class lock.
        ce.c_2 shared = ce.c_2.b;
        // The second read under the lock stops two threads that both saw null from each creating
        // an instance.
        if (shared == null) {
            synchronized (ce.c_2.class) {
                shared = ce.c_2.b;
                if (shared == null) {
                    shared = new ce.c_2(0);
                    ce.c_2.b = shared;
                }
            }
        }
        // A fresh wrapper is returned on every call; only the inner instance is shared.
        return new ce.b_2(set, shared);
    }

    public static ys.d_2 combine(ys.d_2 base, ys.d_2 added, ys.d_2 last) {
        return base.o().a(added).a(last);
    }

    public static void putFour(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        // Keys are put in argument order, so with equal keys the later value wins. For example, if
        // firstKey equals fourthKey, fourthValue is kept.
        map.put(firstKey, Integer.valueOf(firstValue));
        map.put(secondKey, Integer.valueOf(secondValue));
        map.put(thirdKey, Integer.valueOf(thirdValue));
        map.put(fourthKey, Integer.valueOf(fourthValue));
    }

    public static void appendWithSeparator(StringBuilder sb, String prefix, char separator, String suffix) {
        sb.append(prefix);
        // The char is appended as a character, not its numeric code, e.g. "a", ':', "b" gives
        // "a:b".
        sb.append(separator);
        sb.append(suffix);
    }

    public static Iterator serviceIterator() {
        try {
            // Any Throwable from building the entry, Errors included, is rethrown as
            // ServiceConfigurationError with the original as cause. The list is fixed size, so the
            // iterator's remove throws UnsupportedOperationException.
            return Arrays.asList(new tp.i_2[]{new pp.a_2()}).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }

    public static ParserException parserException(String prefix, long value, String suffix, Throwable cause) {
        // For example, "offset ", 12, " too big" gives "offset 12 too big".
        return ParserException.a(prefix + value + suffix, cause);
    }

    public static d2.a_2 activityCreationExtras(Fragment fragment, String message) {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        d2.a_2 extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extras, message);
        return extras;
    }

    public static Object decodeElement(int kind, xp.a_2 compositeDecoder, SerialDescriptor serialDescriptor, int index, Object previous) {
        return compositeDecoder.k(serialDescriptor, index, new ByteArrayOrDateSerializer(kind), previous);
    }

    public static String concatInt(String text, int value) {
        // A null argument prints as null instead of throwing, e.g. "x" and 5 give "x5".
        return text + value;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatObject(String text, Object value) {
        return text + value;
    }

    public static String concatStrings(String part1, String part2, String part3, String part4) {
        return part1 + part2 + part3 + part4;
    }

    public static String appendListAndChar(StringBuilder sb, List list, char suffix) {
        // The list prints via its toString. The whole builder is returned, not only the appended
        // part, e.g. "a" then [1, 2] and ';' gives "a[1, 2];".
        sb.append(list);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendTagNo(ASN1TaggedObject taggedObject, StringBuilder sb) {
        // The int tag number is appended as decimal digits.
        sb.append(taggedObject.getTagNo());
        return sb.toString();
    }

    public static StringBuilder addAlgorithmByName(StringBuilder sb, String prefix, String suffix, ConfigurableProvider configurableProvider, String key) {
        sb.append(prefix);
        sb.append(suffix);
        // The value is whatever sb already held plus prefix and suffix. The passed builder keeps
        // that text, and a fresh empty one is returned.
        configurableProvider.addAlgorithm(key, sb.toString());
        return new StringBuilder();
    }

    public static StringBuilder addAlgorithmWithOid(StringBuilder sb, String suffix, ConfigurableProvider configurableProvider, String type, ASN1ObjectIdentifier objectIdentifier) {
        sb.append(suffix);
        // The value is sb's earlier text plus suffix; the caller continues with the returned empty
        // builder.
        configurableProvider.addAlgorithm(type, objectIdentifier, sb.toString());
        return new StringBuilder();
    }

    public static StringBuilder addAlgorithmForOid(StringBuilder sb, ASN1ObjectIdentifier objectIdentifier, ConfigurableProvider configurableProvider, String className, String nextPrefix) {
        sb.append(objectIdentifier);
        // The key is sb's text followed by the OID in dotted form, and the next builder starts
        // with nextPrefix.
        configurableProvider.addAlgorithm(sb.toString(), className);
        StringBuilder next = new StringBuilder();
        next.append(nextPrefix);
        return next;
    }

    public static Iterator providerIterator() {
        try {
            return Arrays.asList(new op.v_2[]{new pp.b_2()}).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }

    public static ProtoBuf$Type mergeType(ProtoBuf$Type receiver, ProtoBuf$Type other) {
        ProtoBuf$Type.b_2 builder = ProtoBuf$Type.r(receiver);
        builder.g(other);
        return builder.i();
    }
}
