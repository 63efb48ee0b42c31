/*
 * Gathers 192-bit modular arithmetic, bit-interleaving helpers, native library loading and several
 * interface callbacks in one class. Field elements are six little-endian int limbs: multiply and
 * square build a twelve-limb product with Nat192 and fold it back through reduce, while subtract
 * and reduce32 correct a single borrow or overflow word. Library loading caches its outcome in the
 * static libraryLoaded and loadError fields, and ensureNativeLibraryLoaded turns a failed outcome
 * into a thrown error. The instance methods use no instance fields: they write ObjectIds as JSON,
 * create deques, test collections, map bundles to tasks, log failures, or do nothing.
 */
package app.camera4;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.microblink.hardware.MicroblinkDeviceManager;
import com.microblink.util.Log;

import app.upload.DebouncedClickListener;

import androidx.core.view.ViewPropertyAnimatorListener;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import io.reactivex.rxjava3.functions.Predicate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat192;

import java.util.ArrayDeque;
import java.util.Collection;

import org.bson.json.Converter;
import org.bson.json.StrictCharacterStreamJsonWriter;
import org.bson.json.StrictJsonWriter;
import org.bson.types.ObjectId;

public class NativeMath implements FrameProcessor, Converter, Predicate, SuccessContinuation, fa.u1_2, ObjectConstructor, ViewPropertyAnimatorListener, OnFailureListener {
    /**
     * Becomes true only after every name in NativeLibraries.names loads; after a failure it stays
     * false, so each later call retries the whole list.
     */
    public static boolean libraryLoaded;
    public static Error loadError;
    public static long storedValue;
    /**
     * INSTANCE, SHARED_INSTANCE, DEFAULT_INSTANCE and DEFAULT_LISTENER are four separate objects,
     * but NativeMath has no instance fields, so they behave alike and differ only by identity.
     */
    public static final NativeMath INSTANCE = new NativeMath();
    // Modulus as six little-endian 32-bit limbs.
    public static final int[] P_LIMBS = {-4553, -2, -1, -1, -1, -1};
    // Square of the modulus as twelve little-endian 32-bit limbs.
    public static final int[] P_SQUARED_LIMBS = {20729809, 9106, 1, 0, 0, 0, -9106, -3, -1, -1, -1, -1};
    public static final int[] P_SQUARED_NEGATED_LIMBS = {-20729809, -9107, -2, -1, -1, -1, 9105, 2};
    public static final NativeMath SHARED_INSTANCE = new NativeMath();
    public static final NativeMath DEFAULT_INSTANCE = new NativeMath();
    static final byte[] BYTES_I = {-75, -11, 17, -104, 102, -99, -52, -52, -36, -45, -96, 110, 102, 125, -78, 35, 39,
            -34, -18, 57, 65, 29, 49, 75, 66, 62, 34, -69, -74, 109, -60, 97};
    static final byte[] BYTES_J = {0, -117, -106, -91, 116, -30, -29, 67, -67, 92, -81, 103, -73, -100, 64, 84, 15, 20,
            -32, 113, 57, 51, -55, 18, -28, 121, 37, 16, -38, 11, -108, 61};
    static final byte[] BYTES_K = {-5, 19, -46, -120, -61, 24, 79, -113, 79, 13, -80, -23, 92, 28, -92, -127, -4, -127,
            -87, 8, 38, -123, -48, -20, 99, 35, 39, 33, 11, 10, 85, -121};
    static final byte[] BYTES_L = {89, -13, 11, 30, 86, -82, 117, 120, -8, -59, -18, 107, 42, -49, -92, 36, -21, -22,
            -95, -118, -78, -100, -76, -110, 93, 33, 7, -46, 26, -26, -108, -86};
    static final byte[] BYTES_M = {-66, -108, -115, 82, 122, 106, -101, -100, -74, 82, 31, -97, -121, 24, 101, -99,
            -19, -37, 97, -125, -65, -55, 114, 57, -56, 110, 120, -62, 77, 20, 70, -126};
    static final byte[] BYTES_N = {-89, -80, 9, 32, 77, 46, 52, -19, -20, -16, 111, 111, 126, -58, 78, 89, 65, -33,
            -16, 81, -122, 6, 64, -41, 99, -68, -2, 47, 74, -125, -23, 62};
    static final byte[] BYTES_O = {-39, 113, -10, 8, 83, -109, 98, -77, 117, 71, 67, 100, -8, -109, -103, -75, 60, 31,
            79, 61, 99, -23, -27, 75, 121, 35, 8, 22, 93, -63, 15, -38};
    static final byte[] BYTES_P = {96, 45, -85, -78, 16, -70, -40, 112, -72, -20, -87, 49, 96, 69, -104, 23, 15, -25,
            -46, 94, -22, 124, -90, -90, 9, 67, 68, 106, 108, -55, -106, 25};
    static final byte[] BYTES_Q = {-106, -14, 17, 60, -9, -47, 51, 7, 37, 111, -89, 120, -86, 71, 16, -24, 8, -19, 110,
            -22, 37, -81, -79, -18, -80, 66, 82, -60, -121, 123, -52, -118};
    static final byte[] BYTES_R = {-20, 103, -12, -113, -14, -92, -78, -28, -53, -48, 104, -13, 10, 93, -67, 6, 110,
            70, 79, -51, -9, -32, 94, 46, -18, -115, 123, 9, -40, 81, 42, -86};
    static final byte[] BYTES_S = {-113, 33, -4, -48, -120, 106, -52, 5, 14, -126, -94, 0, -39, 96, -57, 86, 17, -46,
            -56, 71, -78, 38, -95, 12, -70, 82, -5, 110, -109, -25, -67, 50};
    public static final OnFailureListener DEFAULT_LISTENER = new NativeMath();

