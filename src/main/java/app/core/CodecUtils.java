/*
 * Collects several independent helpers. The OpenGL ES helpers create a texture, wrap floats in a
 * direct buffer and check for errors. The static long-array routines do carry-less arithmetic on
 * 113-bit binary-field elements held in two longs; reduce folds four-long unreduced products back
 * to two longs. Two Kotlin type-checker predicates walk or compare types. The instance methods
 * encode text as base-40 values, three values to two codewords, and drive an encoder context
 * through Members; the object also writes Integers as JSON and builds a serializer.
 */
package app.core;

import android.opengl.GLES20;

import app.camera4.NativeMath;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;

import e6.EncodingSpec;


import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;

import org.bson.json.Converter;
import org.bson.json.StrictJsonWriter;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.zxing.datamatrix.encoder.SymbolInfo;

import kotlin.collections.CollectionsKt;

import org.bson.json.StrictCharacterStreamJsonWriter;

import re.DefaultSerializer;
import re.SerializerAnnotation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayDeque;
import java.util.Set;

/**
 * Groups unrelated helpers with several interface implementations. INSTANCE and SECOND_INSTANCE
 * are separate objects.
 */
// ZXing's datamatrix Encoder and EncoderContext are package-private (zxing 3.5.2): the interface is left off, its
// encode and getEncodingMode stay (a, getSkipValue), and the context's members are reached by reflection.
public class CodecUtils implements EncodingSpec, Converter, fa.u1_2, ComponentFactory {

    public static final CodecUtils INSTANCE = new CodecUtils();

    /**
     * Typed as ComponentFactory, so users of this field see only create.
     */
    public static final ComponentFactory SECOND_INSTANCE = new CodecUtils();

    /**
     * Needs a current GL context on the calling thread. The texture stays bound to target on
     * return, with linear filtering and edges clamped on both axes; a pending GL error becomes a
     * RuntimeException.
     */
    public static int generateTexture(final int target) {
        final int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        final int textureId = textures[0];

        GLES20.glBindTexture(target, textureId);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        checkGlError("generateTexture");

        return textureId;
    }

    public static FloatBuffer toFloatBuffer(float[] array) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(array.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        FloatBuffer floatWrapper = buffer.asFloatBuffer();
        floatWrapper.put(array);
        // Rewinds to the start, because after put the position sits past the last element and a
        // reader would see nothing.
        floatWrapper.position(0);
        return floatWrapper;
    }

