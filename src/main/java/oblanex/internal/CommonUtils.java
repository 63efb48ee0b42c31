/*
 * Collects independent static helpers: overflow-checked int and long arithmetic, floor division
 * and modulo, ASCII case mapping and comparison, null and argument checks, byte and UTF-8 tests,
 * Bouncy Castle EC domain parameter encoding, and pass-throughs to push parsing, CameraX and Rx.
 * One chain of Kotlin reflection helpers works together: getFullJvmName vets a declaration and
 * renders it with renderMethodSignature, which maps each parameter and return type through
 * appendType and createTypeRef, then prefixes the class's JVM internal name. Instances also act as
 * a Gson ObjectConstructor.
 */
package oblanex.internal;

import androidx.camera.core.ImageReaderProxys;
import androidx.camera.core.impl.ImageReaderProxy;

import app.core.BytesHolder;
import app.core.ProtocolConstants;
import app.core.ShiftRegister16;
import app.core.ResultMapper4;

import flags.FeatureFlags;

import resources.ResourceHolder;

import push.PushParsingKt;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x9.X962Parameters;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ECPoint;
import org.bouncycastle.jcajce.provider.asymmetric.util.EC5Util;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.bouncycastle.jce.spec.ECNamedCurveSpec;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

import android.app.Application;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.miroro.inhome.data.models.DeliveryDestination;
import com.miroro.inhome.data.models.DeliveryPush;
import com.miroro.inhome.data.models.DeliveryStatus;
import com.miroro.inhome.data.models.LockPush;
import com.miroro.inhome.data.models.adapters.DeliveryStatusAdapter;

import io.reactivex.rxjava3.core.Single;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.spec.ECParameterSpec;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.load.kotlin.DescriptorBasedTypeSignatureMappingKt;
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType;
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt;
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeSystemCommonBackendContext;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.Platform_commonKt;

public class CommonUtils implements ResourceHolder, ObjectConstructor {
    public static final CommonUtils primaryInstance = new CommonUtils();
    public static final CommonUtils secondaryInstance = new CommonUtils();
    /**
     * Lowercase hexadecimal digits indexed by nibble value 0 to 15; for example hexDigits[11] is
     * 'b'.
     */
    public static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * One shared zero-length array, so callers needing an empty serializer list need not allocate
     * one.
     */
    public static final KSerializer[] EMPTY_SERIALIZERS = new KSerializer[0];
    public static SharedConfig sharedConfig;
    public static FeatureFlags featureFlags;

    public CommonUtils() {
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * A false condition is reported as IllegalArgumentException, not IllegalStateException, so
     * callers must catch that type.
     */
    public static void checkState(String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException("state should be: " + str);
        }
    }

    public static final Set elementNamesOf(SerialDescriptor serialDescriptor) {
        return Platform_commonKt.cachedSerialNames(serialDescriptor);
    }

    public static final JvmType createTypeRef(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        return MethodSignatureMappingKt.mapToJvmType(type);
    }

    /**
     * Returns a result in 0..i2-1 even for negative i: -7 % 3 is -1 in Java, and adding 3 gives 2.
     * A divisor of zero or below is rejected before any division, so it never reaches the %
     * operator's own ArithmeticException.
     */
    public static int positiveMod(int i, int i2) {
        if (i2 > 0) {
            int i3 = i % i2;
            return i3 < 0 ? i3 + i2 : i3;
        }
        throw new ArithmeticException("Modulus ".concat(String.valueOf(i2)).concat(" must be > 0"));
    }

    /**
     * Note the argument order (name first, value second) and the exception type, both opposite to
     * checkNotNull below; a null value yields IllegalArgumentException reading "<name> can not be
     * null".
     */
    public static Object requireNonNull(String str, Object obj) {
        if (obj != null) {
            return obj;
        }
        throw new IllegalArgumentException(str + " can not be null");
    }

    /**
     * Builds a lazily grown collection: the first element is returned bare, a second turns it into
     * an ArrayList of capacity 4 holding both, and later calls append to that list in place and
     * return it. Because the test is instanceof ArrayList, a first element that is itself an
     * ArrayList is taken as the accumulator and receives obj2.
     */
    public static final Object addToList(Object obj, Object obj2) {
        if (obj == null) {
            return obj2;
        }
        if (obj instanceof ArrayList) {
            ((ArrayList) obj).add(obj2);
            return obj;
        }
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(obj);
        arrayList.add(obj2);
        return arrayList;
    }

