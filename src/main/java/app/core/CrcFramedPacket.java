/*
 * Checks a framed status packet and decodes it. An 8-bit CRC is computed over every byte except
 * the last and compared with the last byte. A mismatch throws IllegalStateException, and a match
 * decodes the status from the first byte through StatusParser.
 */
package app.core;

import app.di.LockState2;
import app.di.SignalColor;
import app.di.StatusParser;

import java.util.NoSuchElementException;

public final class CrcFramedPacket {
   public final LockState2 header;
   public final SignalColor body;
   public final boolean crcValid;

   public CrcFramedPacket(LockState2 header, SignalColor body, boolean crcValid) {
      this.header = header;
      this.body = body;
      this.crcValid = crcValid;
   }

   public static final CrcFramedPacket parse(byte[] bytes) {
      int length = bytes.length;
      // Table-driven 8-bit CRC over every byte but the last, which carries the checksum
      byte[] payload = java.util.Arrays.copyOfRange(bytes, 0, length - 1);
      byte crc = (byte) 255;
      for (byte value : payload) {
         // XOR of the running CRC with the byte is masked to 0..255 so that negative bytes still
         // index the table. The start value 255 is −1 as a signed byte.
         crc = CrcTable.table[(byte) (crc ^ value) & 0xff];
      }

      if (bytes.length == 0) {
         throw new NoSuchElementException("Array is empty.");
      }

      // Both sides are signed bytes, so the comparison is exact without masking.
      if (crc != bytes[bytes.length - 1]) {
         throw new IllegalStateException("CRCs didn't match.".toString());
      }

      // Only the first byte is decoded here. The other payload bytes take part only in the CRC
      // check.
      byte first = bytes[0];
      return (CrcFramedPacket) StatusParser.INSTANCE.invoke(new BitReader(first));
   }
}
