package app.core;

import app.di.ResponseParser;
import app.di.ShortVersion;

import java.util.Arrays;

/**
 * The lock's advertised service data as BixbyCrypto reads it: the protocol version (major, minor),
 * the frame's sequence byte, its flags (ResponseParser's FlagSettings), the byte that completes the
 * IV, one AES block of status, and, when present, one AES block of the last operation's header.
 */
public final class PacketFrame {
  static final int BLOCK = 16;
  static final int HEAD = 5;

  public final ShortVersion protocolVersion;
  public final byte sequence;
  public final FlagSettings commandType;
  public final byte ivByte;
  public final byte[] payload;
  public final byte[] headerBytes;

  public PacketFrame(ShortVersion protocolVersion, byte sequence, FlagSettings commandType, byte ivByte, byte[] payload, byte[] headerBytes) {
    this.protocolVersion = protocolVersion;
    this.sequence = sequence;
    this.commandType = commandType;
    this.ivByte = ivByte;
    this.payload = payload;
    this.headerBytes = headerBytes;
  }

  public static PacketFrame parse(byte[] data) {
    if (data.length != HEAD + BLOCK && data.length != HEAD + 2 * BLOCK) {
      throw new IllegalArgumentException("Unexpected advertisement size " + data.length);
    }
    byte[] header = data.length == HEAD + 2 * BLOCK ? Arrays.copyOfRange(data, HEAD + BLOCK, data.length) : null;
    return new PacketFrame(new ShortVersion(data[0] & 0xFF, data[1] & 0xFF), data[2],
        ResponseParser.INSTANCE.invoke(new BitReader(data[3])), data[4],
        Arrays.copyOfRange(data, HEAD, HEAD + BLOCK), header);
  }
}