    /**
     * Value first, message second, and a NullPointerException reading "<str> must not be null" on
     * failure.
     */
    public static Object checkNotNull(Object obj, String str) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(str + " must not be null");
    }

    /**
     * Rounds up to a power of two by shifting 1 past the highest set bit of i-1: for i=5, i-1=4
     * has 29 leading zeros, so the result is 1<<3 = 8, and i=8 also gives 8. Java masks the shift
     * count to five bits, so i=0, i=1 and negative i give 1, and any i above 1<<30 yields
     * Integer.MIN_VALUE.
     */
    public static int nextPowerOfTwo(int i) {
        return 1 << (32 - Integer.numberOfLeadingZeros(i - 1));
    }

    /**
     * Overflow happens only when both operands share a sign and the sum's sign differs from it;
     * the XOR tests read the sign bit. For MAX_VALUE + 1 the sum wraps to MIN_VALUE, so i^i3 is
     * negative while i^i2 is not, and the call throws.
     */
    public static int addExactInt(int i, int i2) {
        int i3 = i + i2;
        if ((i ^ i3) >= 0 || (i ^ i2) < 0) {
            return i3;
        }
        throw new ArithmeticException("Addition overflows an int: " + i + " + " + i2);
    }

    /**
     * Same sign test as addExactInt, on 64-bit values.
     */
    public static long addExactLong(long j, long j2) {
        long j3 = j + j2;
        if ((j ^ j3) >= 0 || (j ^ j2) < 0) {
            return j3;
        }
        throw new ArithmeticException("Addition overflows a long: " + j + " + " + j2);
    }

    /**
     * -1 is handled apart because Long.MIN_VALUE * -1 wraps back to MIN_VALUE and MIN_VALUE / -1
     * also returns MIN_VALUE, so the division check further down would not detect it. 0 and 1
     * return early; other factors are multiplied and accepted only when dividing the product by
     * the factor recovers j.
     */
    public static long multiplyExactLongInt(long j, int i) {
        if (i == -1) {
            if (j != Long.MIN_VALUE) {
                return -j;
            }
            throw new ArithmeticException("Multiplication overflows a long: " + j + " * " + i);
        } else if (i == 0) {
            return 0L;
        } else {
            if (i == 1) {
                return j;
            }
            long j2 = i;
            long j3 = j * j2;
            if (j3 / j2 == j) {
                return j3;
            }
            throw new ArithmeticException("Multiplication overflows a long: " + j + " * " + i);
        }
    }

    /**
     * Zero operands return before the product is divided by j2, which keeps the check from
     * dividing by zero. The explicit MIN_VALUE and -1 pairing is needed because MIN_VALUE * -1
     * wraps to MIN_VALUE and MIN_VALUE / -1 returns MIN_VALUE again, which would pass the division
     * test.
     */
    public static long multiplyExactLong(long j, long j2) {
        if (j2 == 1) {
            return j;
        }
        if (j == 1) {
            return j2;
        }
        if (j == 0L || j2 == 0L) {
            return 0L;
        }
        long j3 = j * j2;
        if (j3 / j2 != j || ((j == Long.MIN_VALUE && j2 == -1) || (j2 == Long.MIN_VALUE && j == -1))) {
            throw new ArithmeticException("Multiplication overflows a long: " + j + " * " + j2);
        }
        return j3;
    }

    /**
     * Subtraction overflows only when the operands have opposite signs and the result's sign
     * differs from i. MIN_VALUE - 1 wraps to MAX_VALUE: both XOR results are negative, so it
     * throws.
     */
    public static int subtractExactInt(int i, int i2) {
        int i3 = i - i2;
        if ((i ^ i3) >= 0 || (i ^ i2) >= 0) {
            return i3;
        }
        throw new ArithmeticException("Subtraction overflows an int: " + i + " - " + i2);
    }

    /**
     * 64-bit version of the same sign test.
     */
    public static long subtractExactLong(long j, long j2) {
        long j3 = j - j2;
        if ((j ^ j3) >= 0 || (j ^ j2) >= 0) {
            return j3;
        }
        throw new ArithmeticException("Subtraction overflows a long: " + j + " - " + j2);
    }

    /**
     * Accepts exactly the int range: 2147483648L throws, while -2147483648L is returned as
     * Integer.MIN_VALUE.
     */
    public static int toIntExact(long j) {
        if (j > 2147483647L || j < -2147483648L) {
            throw new ArithmeticException("Calculation overflows an int: " + j);
        }
        return (int) j;
    }

    /**
     * Scans until the first 'A'..'Z'; if none is found, including for an empty string, the same
     * String instance is returned without copying. Otherwise it copies once and flips bit 0x20 on
     * each ASCII capital from there on, so "AbÇ" becomes "abÇ"; letters outside ASCII are left
     * alone.
     */
    public static String asciiToLowerCase(String str) {
        int length = str.length() - 1;
        for (int i = 0; i <= length; i++) {
            char charAt = str.charAt(i);
            if (charAt >= 'A' && charAt <= 'Z') {
                char[] charArray = str.toCharArray();
                while (i <= length) {
                    char c = charArray[i];
                    if (c >= 'A' && c <= 'Z') {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    /**
     * Mirror of asciiToLowerCase for 'a'..'z'; for example "id-9x" becomes "ID-9X", and an input
     * with no lowercase ASCII letter is returned as the same instance.
     */
    public static String asciiToUpperCase(String str) {
        int length = str.length() - 1;
        for (int i = 0; i <= length; i++) {
            char charAt = str.charAt(i);
            if (charAt >= 'a' && charAt <= 'z') {
                char[] charArray = str.toCharArray();
                while (i <= length) {
                    char c = charArray[i];
                    if (c >= 'a' && c <= 'z') {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    /**
     * Maps a zero-based index 0..5 to 1..6 by searching the table for the entry one greater than
     * i, so 2 gives 3. Any index outside 0..5, including negatives, falls through to 1.
     */
    public static int fromOneBasedIndex(int i) {
        for (int i2 : new int[]{1, 2, 3, 4, 5, 6}) {
            if (i2 != 0) {
                if (i2 - 1 == i) {
                    return i2;
                }
            } else {
                throw null;
            }
        }
        return 1;
    }

    /**
     * Integer.MIN_VALUE in either argument counts as invalid; otherwise only the upper bounds 512
     * and 384 are checked, so zero and other negative values pass.
     */
    public static boolean isValidSize(int i, int i2) {
        return i != Integer.MIN_VALUE && i2 != Integer.MIN_VALUE && i <= 512 && i2 <= 384;
    }

    /**
     * Maps 0..4 to 1..5 one-to-one, for example 3 to 4; every other input, negatives included,
     * maps to 0.
     */
    public static int mapRotation(int i) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            return 0;
                        }
                        return 5;
                    }
                    return 4;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    // Takes the leading 8-byte field up to its first zero byte; the array must hold nothing else.
    public static final BytesHolder parseFixedLengthBytes(byte[] bArr) {
        // Little-endian order is set on the buffer, but only raw bytes are read, so it does not
        // change the result.
        ByteBuffer wrap = ByteBuffer.wrap(bArr);
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        byte[] bArr2 = new byte[8];
        // Fails with BufferUnderflowException if the array holds fewer than 8 bytes.
        wrap.get(bArr2);
        Number number = null;
        int i = 0;
        // Finds the first zero byte; i ends at its index, or at -1 when all 8 bytes are non-zero.
        while (true) {
            if (i >= 8) {
                i = -1;
                break;
            } else if (bArr2[i] == 0) {
                break;
            } else {
                i++;
            }
        }
        Number valueOf = Integer.valueOf(i);
        if (valueOf.intValue() >= 0) {
            number = valueOf;
        }
        // A zero cuts the field: {0x41, 0x42, 0, ...} keeps 2 bytes, a leading zero keeps none,
        // and with no zero all 8 bytes are kept.
        if (number != null) {
            bArr2 = ArraysKt.sliceArray(bArr2, RangesKt.until(0, number.intValue()));
        }
        BytesHolder bytesHolder = new BytesHolder(bArr2);
        // Position equals length only when the array is exactly 8 bytes long; a 10-byte array
        // reaches the exception.
        if (wrap.position() == wrap.array().length) {
            return bytesHolder;
        }
        throw new IllegalStateException("Byte array wasn't used completely. Buffer size is " + bArr.length + '.');
    }

    /**
     * Java bytes are signed, so 0x00..0x7F are non-negative and 0x80..0xFF are negative.
     */
    public static final boolean isAscii(byte b) {
        return b >= 0;
    }

    /**
     * -65 is 0xBF as a signed byte, so this is false exactly for 0x80..0xBF, the UTF-8
     * continuation range, and true for ASCII and every byte from 0xC0 up.
     */
    public static final boolean isWellFormedUtf8Byte(byte b) {
        return b > -65;
    }

    /**
     * Each success value is passed to ResultMapper4.loginResponse and the Single it returns takes
     * its place; an error from the source passes straight through.
     */
    public static final Single flatMapSingle(Single single) {
        return single.flatMap(ResultMapper4.loginResponse);
    }

    public static final boolean isDefaultState(ShiftRegister16 shiftRegister) {
        return shiftRegister.shiftOut(1) == ProtocolConstants.VERSION;
    }

    /**
     * checkSelfPermission returns PackageManager.PERMISSION_GRANTED, which is 0, when the
     * permission is held, and a negative value otherwise.
     */
    public static final boolean isPermissionGranted(Application application, String str) {
        return application.checkSelfPermission(str) == 0;
    }

    /**
     * Returns only -1, 0 or 1 and compares instead of subtracting, so extreme pairs such as
     * MIN_VALUE against 1 still order correctly.
     */
    public static int compareInt(int i, int i2) {
        if (i < i2) {
            return -1;
        }
        return i > i2 ? 1 : 0;
    }

    /**
     * Long counterpart of compareInt with the same -1, 0, 1 results.
     */
    public static int compareLong(long j, long j2) {
        if (j < j2) {
            return -1;
        }
        return j > j2 ? 1 : 0;
    }

    public static final FqName childOf(FqName name, String str) {
        return name.child(Name.identifier(str));
    }

    /**
     * Builds the child on the unsafe name and converts it to an FqName; the not-null check throws
     * if toSafe yields null.
     */
    public static final FqName childSafeName(FqNameUnsafe name, String str) {
        FqName safeName = name.child(Name.identifier(str)).toSafe();
        Intrinsics.checkNotNullExpressionValue(safeName, "child(Name.identifier(name)).toSafe()");
        return safeName;
    }

    /**
     * The transform, when given, wins over every other case. A null element reaches
     * append(CharSequence), which by Appendable's contract writes the four characters "null"; a
     * Character is appended as one char; anything else goes through String.valueOf.
     */
    public static final void appendElement(Appendable appendable, Object obj, Function1 function) throws IOException {
        if (function != null) {
            appendable.append((CharSequence) function.invoke(obj));
        } else if (obj == null || (obj instanceof CharSequence)) {
            appendable.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            appendable.append(((Character) obj).charValue());
        } else {
            appendable.append(String.valueOf(obj));
        }
    }

    /**
     * Appends the string form of the JvmType that createTypeRef maps the Kotlin type to.
     */
    public static final void appendType(StringBuilder sb, KotlinType type) {
        sb.append(createTypeRef(type));
    }

    // Replaces type parameters by their upper bound and inline classes by their underlying type, keeping nullability.
    public static final KotlinTypeMarker findOverriddenDescriptor(TypeSystemCommonBackendContext typeSystem, KotlinTypeMarker type, HashSet visited) {
        KotlinTypeMarker expanded;
        TypeConstructorMarker constructor = typeSystem.typeConstructor(type);
        // visited guards against cycles: reaching a type constructor already seen returns null,
        // and that null propagates out of every enclosing call, so a bound chain such as T : U, U
        // : T expands to null.
        if (!visited.add(constructor)) {
            return null;
        }
        TypeParameterMarker parameter = typeSystem.getTypeParameterClassifier(constructor);
        if (parameter != null) {
            // A type parameter is replaced by its representative upper bound, expanded again in
            // case the bound is itself a parameter or an inline class.
            KotlinTypeMarker upperBound = typeSystem.getRepresentativeUpperBound(parameter);
            expanded = findOverriddenDescriptor(typeSystem, upperBound, visited);
            if (expanded == null) {
                return null;
            }
            // Nullability marked at the use site moves onto the bound: a T? whose bound expands to
            // a non-null Any becomes Any?.
            if (!typeSystem.isNullableType(expanded) && typeSystem.isMarkedNullable(type)) {
                return typeSystem.makeNullable(expanded);
            }
        } else {
            // Ordinary classes end the recursion and are returned as given.
            if (!typeSystem.isInlineClass(constructor)) {
                return type;
            }
            KotlinTypeMarker underlying = typeSystem.getUnsubstitutedUnderlyingType(type);
            if (underlying == null) {
                return null;
            }
            expanded = findOverriddenDescriptor(typeSystem, underlying, visited);
            if (expanded == null) {
                return null;
            }
            // For a nullable inline class type, an underlying type that is already nullable or
            // primitive leaves the inline class type itself as the result, so a nullable wrapper
            // over Int stays that wrapper; a non-null reference underlying type such as String
            // comes back as String?. Non-null inline types return the expanded type unchanged.
            if (typeSystem.isNullableType(type)) {
                if (typeSystem.isNullableType(expanded) || (expanded instanceof SimpleTypeMarker && typeSystem.isPrimitiveType((SimpleTypeMarker) expanded))) {
                    return type;
                }
                return typeSystem.makeNullable(expanded);
            }
        }
        return expanded;
    }

    public static String renderMethodSignature(FunctionDescriptor descriptor, boolean z, boolean z2, int i) {
        // i is a bit mask of defaulted arguments: bit 1 forces the return type on, bit 2 forces
        // the name on. getFullJvmName passes 3, so both are forced on regardless of the false
        // values it passes alongside.
        if ((i & 1) != 0) {
            z = true;
        }
        if ((i & 2) != 0) {
            z2 = true;
        }
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        StringBuilder sb = new StringBuilder();
        if (z2) {
            // Constructors are named <init>, the JVM name for instance initialisers.
            sb.append(descriptor instanceof ConstructorDescriptor ? "<init>" : descriptor.getName().asString());
        }
        sb.append("(");
        // An extension receiver is written as the first parameter, ahead of the declared value
        // parameters.
        ReceiverParameterDescriptor receiver = descriptor.getExtensionReceiverParameter();
        if (receiver != null) {
            KotlinType type = receiver.getType();
            Intrinsics.checkNotNullExpressionValue(type, "it.type");
            appendType(sb, type);
        }
        for (ValueParameterDescriptor parameter : descriptor.getValueParameters()) {
            KotlinType type2 = parameter.getType();
            Intrinsics.checkNotNullExpressionValue(type2, "parameter.type");
            appendType(sb, type2);
        }
        sb.append(")");
        // The return part is "V" for constructors and for a non-nullable Unit return outside
        // property getters; a nullable Unit, a getter returning Unit, and every other return type
        // are mapped with appendType. So a method returning Unit ends in ")V", while a getter
        // returning Unit gets its mapped Unit type.
        if (z) {
            boolean z3 = true;
            if (!(descriptor instanceof ConstructorDescriptor)) {
                KotlinType returnType = descriptor.getReturnType();
                Intrinsics.checkNotNull(returnType);
                if (KotlinBuiltIns.isUnit(returnType)) {
                    KotlinType returnType1 = descriptor.getReturnType();
                    Intrinsics.checkNotNull(returnType1);
                    if (TypeUtils.isNullableType(returnType1) || descriptor instanceof PropertyGetterDescriptor) {
                        z3 = false;
                    }
                } else {
                    z3 = false;
                }
            }
            if (z3) {
                sb.append("V");
            } else {
                KotlinType returnType2 = descriptor.getReturnType();
                Intrinsics.checkNotNull(returnType2);
                appendType(sb, returnType2);
            }
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder().apply(builderAction).toString()");
        return sb2;
    }

    public static final String getFullJvmName(CallableDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        // Returns null for local declarations, for members whose container is not a class (such as
        // top-level functions), for classes with special names, and when the original declaration
        // is not a SimpleFunctionDescriptor.
        if (DescriptorUtils.isLocal(descriptor)) {
            return null;
        }
        DeclarationDescriptor container = descriptor.getContainingDeclaration();
        ClassDescriptor classDeclaration = container instanceof ClassDescriptor ? (ClassDescriptor) container : null;
        if (classDeclaration == null || classDeclaration.getName().isSpecial()) {
            return null;
        }
        CallableDescriptor original = descriptor.getOriginal();
        SimpleFunctionDescriptor function = original instanceof SimpleFunctionDescriptor ? (SimpleFunctionDescriptor) original : null;
        if (function == null) {
            return null;
        }
        String renderMethodSignature = renderMethodSignature(function, false, false, 3);
        FqNameUnsafe unsafeName = DescriptorUtilsKt.getFqNameSafe(classDeclaration).toUnsafe();
        Intrinsics.checkNotNullExpressionValue(unsafeName, "fqNameSafe.toUnsafe()");
        // Kotlin classes that have a Java counterpart in the mapping use that Java class's
        // internal name; others get one computed from the class descriptor. The result joins the
        // internal name and the signature with a dot.
        ClassId classId = JavaToKotlinClassMap.INSTANCE.mapKotlinToJava(unsafeName);
        String internalName = classId == null ? DescriptorBasedTypeSignatureMappingKt.computeInternalName(classDeclaration, TypeMappingConfigurationImpl.INSTANCE) : JvmClassName.byClassId(classId).getInternalName();
        Intrinsics.checkNotNullParameter(internalName, "internalName");
        return internalName + "." + renderMethodSignature;
    }

    public static ImageReaderProxy newImageReader(int width, int height, int format, int maxImages) {
        return ImageReaderProxys.createIsolatedReader(width, height, format, maxImages);
    }

    public static final TypeConstructorSubstitution createTypeParameterSubstitution(ClassDescriptor from, ClassDescriptor to) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        int size = from.getDeclaredTypeParameters().size();
        int size2 = to.getDeclaredTypeParameters().size();
        // Keys of the substitution: the type constructors of from's declared parameters.
        Iterable fromParameters = from.getDeclaredTypeParameters();
        Intrinsics.checkNotNullExpressionValue(fromParameters, "from.declaredTypeParameters");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(fromParameters, 10));
        Iterator it = fromParameters.iterator();
        while (it.hasNext()) {
            arrayList.add(((TypeParameterDescriptor) it.next()).getTypeConstructor());
        }
        // Values: each of to's parameters as a projection of its own default type.
        Iterable toParameters = to.getDeclaredTypeParameters();
        Intrinsics.checkNotNullExpressionValue(toParameters, "to.declaredTypeParameters");
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(toParameters, 10));
        Iterator it2 = toParameters.iterator();
        while (it2.hasNext()) {
            SimpleType defaultType = ((TypeParameterDescriptor) it2.next()).getDefaultType();
            Intrinsics.checkNotNullExpressionValue(defaultType, "it.defaultType");
            arrayList2.add(TypeUtilsKt.asTypeProjection(defaultType));
        }
        // Parameters are paired by position, and zip stops at the shorter list, so with from<A, B>
        // and to<X> only A is mapped, to X's default type, and B is left out of the substitution.
        return TypeConstructorSubstitution.Companion.createByConstructorsMap(MapsKt.toMap(CollectionsKt.zip(arrayList, arrayList2)), false);
    }

    /**
     * Two nulls are equal, a single null is not, and otherwise the first argument's equals
     * decides.
     */
    public static boolean equalsNullable(Object obj, Object obj2) {
        if (obj == null) {
            return obj2 == null;
        } else if (obj2 == null) {
            return false;
        } else {
            return obj.equals(obj2);
        }
    }

    public static boolean equalsIgnoreCaseAscii(CharSequence charSequence, CharSequence charSequence2) {
        int length = charSequence.length();
        // The same reference is equal to itself without comparing characters.
        if (charSequence == charSequence2) {
            return true;
        }
        if (length != charSequence2.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char charAt = charSequence.charAt(i);
            char charAt2 = charSequence2.charAt(i);
            if (charAt != charAt2) {
                // Differing characters still match when both fold to the same ASCII letter: OR-ing
                // 0x20 lowercases 'A'..'Z', and subtracting 'a' as an unsigned char sends anything
                // that is not a letter to 26 or above. 'A' and 'a' both fold to 0 and match; '@'
                // and '`' both fold to 0xFFFF and fail.
                char c = (char) ((charAt | ' ') - 97);
                if (c >= 26 || c != ((char) ((charAt2 | ' ') - 97))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Rounds toward negative infinity for a positive divisor by shifting a negative dividend up by
     * one before Java's truncating division: -7 and 2 give (-6 / 2) - 1 = -4, and -6 and 2 give
     * (-5 / 2) - 1 = -3.
     */
    public static long floorDivLong(long j, long j2) {
        long j3 = j / j2;
        if (j < 0) {
            long j4 = j + 1;
            j3 = (j4 / j2) - 1;
        }
        return j < 0 ? ((j + 1) / j2) - 1 : j3;
    }

    /**
     * Folds Java's signed remainder into 0..i2-1 for positive i2: -7 and 3 give (-1 + 3) % 3 = 2.
     */
    public static int floorMod(int i, int i2) {
        return ((i % i2) + i2) % i2;
    }

    /**
     * Long dividend, int divisor; for positive i the result lies below i, so the cast back to int
     * keeps it whole: j = -1, i = 10 gives 9.
     */
    public static int floorModToInt(long j, int i) {
        long j2 = i;
        return (int) (((j % j2) + j2) % j2);
    }

    /**
     * Long version of the same fold: -1 and 10 give 9.
     */
    public static long floorModLong(long j, long j2) {
        return ((j % j2) + j2) % j2;
    }

    /**
     * The push parsing lives with its callers in push/PushParsing.kt.
     */
    public static final DeliveryPush parseDeliveryPush(Bundle bundle) {
        return PushParsingKt.parseDeliveryPush(bundle);
    }

    public static X962Parameters toEcDomainParams(ECParameterSpec eCParameterSpec, boolean z) {
        if (eCParameterSpec instanceof ECNamedCurveSpec) {
            // A named curve is encoded by OID alone: the name is looked up in Bouncy Castle's
            // curve tables, and when that finds nothing the name itself is parsed as a dotted OID.
            ECNamedCurveSpec namedSpec = (ECNamedCurveSpec) eCParameterSpec;
            ASN1ObjectIdentifier oid = ECUtil.getNamedCurveOid(namedSpec.getName());
            if (oid == null) {
                oid = new ASN1ObjectIdentifier(namedSpec.getName());
            }
            return new X962Parameters(oid);
        } else if (eCParameterSpec == null) {
            // A null spec is encoded as ASN.1 NULL, the implicitlyCA choice of X9.62 parameters.
            return new X962Parameters(DERNull.INSTANCE);
        } else {
            // Any other spec is written out explicitly as curve, generator, order, cofactor and
            // seed; z selects compressed encoding of the generator point.
            ECCurve curve = EC5Util.convertCurve(eCParameterSpec.getCurve());
            ECPoint generator = EC5Util.convertPoint(curve, eCParameterSpec.getGenerator());
            BigInteger order = eCParameterSpec.getOrder();
            BigInteger valueOf = BigInteger.valueOf(eCParameterSpec.getCofactor());
            byte[] seed = eCParameterSpec.getCurve().getSeed();
            return new X962Parameters(new X9ECParameters(curve, new X9ECPoint(generator, z), order, valueOf, seed));
        }
    }

    public static final LockPush parseLockPush(Bundle bundle) {
        return PushParsingKt.parseLockPush(bundle);
    }

    /**
     * True only when every bit of i is present in the event's source: a source of 0x1002 matches
     * 0x2 and 0x1002 but not 0x4002.
     */
    public static boolean hasSource(MotionEvent motionEvent, int i) {
        return (motionEvent.getSource() & i) == i;
    }

    @Override
    public Object construct() {
        // As a Gson ObjectConstructor, each call returns a new, empty LinkedTreeMap.
        return new LinkedTreeMap();
    }

    @Override
    public Object getAppInstanceId() {
        return com.google.android.gms.internal.measurement.l_2.b.v().D();
    }

    public CommonUtils(ConstructorConstructor source) {
    }
}
