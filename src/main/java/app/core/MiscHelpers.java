/*
 * Static helpers and callbacks for several libraries. They read CameraX use-case options with
 * defaults, forward samples to an ExoPlayer track output, and register BouncyCastle provider
 * algorithms through a StringBuilder. They also build single-element service iterators for
 * coroutines and a Firebase user-agent publisher, and supply small string concatenations. The
 * instance methods are callbacks for RxJava and Firebase: log a lower-cased string, take the byte
 * array from a Pair, flat-map a Single, and create the publisher. The class has no instance
 * fields, so the four shared instances behave the same.
 */
package app.core;

import android.util.Log;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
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

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class MiscHelpers implements ComponentFactory, io.reactivex.functions.Function, io.reactivex.SingleTransformer, io.reactivex.functions.Consumer {
    /**
     * Shared instances handed out as callbacks; having no state, any one can stand in for another.
     */
    public static final MiscHelpers first = new MiscHelpers();
    public static final MiscHelpers second = new MiscHelpers();
    public static final MiscHelpers third = new MiscHelpers();
    public static final MiscHelpers fourth = new MiscHelpers();

    // camera-core 1.5.3's UseCaseConfig no longer declares the camera-selector option: the same key, made in place.
    public static CameraSelector retrieveSelector(UseCaseConfig mutableOptions, CameraSelector defaultValue) {
        return mutableOptions.retrieveOption(Config.Option.create("camerax.core.useCase.cameraSelector", CameraSelector.class), defaultValue);
    }

    /**
     * Like every retrieve helper here, this returns defaultValue when the config holds no value
     * for the option, instead of throwing.
     */
    public static CaptureConfig.OptionUnpacker retrieveCaptureUnpacker(UseCaseConfig options,
            CaptureConfig.OptionUnpacker defaultValue) {
        return options.retrieveOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, defaultValue);
    }

    public static CaptureConfig retrieveCaptureConfig(UseCaseConfig mutableOptions,
            CaptureConfig defaultValue) {
        return mutableOptions.retrieveOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, defaultValue);
    }

    public static SessionConfig retrieveSessionConfig(UseCaseConfig mutableOptions, SessionConfig config) {
        return mutableOptions.retrieveOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, config);
    }

    public static SessionConfig.OptionUnpacker retrieveSessionUnpacker(UseCaseConfig mutableOptions,
            SessionConfig.OptionUnpacker defaultValue) {
        return mutableOptions.retrieveOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, defaultValue);
    }

    /**
     * The int default is boxed for the lookup and the stored Integer unboxed on return.
     */
    public static int retrievePriority(UseCaseConfig options, int optionPriority) {
        return options.retrieveOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, optionPriority);
    }

    // The use-case event callback option and its UseCase.EventCallback type are gone from camera-core 1.5.3: the
    // same key, made in place, over the config any use case reads.
    public static Object retrieveCaptureMode(ReadableConfig options, Object captureMode) {
        return options.retrieveOption(Config.Option.create("camerax.core.useCaseEventCallback", Object.class), captureMode);
    }

    public static void notifyPlugins(MessagePayload payload) {
        // The same payload goes to every element of payload.a.a in iteration order; an empty
        // collection does nothing.
        for (com.heapanalytics.android.core.c_2 plugin : payload.a.a) {
            plugin.c(payload);
        }
    }

    public static int readSample(TrackOutput output, DataReader input, int length, boolean allowEndOfInput) throws IOException {
        // The trailing 0 selects the main sample data part. The result is the count of bytes
        // appended, or C.RESULT_END_OF_INPUT when allowEndOfInput is set and the input has ended.
        return output.sampleData(input, length, allowEndOfInput, 0);
    }

    public static void writeSample(TrackOutput output, ParsableByteArray data, int length) {
        // Consumes length bytes from data's current position into the main sample data part.
        output.sampleData(data, length, 0);
    }

    public static h8.f_2 registerAndCreate(y9.o0_2 config, HashMap map, y9.o0_2 value, HashMap privateRegistry, int size) {
        // The cast makes this throw ClassCastException for a config of another type, and
        // requireNonNull throws NullPointerException for null.
        Objects.requireNonNull((y9.l0_2) config);
        // Keyed by the class object, so an earlier value stored under this key is replaced.
        map.put(y9.o0_2.class, value);
        Collections.unmodifiableMap(new HashMap<>(privateRegistry));
        return new h8.f_2(size);
    }

    public static h8.f_2 registerOtherAndCreate(z9.g_2 config, HashMap map, z9.g_2 value, HashMap privateRegistry, int size) {
        // Same checks as registerAndCreate, for the z9 types.
        Objects.requireNonNull((z9.e_2) config);
        map.put(z9.g_2.class, value);
        Collections.unmodifiableMap(new HashMap<>(privateRegistry));
        return new h8.f_2(size);
    }

    @Override
    public void accept(Object obj) {
        // A non-String argument throws ClassCastException here.
        String message = (String) obj;
        String lowered = message != null ? message.toLowerCase() : null;
        // A null message yields a null lowered value, which this check rejects, so null never
        // reaches the log.
        kotlin.jvm.internal.Intrinsics.checkNotNull(lowered);
        Log.d("noisy_log", lowered);
    }

    @Override
    public Object apply(Object obj) {
        // Passes on only the second element; an argument that is not a Pair with a byte array
        // there throws ClassCastException.
        return (byte[]) ((androidx.core.util.Pair) obj).second;
    }

    @Override
    public io.reactivex.SingleSource apply(io.reactivex.Single source) {
        // Each success value is mapped through Helpers.INSTANCE; an error from source passes
        // through flatMap unchanged.
        return source.flatMap(Helpers.INSTANCE);
    }

    @Override
    public Object create(ComponentContainer simpleComponent) {
        // LibraryVersion and the publisher's constructor are package-private in firebase-common: reached by name.
        Set set = simpleComponent.setOf(Members.type("com.google.firebase.platforminfo.LibraryVersion"));
        // The shared registrar (R8 had inlined its lazy, double-checked getInstance here).
        GlobalLibraryVersionRegistrar shared = GlobalLibraryVersionRegistrar.getInstance();
        // The type array and the arguments follow the constructor's parameter order: the
        // LibraryVersion set first, then the registrar.
        return Members.construct(DefaultUserAgentPublisher.class, new Class<?>[] {Set.class, GlobalLibraryVersionRegistrar.class},
            set, shared);
    }

    public static ys.d_2 combine(ys.d_2 base, ys.d_2 added, ys.d_2 last) {
        // added is applied before last, both to the result of base.o().
        return base.o().a(added).a(last);
    }

    /**
     * Puts run in order, so a repeated key keeps the later value: if firstKey equals thirdKey, the
     * map ends with thirdValue.
     */
    public static void putFour(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        map.put(firstKey, Integer.valueOf(firstValue));
        map.put(secondKey, Integer.valueOf(secondValue));
        map.put(thirdKey, Integer.valueOf(thirdValue));
        map.put(fourthKey, Integer.valueOf(fourthValue));
    }

    public static void appendWithSeparator(StringBuilder sb, String prefix, char separator, String suffix) {
        // The separator goes through append(char), so ':' adds a colon, not its code. For example,
        // "a", ':', "b" gives "a:b".
        sb.append(prefix);
        sb.append(separator);
        sb.append(suffix);
    }

    public static Iterator serviceIterator() {
        try {
            // A failure building the factory surfaces as ServiceConfigurationError, the error type
            // ServiceLoader raises for a bad provider.
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }

    public static ParserException parserException(String prefix, long value, String suffix, Throwable cause) {
        // For example, "size ", 12, " too big" gives the message "size 12 too big".
        return ParserException.createForMalformedContainer(prefix + value + suffix, cause);
    }

    public static CreationExtras activityCreationExtras(Fragment fragment, String message) {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        CreationExtras extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        // message becomes the expression text in the NullPointerException if the extras are null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extras, message);
        return extras;
    }

    public static Object decodeElement(int kind, CompositeDecoder compositeDecoder, SerialDescriptor serialDescriptor, int index, Object previous) {
        // A fresh serializer is built for kind on each call; previous is handed to the decoder as
        // the element's prior value.
        return compositeDecoder.decodeSerializableElement(serialDescriptor, index, new ByteArrayOrDateSerializer(kind), previous);
    }

    public static String concatInt(String text, int value) {
        // A null text becomes "null"; for example, "id=" and 7 give "id=7".
        return text + value;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        // The fragment is rendered through its toString.
        return prefix + fragment + suffix;
    }

    public static String concatObject(String text, Object value) {
        return text + value;
    }

    public static String concatStrings(String part1, String part2, String part3, String part4) {
        // Each null part is rendered as "null".
        return part1 + part2 + part3 + part4;
    }

    public static String appendListAndChar(StringBuilder sb, List list, char suffix) {
        // The list is appended through its toString. With sb holding "x", [1, 2] and ';', the
        // result is "x[1, 2];", including any earlier content.
        sb.append(list);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendTagNo(ASN1TaggedObject taggedObject, StringBuilder sb) {
        // The tag number is appended as decimal text after whatever sb already holds.
        sb.append(taggedObject.getTagNo());
        return sb.toString();
    }

    public static StringBuilder addAlgorithmByName(StringBuilder sb, String prefix, String suffix, ConfigurableProvider configurableProvider, String key) {
        sb.append(prefix);
        sb.append(suffix);
        // The registered value is sb's earlier content plus prefix and suffix; sb keeps that text
        // afterwards.
        configurableProvider.addAlgorithm(key, sb.toString());
        // A new empty builder is returned so the caller's next entry starts clean.
        return new StringBuilder();
    }

    public static StringBuilder addAlgorithmWithOid(StringBuilder sb, String suffix, ConfigurableProvider configurableProvider, String type, ASN1ObjectIdentifier objectIdentifier) {
        sb.append(suffix);
        // The value registered for type and the identifier is sb's earlier content plus suffix.
        configurableProvider.addAlgorithm(type, objectIdentifier, sb.toString());
        return new StringBuilder();
    }

    public static StringBuilder addAlgorithmForOid(StringBuilder sb, ASN1ObjectIdentifier objectIdentifier, ConfigurableProvider configurableProvider, String className, String nextPrefix) {
        // The identifier is appended in its dotted form, completing the key registered below.
        sb.append(objectIdentifier);
        configurableProvider.addAlgorithm(sb.toString(), className);
        StringBuilder next = new StringBuilder();
        next.append(nextPrefix);
        // Returned already holding nextPrefix, ready for the caller's next key.
        return next;
    }

    public static Iterator providerIterator() {
        try {
            // Same single-provider pattern as serviceIterator, here for the exception handler.
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }

    public static ProtoBuf.Type mergeType(ProtoBuf.Type receiver, ProtoBuf.Type other) {
        // The builder starts as a copy of receiver.
        ProtoBuf.Type.Builder builder = ProtoBuf.Type.newBuilder(receiver);
        // Singular fields set in other overwrite receiver's, and repeated fields are appended.
        builder.mergeFrom(other);
        // buildPartial skips the check for missing required fields.
        return builder.buildPartial();
    }
}
