/*
 * Gathers small static helpers with no shared state, plus a singleton component factory that hands
 * out the UI executor. Most helpers either read or check one option of a CameraX config, or build
 * or extend text with a StringBuilder and return it. The rest touch ASN.1 sequences, files, views,
 * view model stores, bundles, serialization decoders, crypto providers and a camera future
 * completer. Each helper works only on its arguments, so they can be called in any order.
 */
package app.core;

import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.internal.ThreadConfig;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;

import components.Container;
import components.QualifiedKey;
import components.SerializerFactory;

import kotlinx.serialization.encoding.CompositeDecoder;

import model.Entity2;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.util.Arrays;
import org.xmlpull.v1.XmlPullParser;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessages implements SerializerFactory {
    public static final ErrorMessages instance = new ErrorMessages();

    /**
     * Returns the config's background executor option, or the given executor when that option is
     * absent.
     */
    public static Executor getExecutor(ThreadConfig config, Executor executor) {
        return config.retrieveOption(ThreadConfig.OPTION_BACKGROUND_EXECUTOR, executor);
    }
    /**
     * Like the helpers below, falls back to the passed value when the config lacks the option.
     */
    public static Size getTargetResolution(ImageOutputConfig config, Size resolution) {
        return config.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, resolution);
    }
    public static Size getMaxResolution(ImageOutputConfig config, Size resolution) {
        return config.retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION, resolution);
    }

    public static List getSupportedSizes(ImageOutputConfig config, List resolutions) {
        return config.retrieveOption(ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS, resolutions);
    }
    /**
     * Reads the target aspect ratio option as an int, with no default given, so the option must be
     * present.
     */
    public static int getFormat(ImageOutputConfig config) {
        return config.retrieveOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO).intValue();
    }
    public static Size getDefaultResolution(ImageOutputConfig config, Size resolution) {
        return config.retrieveOption(ImageOutputConfig.OPTION_DEFAULT_RESOLUTION, resolution);
    }
    /**
     * Reads the target rotation option, falling back to the given int.
     */
    public static int getDefaultFrameRate(ImageOutputConfig config, int frameRate) {
        return config.retrieveOption(ImageOutputConfig.OPTION_TARGET_ROTATION, frameRate).intValue();
    }
    /**
     * True when the target aspect ratio option is set at all, whatever its value.
     */
    public static boolean isEnabled(ImageOutputConfig config) {
        return config.containsOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO);
    }
    /**
     * Ignores the container and always returns the same UI executor instance.
     */
    @Override
    public final Object getUiExecutor(Container container) {
        return UiExecutor.INSTANCE;
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Copies the octets of the ASN.1 octet string at the given index, so changing the result
     * leaves the sequence untouched.
     */
    public static byte[] cloneOctets(ASN1Sequence sequence, int index) {
        return Arrays.clone(ASN1OctetString.getInstance(sequence.getObjectAt(index)).getOctets());
    }
    /**
     * Example: value "a" (hash 97), result 3 and baseHash 31 give (97 + 3) * 31 = 3100; larger
     * values wrap around as int arithmetic.
     */
    public static int combineHash(String value, int result, int baseHash) {
        return (value.hashCode() + result) * baseHash;
    }
    /**
     * The key is the message used when parent is null; the view is inflated with the parent's
     * context into root.
     */
    public static View inflateLayout(ViewGroup parent, String key, int layoutId, ViewGroup root, boolean attachToRoot) {
        Intrinsics.checkNotNullParameter(parent, key);
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * Uses the hosting activity's store, so the view models are shared by that activity's
     * fragments; requireActivity throws if the fragment is not attached.
     */
    public static ViewModelStore getViewModelStore2(Fragment fragment, String key) {
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, key);
        return viewModelStore;
    }

    /**
     * The int key is turned into a max-radix string before lookup; a missing key yields 0, boxed.
     */
    public static Integer getBundleInt(int key, Bundle bundle) {
        return bundle.getInt(com.google.android.exoplayer2.util.Util.intToStringMaxRadix(key));
    }

    /**
     * Decodes the element at valueId with a UuidSerializer built from index, passing value as the
     * previously decoded value.
     */
    public static Object decodeElement(int index, CompositeDecoder compositeDecoder, SerialDescriptor serialDescriptor, int valueId, Object value) {
        return compositeDecoder.decodeSerializableElement(serialDescriptor, valueId, new UuidSerializer(index), value);
    }

    /**
     * The three long arguments are passed to StringDecoder.decode and the results are interleaved
     * with err, the throwable's simple class name and its message, in that order.
     */
    public static String appendErrorDetails(long durationSeconds, StringBuilder stringBuilder, String err, long userId, Throwable throwable, long totalTimeMs) {
        stringBuilder.append(StringDecoder.decode(durationSeconds)).append(err).append(StringDecoder.decode(userId)).append(throwable.getClass().getSimpleName()).append(StringDecoder.decode(totalTimeMs)).append(throwable.getMessage());
        return stringBuilder.toString();
    }

    public static String concatWithClass(String prefix, java.lang.Class clazz, String suffix) {
        return prefix + clazz + suffix;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String appendSequenceSize(ASN1Sequence sequence, StringBuilder stringBuilder) {
        stringBuilder.append(sequence.size());
        return stringBuilder.toString();
    }

    public static String appendParameterClass(CipherParameters parameters, StringBuilder stringBuilder) {
        stringBuilder.append(parameters.getClass().getName());
        return stringBuilder.toString();
    }

    /**
     * Registers the algorithm on the provider as a side effect, then returns prefix joined with
     * suffix.
     */
    public static String registerAlgorithm(ConfigurableProvider configurableProvider, String key, String value, String prefix, String suffix) {
        configurableProvider.addAlgorithm(key, value);
        return prefix + suffix;
    }

    public static String appendPosition(XmlPullParser parser, StringBuilder stringBuilder, String suffix) {
        stringBuilder.append(parser.getPositionDescription()).append(suffix);
        return stringBuilder.toString();
    }

    public static StringBuilder startBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder buildMessage(String prefix, int value1, String middle, int value2, String suffix) {
        return new StringBuilder().append(prefix).append(value1).append(middle).append(value2).append(suffix);
    }

    public static StringBuilder appendWithObject(String prefix, Entity2 entity, String suffix) {
        return new StringBuilder().append(prefix).append(entity).append(suffix);
    }

    /**
     * Registers key under the OID category and class name, then starts a fresh builder holding
     * only suffix.
     */
    public static StringBuilder registerAlgorithmOid(ConfigurableProvider configurableProvider, String key, ASN1ObjectIdentifier category, String className, String suffix) {
        configurableProvider.addAlgorithm(key, category, className);
        return new StringBuilder().append(suffix);
    }

    /**
     * Appends value in lowercase hex without padding or prefix, so 255 gives ff and -1 gives
     * ffffffff, then appends suffix.
     */
    public static void appendHex(int value, StringBuilder stringBuilder, String suffix) {
        stringBuilder.append(Integer.toHexString(value));
        stringBuilder.append(suffix);
    }

    /**
     * Fails the camera future with an OperationCanceledException carrying message.
     */
    public static void cancelFuture(String message, CallbackToFutureAdapter.Completer completer) {
        completer.setException(new CameraControl.OperationCanceledException(message));
    }
}
