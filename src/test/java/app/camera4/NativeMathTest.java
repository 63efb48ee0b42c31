/*
 * Checks the native field routines against BigInteger: operands are split into six little-endian
 * 32-bit limbs and passed to multiply, squareRepeated and subtract. Each limb result is rebuilt
 * and compared with the same operation done modulo P.
 */
package app.camera4;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import org.junit.Test;

/** The SDK's secp192k1 field arithmetic: products and differences come back reduced modulo P. */
public class NativeMathTest {
  private static final BigInteger P = BigInteger.ONE.shiftLeft(192).subtract(BigInteger.ONE.shiftLeft(32)).subtract(BigInteger.valueOf(4553));

  private static int[] limbs(BigInteger value) {
    int[] out = new int[6];
    // Limb i holds bits 32i to 32i+31, and intValue keeps just those low 32 bits of the shifted
    // value.
    for (int i = 0; i < 6; i++) out[i] = value.shiftRight(32 * i).intValue();
    return out;
  }

  private static BigInteger value(int[] limbs) {
    BigInteger out = BigInteger.ZERO;
    // Builds from the top limb down; the mask reads each limb as unsigned so a negative int is not
    // sign-extended.
    for (int i = 5; i >= 0; i--) out = out.shiftLeft(32).or(BigInteger.valueOf(limbs[i] & 0xffffffffL));
    return out;
  }

  @Test
  public void multiplySquareAndSubtractStayBelowTheModulus() {
    BigInteger a = P.subtract(BigInteger.valueOf(12345));
    BigInteger b = P.shiftRight(3).add(BigInteger.valueOf(77));
    int[] result = new int[6];
    NativeMath.multiply(limbs(a), limbs(b), result);
    assertEquals(a.multiply(b).mod(P), value(result));
    // Three squarings raise a to 2^3 = 8.
    NativeMath.squareRepeated(limbs(a), 3, result);
    assertEquals(a.modPow(BigInteger.valueOf(8), P), value(result));
    // b is about P/8 and a sits just below P, so b - a is negative and the expected value wraps
    // modulo P.
    NativeMath.subtract(limbs(b), limbs(a), result);
    assertEquals(b.subtract(a).mod(P), value(result));
  }
}
