/*
 * Gathers unrelated static helpers, none of which keeps state of its own. They cover registration
 * into a class-keyed map, merging CameraX configs, integer arithmetic, string and StringBuilder
 * assembly, Bouncy Castle algorithm registration and field arithmetic, and debug logging. INSTANCE
 * also serves as an RxJava 2 function that maps any Peripheral to a Single.
 */
package app.core;

import android.util.Log;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.uber.rxcentralble.Irrelevant;
import com.uber.rxcentralble.Peripheral;

import factories.DefaultFactory;
import factories.Factory;

import handlers.DefaultHandler;
import handlers.Handler;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import numbers.IntCombiner;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.math.ec.ECFieldElement;

import providers.DefaultProvider;
import providers.Provider;

import registration.Registration;

import text.Describable;

public final class Helpers implements Function {
    public static final Helpers INSTANCE = new Helpers();

    /**
     * The cast makes any Factory other than a DefaultFactory fail with ClassCastException, and a
     * null one fail with NullPointerException. value then goes into map under Factory.class,
     * replacing an earlier entry, and a fresh Registration is returned.
     */
    public static Registration registerFactory(Factory factory, HashMap map, Factory value, HashMap source) {
        Objects.requireNonNull((DefaultFactory) factory);
        map.put(Factory.class, value);
        Collections.unmodifiableMap(new HashMap<>(source));
        return new Registration();
    }

    /**
     * Follows the same steps as registerFactory for the Provider key, without a return value.
     */
    public static void registerProvider(Provider provider, HashMap map, Provider value, HashMap source) {
        Objects.requireNonNull((DefaultProvider) provider);
        map.put(Provider.class, value);
        Collections.unmodifiableMap(new HashMap<>(source));
    }

    public static void registerHandler(Handler handler, HashMap map, Handler value, HashMap source) {
        Objects.requireNonNull((DefaultHandler) handler);
        map.put(Handler.class, value);
        Collections.unmodifiableMap(new HashMap<>(source));
    }

    // Options of the first config take the place of those in the second.
    public static Config mergeConfigs(Config overrides, Config base) {
        // Both null gives the shared empty bundle; with only one present, the result holds just
        // that config's options.
        if (overrides == null && base == null) {
            return OptionsBundle.emptyBundle();
        }
        MutableOptionsBundle merged;
        if (base != null) {
            merged = MutableOptionsBundle.from(base);
        } else {
            merged = MutableOptionsBundle.create();
        }
        if (overrides != null) {
            for (Config.Option option : overrides.listOptions()) {
                // Each option keeps the priority it had in overrides.
                merged.insertOption(option, overrides.getOptionPriority(option), overrides.retrieveOption(option));
            }
        }
        return OptionsBundle.from(merged);
    }

    @Override
    public final Object apply(Object obj) {
        Peripheral peripheral = (Peripheral) obj;
        // The peripheral is only cast, so any other input fails there; the result is always a
        // one-item Single of Irrelevant.INSTANCE.
        return Single.just(Irrelevant.INSTANCE);
    }

    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        // Multiplies before the integer division, which truncates toward zero: value 7, multiplier
        // 3, divisor 2 and offset 1 give 21 / 2 = 10, then 11. A divisor of 0 throws
        // ArithmeticException.
        return value * multiplier / divisor + offset;
    }

    public static int sumAndCombine(int first, int second, int third, IntCombiner combiner, int bound, int offset) {
        // The three inputs are added first, then combined with bound, then offset is added: inputs
        // 1, 2, 3 with offset 4 give combine(6, bound) + 4.
        return combiner.combine(first + second + third, bound) + offset;
    }

    public static ViewModelProvider.Factory activityViewModelFactory(Fragment fragment, String expression) {
        // requireActivity throws IllegalStateException when the fragment is not attached, and a
        // null factory fails the check below with expression in its message.
        ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity()
                .getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, expression);
        return defaultViewModelProviderFactory;
    }

    public static String appendChar(String text, char suffix) {
        return text + suffix;
    }

    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatIdentifier(String prefix, ASN1ObjectIdentifier identifier, String suffix) {
        return prefix + identifier + suffix;
    }

    public static String appendAndBuild(StringBuilder builder, Object value, char suffix) {
        // Mutates the caller's builder, and the returned text includes everything it held before.
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendMessage(GeneralSecurityException e, StringBuilder builder) {
        // A null message is appended as the text null.
        builder.append(e.getMessage());
        return builder.toString();
    }

    public static StringBuilder builderOf(String prefix, Describable value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder addBuiltAlgorithm(StringBuilder builder, String text, ConfigurableProvider provider, String key, String next) {
        // The registered value is the builder's whole content after text is added, so builder
        // "Alg." plus text "X" registers "Alg.X" under key. The caller's builder keeps that
        // content, and a new builder starting with next is returned.
        builder.append(text);
        provider.addAlgorithm(key, builder.toString());
        return new StringBuilder().append(next);
    }

    public static StringBuilder addAlgorithm(ConfigurableProvider provider, String key, String value, String next) {
        provider.addAlgorithm(key, value);
        return new StringBuilder().append(next);
    }

    public static ECFieldElement squarePlus(ECFieldElement element, ECFieldElement first, ECFieldElement second) {
        return element.square().add(first).add(second);
    }

    public static void logDebug(String prefix, int value, String tag) {
        Log.d(tag, prefix + value);
    }
}
