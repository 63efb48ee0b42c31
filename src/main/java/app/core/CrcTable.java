package app.core;

/**
 * The 8-bit CRC table CrcFramedPacket looks up. The code names no polynomial: this is the common
 * CRC-8 polynomial x^8 + x^2 + x + 1 (0x07).
 */
public final class CrcTable {
  public static final byte[] table = new byte[256];

  static {
    for (int i = 0; i < 256; i++) {
      int crc = i;
      for (int bit = 0; bit < 8; bit++) {
        crc = (crc & 0x80) != 0 ? (crc << 1) ^ 0x07 : crc << 1;
      }
      table[i] = (byte) crc;
    }
  }

  private CrcTable() {
  }
}
