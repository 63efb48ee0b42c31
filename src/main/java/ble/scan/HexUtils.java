/*
 * Turns bytes into lowercase hex, two characters per byte, so a 3-byte array gives 6 characters.
 */
package ble.scan;

public final class HexUtils {
    public static String toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking maps the signed byte to 0..255, so -1 becomes 255 and yields "ff".
            int v = bytes[i] & 0xFF;
            hexChars[i * 2 + 0] = HEX_DIGITS[v >>> 4];
            hexChars[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
}