    public static void checkGlError(String op) {
        // glGetError gives one error flag per call, so other pending errors stay for a later
        // check.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": GLES20 error: " + error);
        }
    }

    /**
     * Adds by XOR, which is addition without carries. All four words are combined, so it also
     * works on unreduced products. out may be lhs or rhs itself, because each word is read before
     * it is written; squareAndAdd passes it that way.
     */
    public static void addFieldElements(
            long[] lhs,
            long[] rhs,
            long[] out
    ) {
        out[0] = lhs[0] ^ rhs[0];
        out[1] = lhs[1] ^ rhs[1];
        out[2] = lhs[2] ^ rhs[2];
        out[3] = lhs[3] ^ rhs[3];
    }

    /**
     * Returns true at once for a class type not marked nullable, or for a definitely-not-null
     * type. Otherwise it walks supertypes from type, using the context's deque and set. It returns
     * true as soon as a transformed supertype is such a type, and false when the queue runs empty.
     */
    public static final boolean isRecursiveSupertype(
            TypeCheckerState context,
            SimpleTypeMarker type,
            TypeCheckerState.SupertypesPolicy resolver
    ) {
        Intrinsics.checkNotNullParameter(type, "type");
        TypeSystemContext typeSystem = context.getTypeSystemContext();
        if ((!typeSystem.isClassType(type) || typeSystem.isMarkedNullable(type)) && !typeSystem.isDefinitelyNotNullType(type)) {
            // initialize prepares the deque and set read next; each return after this point calls
            // clear first.
            context.initialize();
            ArrayDeque<SimpleTypeMarker> queue = context.getSupertypesDeque();
            Intrinsics.checkNotNull(queue);
            Set<SimpleTypeMarker> visited = context.getSupertypesSet();
            Intrinsics.checkNotNull(visited);
            queue.push(type);
            while (!queue.isEmpty()) {
                // More than 1000 distinct visited types stops the walk and puts the visited list
                // in the message.
                if (visited.size() > 1000) {
                    throw new IllegalStateException(new StringBuilder("Too many supertypes for type: ").append(type).append(". Supertypes = ")
                            .append(CollectionsKt.joinToString(
                                    visited,
                                    ", ",
                                    "",
                                    "",
                                    -1,
                                    "...",
                                    null))
                            .toString()
                            .toString());
                }
                SimpleTypeMarker current = queue.pop();
                Intrinsics.checkNotNullExpressionValue(current, "current");
                // Types already seen are skipped, so cycles in the hierarchy do not loop.
                if (visited.add(current)) {
                    TypeCheckerState.SupertypesPolicy activeResolver;
                    if (typeSystem.isMarkedNullable(current)) {
                        activeResolver = TypeCheckerState.SupertypesPolicy.None.INSTANCE;
                    } else {
                        activeResolver = resolver;
                    }
                    // A None policy, including the one forced for a nullable type, becomes null,
                    // so that type's supertypes are not expanded.
                    if (!(!Intrinsics.areEqual(activeResolver, TypeCheckerState.SupertypesPolicy.None.INSTANCE)))
                        activeResolver = null;
                    if (activeResolver != null) {
                        TypeSystemContext typeSystem1 = context.getTypeSystemContext();
                        for (KotlinTypeMarker argument : typeSystem1.supertypes(typeSystem1.typeConstructor(current))) {
                            SimpleTypeMarker next = activeResolver.transformType(context, argument);
                            if ((typeSystem.isClassType(next) && !typeSystem.isMarkedNullable(next)) || typeSystem.isDefinitelyNotNullType(next)) {
                                context.clear();
                                return true;
                            }
                            queue.add(next);
                        }
                    }
                }
            }
            context.clear();
            return false;
        }
        return true;
    }

    // Multiplies two field elements of two 64-bit words each into a four-word product.
    public static void multiplyFieldElements(
            long[] lhs,
            long[] rhs,
            long[] out
    ) {
        long lhsWord = lhs[0];
        // Splits each input into 57-bit digits. The low digit is bits 0 to 56 of word 0; the high
        // digit is the top 7 bits of word 0 joined with word 1 shifted up by 7.
        long lhsHigh = ((lhs[1] << 7) ^ (lhsWord >>> 57)) & 0x1FFFFFFFFFFFFFFL;
        long lhsLow = lhsWord & 0x1FFFFFFFFFFFFFFL;
        long rhsWord = rhs[0];
        long rhsHigh = ((rhs[1] << 7) ^ (rhsWord >>> 57)) & 0x1FFFFFFFFFFFFFFL;
        long rhsLow = rhsWord & 0x1FFFFFFFFFFFFFFL;
        long[] z = new long[6];
        // Karatsuba: low times low, high times high, and the XOR of the halves times the XOR of
        // the halves give three chunk products in place of four.
        multiplyChunk(lhsLow, rhsLow, z, 0);
        multiplyChunk(lhsHigh, rhsHigh, z, 2);
        multiplyChunk(lhsLow ^ lhsHigh, rhsLow ^ rhsHigh, z, 4);
        // The middle term is the third product XORed with the other two; these lines fold it in at
        // the 57-bit digit offset.
        long secondcoeff = z[1] ^ z[2];
        long z0 = z[0] ^ secondcoeff;
        long z3 = z[3] ^ secondcoeff;
        long z0a = z0 ^ z[4];
        long z3a = z3 ^ z[5];
        // Repacks 57-bit digits into 64-bit words. The digits start at bits 0, 57, 114 and 171,
        // which gives the shifts of 57, 50, 14, 43 and 21.
        out[0] = z[0] ^ (z0a << 57);
        out[1] = (z0a >>> 7) ^ (z3a << 50);
        out[2] = (z3a >>> 14) ^ (z[3] << 43);
        out[3] = z[3] >>> 21;
    }

    // Carry-less multiplication of two 57-bit values into two words of z.
    public static void multiplyChunk(long x, long y, long[] z, int zOff) {
        // table[k] is the carry-less product of y and k for k from 0 to 7, so each lookup handles
        // three bits of x.
        long[] table = new long[]{
                0, y, y << 1, (y << 1) ^ y,
                y << 2, (y << 2) ^ y, (y << 2) ^ (y << 1), (y << 2) ^ (y << 1) ^ y
        };
        long u = table[(int)x & 7];
        long v = 0;
        int pos = 48;
        // Each pass handles nine bits of x starting at pos, for pos 48, 39, 30, 21, 12 and 3, as
        // three lookups shifted by 0, 3 and 6. Bits pushed past bit 63 go to v through >>> -pos,
        // which shifts right by 64 minus pos.
        do {
            int bits = (int)(x >>> pos);
            long ru = table[bits & 7] ^ (table[(bits >>> 3) & 7] << 3) ^ (table[(bits >>> 6) & 7] << 6);
            u ^= (ru << pos);
            v ^= (ru >>> -pos);
            pos -= 9;
        }
        while (pos > 0);
        // (y << 7) >> 63 is all ones only when bit 56 of y is set; that selects a correction taken
        // from x, which is merged with v.
        long carry = (((x & 0x100804020100800L) & ((y << 7) >> 63)) >>> 8) ^ v;
        z[zOff] = u & 0x1FFFFFFFFFFFFFFL;
        z[zOff + 1] = (u >>> 57) ^ (carry << 7);
    }

    /**
     * The two halves land at offsets 0 and 2 of z, so z needs four words; square and
     * squareRepeated pass a four-word array.
     */
    public static void squareElement(long[] x, long[] z) {
        NativeMath.shuffleAndSplit(x[0], z, 0);
        NativeMath.shuffleAndSplit(x[1], z, 2);
    }

    /**
     * Returns the first index at or after startIndex whose char is in chars, or str.length() if
     * there is none, not -1. Example: "a,b" with "," gives 1 from 0 and 3 from 2.
     */
    public static final int indexOfAny(String str, String chars, int startIndex) {
        for (int i = startIndex, size = str.length(); i < size; i += 1) {
            if (kotlin.text.StringsKt.contains(chars, str.charAt(i), false)) {
                return i;
            }
        }
        return str.length();
    }

    /**
     * True for Nothing. Otherwise the type must not be marked nullable, and must be a stub type
     * while the context treats stubs as equal to anything, or share visitor's type constructor.
     */
    public static final boolean isSingleClassifierType(
            TypeCheckerState context,
            SimpleTypeMarker type,
            TypeConstructorMarker visitor
    ) {
        TypeSystemContext typeSystem = context.getTypeSystemContext();
        return typeSystem.isNothing(type)
                || (!typeSystem.isMarkedNullable(type) &&
                        ((context.isStubTypeEqualsToAnything() && typeSystem.isStubType(type)) ||
                                typeSystem.areEqualTypeConstructors(typeSystem.typeConstructor(type), visitor)));
    }

    /**
     * Multiplies x by xSquared; tt holds the unreduced four-word product until reduce writes z.
     */
    public static void squareAndReduce(long[] x, long[] xSquared, long[] z) {
        long[] tt = new long[4];
        multiplyFieldElements(x, xSquared, tt);
        reduce(tt, z);
    }

    /**
     * Multiplies x by xSquared and XORs the unreduced product into z, so z needs four words and
     * sums can be reduced once.
     */
    public static void squareAndAdd(long[] x, long[] xSquared, long[] z) {
        long[] tt = new long[4];
        multiplyFieldElements(x, xSquared, tt);
        addFieldElements(z, tt, z);
    }

    // Folds a four-word product back into a two-word element of 113 bits.
    public static void reduce(long[] xx, long[] z) {
        long x0 = xx[0];
        long x1 = xx[1];
        long x2 = xx[2];
        long x3 = xx[3];
        x2 ^= (x3 >>> 40) ^ (x3 >>> 49);
        x1 ^= (x3 << 15) ^ (x3 << 24);
        x1 ^= (x2 >>> 40) ^ (x2 >>> 49);
        // t is what remains in x1 above bit 113 and is folded into z[0] as t ^ (t << 9); the mask
        // keeps 49 bits of z[1], and 64 + 49 = 113.
        long t = x1 >>> 49;
        z[0] = x0 ^ (x2 << 15) ^ (x2 << 24) ^ t ^ (t << 9);
        z[1] = x1 & 0x1FFFFFFFFFFFFL;
    }

    /**
     * Z may be x itself, since squareElement has finished reading x before reduce writes.
     */
    public static void square(long[] x, long[] Z) {
        long[] tt = new long[4];
        squareElement(x, tt);
        reduce(tt, Z);
    }

    /**
     * Squares n times into z, and any n of 1 or less still squares once. Example: n = 3 runs one
     * square before the loop and two inside it.
     */
    public static void squareRepeated(long[] x, int n, long[] z) {
        long[] tt = new long[4];
        squareElement(x, tt);
        reduce(tt, z);
        while (--n > 0) {
            squareElement(z, tt);
            reduce(tt, z);
        }
    }

    // Packs three base-40 values into two codewords.
    public static void writeTriplet(Object context, StringBuilder buffer) {
        // Needs at least three values in buffer. The sum 1600a + 40b + c + 1 is split into a high
        // byte and a low byte: values 4, 5 and 6 give 6607, so codewords 25 and 207. The largest
        // triplet, 39, 39, 39, gives 64000, whose high byte is 250.
        int i1 = buffer.charAt(0) * 1600;
        int i2 = buffer.charAt(1) * 40;
        int i3 = buffer.charAt(2);
        int triplet = i1 + i2 + i3 + 1;
        String value = new String(new char[]{(char)(triplet / 256), (char)(triplet % 256)});
        ((StringBuilder) Members.reach(context, "getCodewords")).append(value);
        // The packed values are removed, so callers loop while three or more remain.
        buffer.delete(0, 3);
    }

    /**
     * Encodes characters from the context's position until the message ends or the lookahead picks
     * another mode, then passes any leftovers to finishEncoding. After each character it sizes the
     * symbol for two codewords per full triplet plus the count the context reports. Example: seven
     * buffered values make 2 triplets, so 4 codewords.
     */
    public void a(Object context) {
        StringBuilder buffer = new StringBuilder();
        char c;
        while ((Boolean) Members.reach(context, "hasMoreCharacters")) {
            c = (Character) Members.reach(context, "getCurrentChar");
            movePosition(context, 1);
            int newMode = encodeChar(c, buffer);

            int lenDataCodewords = (buffer.length() / 3) << 1;
            int unwrittenCodewords = (Integer) Members.reach(context, "getCodewordCount");
            int totalCodewords = lenDataCodewords + unwrittenCodewords;
            Members.reach(context, "updateSymbolInfo", totalCodewords);
            int symbolInfoLeft = ((SymbolInfo) Members.reach(context, "getSymbolInfo")).getDataCapacity() - totalCodewords;

            // At the end of the message, a two-value remainder is backtracked once unless exactly
            // two codewords are left. A one-value remainder is backtracked while newMode is 3 or
            // less with other than one codeword left, or while newMode is above 3.
            if (!(Boolean) Members.reach(context, "hasMoreCharacters")) {
                StringBuilder removed = new StringBuilder();
                int count = buffer.length();
                if (count % 3 == 2) {
                    if (symbolInfoLeft != 2) {
                        newMode = backtrack(context, buffer, removed, newMode);
                    }
                }
                while ((count = buffer.length()) % 3 == 1 &&
                        ((newMode <= 3 && symbolInfoLeft != 1) || newMode > 3)) {
                    newMode = backtrack(context, buffer, removed, newMode);
                }
                break;
            }
            // The lookahead runs only on triplet boundaries, so a switch never splits a triplet;
            // any result other than getSkipValue() signals the change and stops the loop.
            if (buffer.length() % 3 == 0) {
                int nextMode = lookAheadTest(
                        (String) Members.reach(context, "getMessage"),
                        movePosition(context, 0),
                        getSkipValue()
                );
                if (nextMode != getSkipValue()) {
                    Members.reach(context, "signalEncoderChange", 0);
                    break;
                }
            }
        }
        finishEncoding(context, buffer);
    }

    /**
     * Drops the last n values and steps the context's position back by one. The returned size becomes n for the
     * next call.
     */
    public int backtrack(Object context, StringBuilder buffer, StringBuilder removed, int n) {
        int length = buffer.length();
        buffer.delete(length - n, length);
        movePosition(context, -1);
        // The character now under the position is encoded into removed, not buffer, only to get
        // its size.
        int charSize = encodeChar((Character) Members.reach(context, "getCurrentChar"), removed);
        Members.reach(context, "resetSymbolInfo");
        return charSize;
    }

    /**
     * Appends the base-40 values for c and returns how many it added. A space is 3, digits are 4
     * to 13 and capitals are 14 to 39, each as one value. Other characters up to 127 get a prefix
     * of 0, 1 or 2 and then a second value; 'a' gives 2, 1. Above 127 it appends 1, 30 and
     * recurses on c - 128, so the count is 2 plus the inner count.
     */
    public int encodeChar(char c, StringBuilder sb) {
        if (c == ' ') {
            sb.append((char) 3);
            return 1;
        }
        if (c >= '0' && c <= '9') {
            sb.append((char) (c - 48 + 4));
            return 1;
        }
        if (c >= 'A' && c <= 'Z') {
            sb.append((char) (c - 65 + 14));
            return 1;
        }
        if (c < ' ') {
            sb.append((char) 0);
            sb.append(c);
            return 2;
        }
        if (c <= '/') {
            sb.append((char) 1);
            sb.append((char) (c - 33));
            return 2;
        }
        if (c <= '@') {
            sb.append((char) 1);
            sb.append((char) (c - 58 + 15));
            return 2;
        }
        if (c <= '_') {
            sb.append((char) 1);
            sb.append((char) (c - 91 + 22));
            return 2;
        }
        if (c <= '\u007f') {
            sb.append((char) 2);
            sb.append((char) (c - 96));
            return 2;
        }
        sb.append((char) 1);
        sb.append((char) 30);
        return 2 + encodeChar((char) (c - 128), sb);
    }

    /**
     * Writes the full triplets left in buffer and ends the mode; the leftover count picks the
     * path. Two leftovers are padded with value 0 to make a full triplet. One leftover with
     * exactly one codeword of room stays unwritten, and the position steps back by one. Zero
     * leftovers are just flushed. Any other combination throws; every handled path then signals
     * the change with 0.
     */
    public void finishEncoding(Object context, StringBuilder buffer) {
        int lenDataCodewords = (buffer.length() / 3) << 1;
        int unwrittenCodewords = buffer.length() % 3;
        int currentCodewords = (Integer) Members.reach(context, "getCodewordCount");
        int totalCodewords = lenDataCodewords + currentCodewords;
        Members.reach(context, "updateSymbolInfo", totalCodewords);

        int symbolInfoLeft = ((SymbolInfo) Members.reach(context, "getSymbolInfo")).getDataCapacity() - totalCodewords;

        if (unwrittenCodewords == 2) {
            buffer.append((char) 0);
            while (buffer.length() >= 3) {
                writeTriplet(context, buffer);
            }
            if ((Boolean) Members.reach(context, "hasMoreCharacters")) {
                ((StringBuilder) Members.reach(context, "getCodewords")).append((char) 254);
            }
        } else if (symbolInfoLeft == 1 && unwrittenCodewords == 1) {
            while (buffer.length() >= 3) {
                writeTriplet(context, buffer);
            }
            if ((Boolean) Members.reach(context, "hasMoreCharacters")) {
                ((StringBuilder) Members.reach(context, "getCodewords")).append((char) 254);
            }
            movePosition(context, -1);
        } else if (unwrittenCodewords == 0) {
            while (buffer.length() >= 3) {
                writeTriplet(context, buffer);
            }
            // Value 254 is appended when space remains or when the second check on hasMoreCharacters()
            // also passes.
            if (symbolInfoLeft > 0 || (Boolean) Members.reach(context, "hasMoreCharacters")) {
                ((StringBuilder) Members.reach(context, "getCodewords")).append((char) 254);
            }
        } else {
            throw new IllegalStateException("Unexpected case. Please report!");
        }
        Members.reach(context, "signalEncoderChange", 0);
    }

    @Override
    public Object create(ComponentContainer context) {
        return new DefaultSerializer(context.get(SerializerAnnotation.class));
    }

    @Override
    public void convert(Object value, StrictJsonWriter writer) {
        Integer intValue = (Integer) value;
        StrictCharacterStreamJsonWriter strictCharacterStreamJsonWriter = (StrictCharacterStreamJsonWriter) writer;
        strictCharacterStreamJsonWriter.writeStartObject();
        strictCharacterStreamJsonWriter.writeName("$numberInt");
        strictCharacterStreamJsonWriter.writeString(Integer.toString(intValue));
        strictCharacterStreamJsonWriter.writeEndObject();
    }

    @Override
    public Object v() {
        fa.v1_2 resourceSupplier = fa.w1_2.b;
        return Integer.valueOf((int) com.google.android.gms.internal.measurement.l_2.b.v().A());
    }

    /**
     * Used as the current mode passed to the lookahead, and as the result that keeps the main loop
     * going.
     */
    public int getSkipValue() {
        return 1;
    }

    /** ZXing's package-private HighLevelEncoder.lookAheadTest (zxing 3.5.2), by reflection. */
    private static int lookAheadTest(CharSequence msg, int startpos, int currentMode) {
        return (Integer) Members.call(com.google.zxing.datamatrix.encoder.HighLevelEncoder.class, null, "lookAheadTest",
                new Class<?>[] {CharSequence.class, int.class, int.class}, msg, startpos, currentMode);
    }

    /** Moves EncoderContext's package-private pos by delta and gives the new position. */
    private static int movePosition(Object context, int delta) {
        // A delta of 0 only reads the position; the main loop uses that to get the lookahead
        // start.
        int pos = (Integer) Members.get(context.getClass(), context, "pos") + delta;
        Members.set(context.getClass(), context, "pos", pos);
        return pos;
    }
}
