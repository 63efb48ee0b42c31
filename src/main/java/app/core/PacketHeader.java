/*
 * Decodes a packet header from a byte array. Bytes 0–1 are a little-endian short, bytes 2–5 a
 * little-endian int, and the byte at index 6 is read through a BitReader. BoltOperationFactory
 * combines the three into a PacketHeader.
 */
package app.core;

import app.di.BoltOperationFactory;
import app.di.LockSource2;
import app.di.ResultCode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class PacketHeader {
  public final short sequence;
  public final int timestamp;
  public final ResultCode sender;
  public final LockSource2 receiver;

  public PacketHeader(short s, int i, ResultCode resultCode, LockSource2 lockSource2) {
    this.sequence = s;
    this.timestamp = i;
    this.sender = resultCode;
    this.receiver = lockSource2;
  }

  // Layout: little-endian short at bytes 0..1, little-endian int at bytes 2..5, one byte at 6.
  public static final PacketHeader parse(byte[] bytes) {
    byte[] shortBytes = Arrays.copyOfRange(bytes, 0, 2);
    if (!(shortBytes.length == 2)) {
      String message = "Invalid UByteArray size for Short; got " + shortBytes.length + ", but expected 2.";
      throw new IllegalStateException(message.toString());
    }
    ByteBuffer byteBuffer = ByteBuffer.wrap(Arrays.copyOf(shortBytes, shortBytes.length));
    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
    // Little-endian means the low byte comes first: bytes 01 00 give 1, not 256.
    short s = byteBuffer.getShort();
    byte[] intBytes = Arrays.copyOfRange(bytes, 2, 6);
    if (!(intBytes.length == 4)) {
      String message = "Invalid UByteArray size for Int; got " + intBytes.length + ", but expected 4.";
      throw new IllegalStateException(message.toString());
    }
    ByteBuffer byteBuffer2 = ByteBuffer.wrap(Arrays.copyOf(intBytes, intBytes.length));
    byteBuffer2.order(ByteOrder.LITTLE_ENDIAN);
    // Likewise, bytes 10 00 00 00 give 16.
    int i = byteBuffer2.getInt();
    // An array shorter than 7 bytes throws ArrayIndexOutOfBoundsException here, since copyOfRange
    // above pads missing bytes with zeros instead of failing; any bytes past index 6 are ignored.
    byte b = bytes[6];
    // The factory takes the short and int, is then invoked with the BitReader over the last byte,
    // and its result is cast to PacketHeader.
    return (PacketHeader) new BoltOperationFactory(s, i).invoke(new BitReader(b));
  }
}
