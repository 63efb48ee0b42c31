/*
 * A set of static one-line helpers plus a stateless instance that acts as both an RxJava Function
 * and a Firebase ComponentFactory. The static helpers cover string joining, offset arithmetic, map
 * insertion, ASN.1 vector building and provider algorithm registration, and none of them keeps
 * state between calls. apply maps a BluetoothDetector capability to a Boolean that is true only
 * for ENABLED.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ParserException;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.protobuf.GeneratedMessageLite;
import com.heapanalytics.android.internal.EventProtos;
import com.uber.rxcentralble.BluetoothDetector;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import kotlinx.serialization.encoding.CompositeDecoder;

import entries.KeyEntry;

import indexing.IndexResolver;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.text.Regex;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Function;

import services.BaseService;
import services.Service;

import viewmodel.Extras;

public final class AppHelpers implements ComponentFactory, Function {

    /**
     * The two shared instances behave the same, since the class has no instance fields.
     */
    public static final AppHelpers VIEW_MODEL_FACTORY = new AppHelpers();

    public static final AppHelpers DEFAULT_INSTANCE = new AppHelpers();

    /**
     * modelClass and extras are null-checked before the call, but only modelClass is passed to the
     * factory.
     */
    public static androidx.lifecycle.ViewModel createViewModel(androidx.lifecycle.ViewModelProvider.Factory factory, Class modelClass, Extras extras) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        return factory.create(modelClass);
    }

    /**
     * Puts registered under the Service class key in map, replacing any earlier entry. It throws
     * if service is null or is not a BaseService.
     */
    public static void registerService(Service service, HashMap map, Service registered, HashMap registry) {
        Objects.requireNonNull((BaseService) service);
        map.put(Service.class, registered);
        Collections.unmodifiableMap(new HashMap<>(registry));
    }

    /**
     * matches needs the whole input to fit the pattern, not just part of it; for example "a+"
     * matches "aaa" but not "baaa".
     */
    public static boolean regexMatches(String pattern, String input) {
        return new Regex(pattern).matches(input);
    }

    /**
     * This helper and the other append helpers below change the caller's builder and return its
     * whole contents, not only the part just appended.
     */
    public static String appendExceptionText(Exception e, StringBuilder sb) {
        sb.append(e.toString());
        return sb.toString();
    }

    /**
     * Integer division gives the page index before scaling. For example, position 25 with 10 per
     * page, step 3 and offset 1 gives 2*3+1 = 7.
     */
    public static int computeOffset(int position, int itemsPerPage, int step, int offset) {
        return (position / itemsPerPage) * step + offset;
    }

    /**
     * The sum of total, fixed and step is resolved against start, and end is then added to the
     * result.
     */
    public static int computeIndexOffset(int total, int fixed, int step, IndexResolver resolver, int start, int end) {
        return resolver.resolve(total + fixed + step, start) + end;
    }

    /**
     * This is plain long arithmetic, so overflow wraps without error.
     */
    public static long computeLongOffset(long base, long multiplier, long add, long mask) {
        return base * multiplier + add + mask;
    }

    /**
     * The two strings are joined with no separator, so path must carry its own slash where one is
     * needed.
     */
    public static Uri buildUri(String content, String path) {
        return Uri.parse(content + path);
    }

    /**
     * value is appended straight after message; for example "bad entry " and 4 give "bad entry 4".
     */
    public static ParserException createParserException(String message, int value, Throwable e) {
        return ParserException.createForMalformedContainer(message + value, e);
    }

    /**
     * toBuilder returns a builder for a copy of the nested click message, so changing it leaves
     * builder's event unchanged.
     */
    public static GeneratedMessageLite.Builder toMessageBuilder(EventProtos.Message.Builder builder) {
        return builder.getEvent().getClick().toBuilder();
    }

    public static Object decodeElementWithSerializer(int index, CompositeDecoder decoder, SerialDescriptor descriptor, int serializableId, Object state) {
        // Decodes element serializableId of descriptor with a ByteArrayOrDateSerializer built from
        // index, passing state as the previous value.
        return decoder.decodeSerializableElement(descriptor, serializableId, new ByteArrayOrDateSerializer(index), state);
    }

    /**
     * length only sets the builder's starting capacity; for example 16, "item" and 3 give "item3".
     */
    public static String buildIndexedString(int length, String prefix, int suffix) {
        return new StringBuilder(length).append(prefix).append(suffix).toString();
    }

    /**
     * A null message is appended as the text "null".
     */
    public static String appendExceptionMessage(Exception e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }

    public static String appendClassName(Object obj, StringBuilder sb) {
        sb.append(obj.getClass().getName());
        return sb.toString();
    }

    public static String concatMixed(String name, int id, String type, int resId) {
        return name + id + type + resId;
    }

    public static String concatType(String name, Type type) {
        return name + type;
    }

    public static String appendIntChar(StringBuilder sb, int id, char suffix) {
        sb.append(id);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendObjectString(StringBuilder sb, Object obj, String suffix) {
        sb.append(obj);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendStrings(StringBuilder sb, String name, String type) {
        sb.append(name);
        sb.append(type);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String name, String type, String resId) {
        sb.append(name);
        sb.append(type);
        sb.append(resId);
        return sb.toString();
    }

    public static StringBuilder concatToBuilder(String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(suffix);
    }

    public static StringBuilder concatFiveToBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Wraps vector in a DER SEQUENCE and appends it to other, then returns a new empty vector
     * rather than either argument.
     */
    public static ASN1EncodableVector addSequenceToVector(ASN1EncodableVector vector, ASN1EncodableVector other) {
        other.add(new DERSequence(vector));
        return new ASN1EncodableVector();
    }

    /**
     * Replaces any entry already stored under key.
     */
    public static void putXmssParameters(int id, int mtParam, ASN1ObjectIdentifier oid, HashMap map, Integer key) {
        map.put(key, new XMSSMTParameters(id, mtParam, oid));
    }

    public static void putKeyEntry(int id, String name, HashMap map, String key) {
        map.put(key, new KeyEntry(id, name));
    }

    /**
     * Throws if context is null, using name as the parameter name in the message.
     */
    public static void initContextMap(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, name);
        new LinkedHashMap<>();
    }

    /**
     * name and type are joined to form the class-name argument, which is registered under resId
     * together with oid.
     */
    public static void addAlgorithmWithName(String name, String type, ConfigurableProvider provider, String resId, ASN1ObjectIdentifier oid) {
        provider.addAlgorithm(resId, oid, name + type);
    }

    /**
     * The OID's text is appended after a's current contents, and the builder's whole text becomes
     * the algorithm key mapped to c.
     */
    public static void appendAndAddAlgorithm(StringBuilder a, ASN1ObjectIdentifier b, ConfigurableProvider provider, String c) {
        a.append(b);
        provider.addAlgorithm(a.toString(), c);
    }

    @Override
    public Object apply(Object capability) {
        // Returns a Boolean; the cast throws if the input is not a Capability.
        return (BluetoothDetector.Capability) capability == BluetoothDetector.Capability.ENABLED;
    }

    @Override
    public Object create(ComponentContainer container) {
        return FirebasePerfRegistrar.a(container);
    }
}