    public NativeMath() {
    }

    /**
     * Returns false at once on a length mismatch or at the first differing byte; two empty arrays
     * compare equal, and a null argument throws NullPointerException.
     */
    public static boolean bytesEqual(byte[] bArr, byte[] bArr2) {
        if (bArr.length != bArr2.length) {
            return false;
        }
        for (int i = 0; i < bArr.length; i++) {
            if (bArr[i] != bArr2[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both inputs are consumed into the separate twelve-limb product before result is written, so
     * result may be the same array as left or right.
     */
    public static void multiply(int[] left, int[] right, int[] result) {
        int[] product = new int[12];
        Nat192.mul(left, right, product);
        reduce(product, result);
    }

    // Folds a twelve-limb value back into six limbs modulo P_LIMBS.
    public static void reduce(int[] wide, int[] result) {
        // The limbs encode 2^192 - 2^32 - 4553, so 2^192 is congruent to 2^32 + 4553: each high
        // limb wide[6 + i] adds factor times itself into limb i and itself once into limb i + 1,
        // which is why every step also adds the previous high limb. Example: only wide[6] = 1
        // gives result {4553, 1, 0, 0, 0, 0}.
        long factor = 4553 & 0xffffffffL;
        long high0 = wide[6] & 0xffffffffL;
        long sum0 = factor * high0 + (wide[0] & 0xffffffffL) + 0L;
        result[0] = (int) sum0;
        long high1 = wide[7] & 0xffffffffL;
        long sum1 = factor * high1 + high0 + (wide[1] & 0xffffffffL) + (sum0 >>> 32);
        result[1] = (int) sum1;
        long high2 = wide[8] & 0xffffffffL;
        long sum2 = factor * high2 + high1 + (wide[2] & 0xffffffffL) + (sum1 >>> 32);
        result[2] = (int) sum2;
        long high3 = wide[9] & 0xffffffffL;
        long sum3 = factor * high3 + high2 + (wide[3] & 0xffffffffL) + (sum2 >>> 32);
        result[3] = (int) sum3;
        long high4 = wide[10] & 0xffffffffL;
        long sum4 = factor * high4 + high3 + (wide[4] & 0xffffffffL) + (sum3 >>> 32);
        result[4] = (int) sum4;
        long high5 = wide[11] & 0xffffffffL;
        long sum5 = factor * high5 + high4 + (wide[5] & 0xffffffffL) + (sum4 >>> 32);
        result[5] = (int) sum5;
        // The carry out of limb 5 plus wide[11], whose 2^32 share lands at position 6, still
        // weighs 2^192 and can exceed 32 bits, so it is split into a low and a high word and
        // folded again.
        long overflow = (sum5 >>> 32) + high5;
        long overflowLow = overflow & 0xffffffffL;
        long fold0 = factor * overflowLow + (result[0] & 0xffffffffL) + 0L;
        result[0] = (int) fold0;
        long overflowHigh = overflow >>> 32;
        // The high word weighs 2^224, congruent to 2^64 + 4553 * 2^32, so it adds factor times
        // itself into limb 1 and itself into limb 2.
        long fold1 = factor * overflowHigh + overflowLow + (result[1] & 0xffffffffL) + (fold0 >>> 32);
        result[1] = (int) fold1;
        long fold2 = overflowHigh + (result[2] & 0xffffffffL) + (fold1 >>> 32);
        result[2] = (int) fold2;
        long fold3 = (fold2 >>> 32) + (0xffffffffL & result[3]);
        result[3] = (int) fold3;
        // A carry out of limb 3 ripples up through incAt; if it leaves limb 5, or the value is at
        // least the modulus, adding 2^32 + 4553 and discarding the bit past 2^192 subtracts the
        // modulus once. The result[5] == -1 test is a cheap filter, since any value at or above
        // the modulus has an all-ones top limb.
        if ((fold3 >>> 32 == 0L ? 0 : Nat.incAt(6, result, 0, 4)) != 0
                || result[5] == -1 && Nat192.gte(result, P_LIMBS)) {
            Nat.add33To(6, 4553, result);
        }
    }

    // Folds a single overflow word into a six-limb value modulo P_LIMBS.
    public static void reduce32(int value, int[] result) {
        if (value != 0) {
            long word = value & 0xffffffffL;
            // value weighs 2^192, congruent to 2^32 + 4553, so 4553 times value goes into limb 0
            // and value itself into limb 1. Example: value 1 on a result of {5, 0, 0, 0, 0, 0}
            // gives {4558, 1, 0, 0, 0, 0}.
            long sum0 = (4553 & 0xffffffffL) * word + (result[0] & 0xffffffffL) + 0L;
            result[0] = (int) sum0;
            long sum1 = word + (result[1] & 0xffffffffL) + (sum0 >>> 32);
            result[1] = (int) sum1;
            long sum2 = (sum1 >>> 32) + (0xffffffffL & result[2]);
            result[2] = (int) sum2;
            // If the carry passes limb 5, add33To subtracts the modulus and the method returns
            // without the range check below.
            if ((sum2 >>> 32 != 0L ? Nat.incAt(6, result, 0, 3) : 0) != 0) {
                Nat.add33To(6, 4553, result);
                return;
            }
        }
        // Zero input comes straight here; only a value whose top limb is all ones can reach the
        // modulus, so gte runs only then.
        if (result[5] != -1 || !Nat192.gte(result, P_LIMBS)) {
            return;
        }
        Nat.add33To(6, 4553, result);
    }

    public static void square(int[] value, int[] result) {
        int[] product = new int[12];
        Nat192.square(value, product);
        reduce(product, result);
    }

    /**
     * Squares count times in total: count 3 squares once here, then twice more as count drops to 2
     * and 1, giving value^8; any count of 1 or less squares once. value is read before result is
     * written, so they may be one array.
     */
    public static void squareRepeated(int[] value, int count, int[] result) {
        int[] product = new int[12];
        Nat192.square(value, product);
        reduce(product, result);
        while (--count > 0) {
            Nat192.square(result, product);
            reduce(product, result);
        }
    }

    public static void subtract(int[] left, int[] right, int[] result) {
        // Nat192.sub returns nonzero when left is smaller and the difference wrapped by 2^192;
        // subtracting 2^32 + 4553 modulo 2^192 then adds the modulus back.
        if (Nat192.sub(left, right, result) != 0) {
            Nat.sub33From(6, 4553, result);
        }
    }

    public static boolean loadNativeLibraries() {
        if (!libraryLoaded) {
            try {
                // When MicroblinkDeviceManager.d is false nothing is loaded; throwing inside the
                // try records this like any other load failure.
                if (!MicroblinkDeviceManager.d) {
                    throw new UnsatisfiedLinkError("Incompatible CPU!");
                }
                String[] names = NativeLibraries.names;
                // Loaded in array order; a failure stops at that name and leaves libraryLoaded
                // false.
                for (String name : names) {
                    System.loadLibrary(name);
                }
                libraryLoaded = true;
            } catch (Error error) {
                libraryLoaded = false;
                Log.b(NativeMath.class, error, "error loading native library");
                loadError = error;
            }
        }
        return libraryLoaded;
    }

    // Bit 0 of defaultsMask selects the default interval of 400 ms.
    public static void setDebouncedClickListener(View view, long interval, Function1<View, Unit> onClick, int defaultsMask) {
        long debounceInterval = (defaultsMask & 1) != 0 ? 400L : interval;
        // Example: mask 1 with interval 1000 uses 400 ms, while mask 0 or 2 keeps 1000. A null
        // view throws here, before any listener is set.
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setOnClickListener(new DebouncedClickListener(debounceInterval, onClick));
    }

    // Separates the even and odd bits of value into out[offset] and out[offset + 1].
    public static void shuffleAndSplit(long value, long[] out, int offset) {
        // The five masked swaps interleave the two 32-bit halves: bit i of the low half moves to
        // bit 2i and bit i of the high half to bit 2i + 1, so out[offset] receives the low half
        // spread onto even positions and out[offset + 1] the high half. Example: value 2 gives 4
        // and 0; value 1L << 32 gives 0 and 1.
        long swap16 = (value >>> 16 ^ value) & 0xffff0000L;
        long step16 = value ^ (swap16 ^ swap16 << 16);
        long swap8 = (step16 >>> 8 ^ step16) & 0xff000000ff00L;
        long step8 = step16 ^ (swap8 ^ swap8 << 8);
        long swap4 = (step8 >>> 4 ^ step8) & 0xf000f000f000f0L;
        long step4 = step8 ^ (swap4 ^ swap4 << 4);
        long swap2 = (step4 >>> 2 ^ step4) & 0xc0c0c0c0c0c0c0cL;
        long step2 = step4 ^ (swap2 ^ swap2 << 2);
        long swap1 = (step2 >>> 1 ^ step2) & 0x2222222222222222L;
        long step1 = step2 ^ (swap1 ^ swap1 << 1);
        out[offset] = step1 & 0x5555555555555555L;
        out[offset + 1] = step1 >>> 1 & 0x5555555555555555L;
    }

    public static void ensureNativeLibraryLoaded() {
        // loadNativeLibraries retries on every call while unloaded, so the Error rethrown here
        // comes from this call's own attempt.
        if (!loadNativeLibraries()) {
            Error error = loadError;
            if (error != null) {
                throw error;
            }
            throw new RuntimeException("Native library is not loaded");
        }
    }

    @Override
    public Object construct() {
        // Each call returns a new empty ArrayDeque, so constructed values never share storage.
        return new ArrayDeque<>();
    }

    @Override
    public void onFailure(Exception exception) {
        // Logs under the MobileVisionBase tag and returns; the exception is not rethrown.
        new GmsLogger("MobileVisionBase").e("MobileVisionBase", "Error preloading model resource", exception);
    }

    @Override
    public void convert(Object obj, StrictJsonWriter output) {
        ObjectId objectId = (ObjectId) obj;
        StrictCharacterStreamJsonWriter strictCharacterStreamJsonWriter = (StrictCharacterStreamJsonWriter) output;
        strictCharacterStreamJsonWriter.writeStartObject();
        // The id's hex string is written under the name "$oid", inside its own object.
        strictCharacterStreamJsonWriter.writeString("$oid", objectId.toHexString());
        strictCharacterStreamJsonWriter.writeEndObject();
    }

    @Override
    public Task then(Object obj) {
        Bundle bundle = (Bundle) obj;
        int i = Rpc.h;
        // A bundle holding the google.messenger key yields a task with a null result; any other
        // bundle, or null, is passed through as the result.
        return ((bundle == null || !bundle.containsKey("google.messenger")) ? 0 : 1) != 0 ? Tasks.forResult(null) : Tasks.forResult(bundle);
    }

    @Override
    public boolean test(Object obj) {
        // Non-Collection input throws ClassCastException and null throws NullPointerException; an
        // empty collection gives false.
        return !((Collection) obj).isEmpty();
    }

    @Override
    public Object v() {
        fa.v1_2 supplier = fa.w1_2.b;
        return Integer.valueOf((int) com.google.android.gms.internal.measurement.l_2.b.v().a());
    }

    public NativeMath(ConstructorConstructor dependency) {
    }

    // Inverse of the bit shuffle used by shuffleAndSplit.
    public static long unshuffle(long value) {
        // Runs the same swaps in reverse order, gathering even-position bits into the low 32 bits
        // and odd-position bits into the high 32. Example: value 2, with only bit 1 set, becomes
        // 1L << 32.
        long swap1 = (value >>> 1 ^ value) & 0x2222222222222222L;
        long step1 = value ^ (swap1 ^ swap1 << 1);
        long swap2 = (step1 >>> 2 ^ step1) & 0xc0c0c0c0c0c0c0cL;
        long step2 = step1 ^ (swap2 ^ swap2 << 2);
        long swap4 = (step2 >>> 4 ^ step2) & 0xf000f000f000f0L;
        long step4 = step2 ^ (swap4 ^ swap4 << 4);
        long swap8 = (step4 >>> 8 ^ step4) & 0xff000000ff00L;
        long step8 = step4 ^ (swap8 ^ swap8 << 8);
        long swap16 = (step8 >>> 16 ^ step8) & 0xffff0000L;
        return step8 ^ (swap16 ^ swap16 << 16);
    }

    // Spreads the low 16 bits of value onto the even bit positions.
    public static int spread16(int value) {
        // Bits above 16 are dropped, and each step halves the block size, 8, 4, 2, then 1.
        // Example: 3 becomes 5, and 0xffff becomes 0x55555555.
        int bits = value & 0xffff;
        int spread8 = (bits | bits << 8) & 0xff00ff;
        int spread4 = (spread8 | spread8 << 4) & 0xf0f0f0f;
        int spread2 = (spread4 | spread4 << 2) & 0x33333333;
        return (spread2 | spread2 << 1) & 0x55555555;
    }

    // Returns the odd bits of value in the high word and the even bits in the low word.
    public static long shuffleAndSplit32(int value) {
        // The four swaps interleave the two 16-bit halves, so the result's low word holds the low
        // half spread onto even positions and its high word the high half. Example: 2 gives 4, and
        // 1 << 16 gives 1L << 32.
        int swap8 = (value >>> 8 ^ value) & 0xff00;
        int step8 = value ^ (swap8 ^ swap8 << 8);
        int swap4 = (step8 >>> 4 ^ step8) & 0xf000f0;
        int step4 = step8 ^ (swap4 ^ swap4 << 4);
        int swap2 = (step4 >>> 2 ^ step4) & 0xc0c0c0c;
        int step2 = step4 ^ (swap2 ^ swap2 << 2);
        int swap1 = (step2 >>> 1 ^ step2) & 0x22222222;
        int step1 = step2 ^ (swap1 ^ swap1 << 1);
        return (step1 >>> 1 & 0x55555555L) << 32 | 0x55555555L & step1;
    }

    // Spreads the low 8 bits of value onto the even bit positions.
    public static int spread8(int value) {
        // Example: 3 becomes 5, and 0xff becomes 0x5555; bits above 8 are dropped.
        int bits = value & 0xff;
        int spread4 = (bits | bits << 4) & 0xf0f;
        int spread2 = (spread4 | spread4 << 2) & 0x3333;
        return (spread2 | spread2 << 1) & 0x5555;
    }

    /**
     * a, d and i return false and b returns true; every void callback below does nothing.
     */
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public void c() {
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void e() {
    }

    @Override
    public void f() {
    }

    @Override
    public void g() {
    }

    @Override
    public void h() {
    }

    @Override
    public boolean i() {
        return false;
    }

    @Override
    public void j(Rect[] rects) {
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void o(Camera camera) {
    }

    @Override
    public void q(boolean flag) {
    }

    @Override
    public void onAnimationEnd(View view) {
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
