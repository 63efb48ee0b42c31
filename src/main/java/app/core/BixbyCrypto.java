/*
 * Parses and decrypts framed packets, turning any failure into a BixbyException that carries a
 * context string and the original cause. decrypt builds its IV from the shared keyC template, runs
 * the supplied decryptor over the payload and, when present, over the header, then parses each
 * plaintext.
 */
package app.core;

import app.di.AesCbcDecryptor;

import co.evmeto.bixby.BixbyException;

import kotlin.Pair;

public final class BixbyCrypto {
  public static final BixbyCrypto INSTANCE = null;
  public static final byte[] keyA = StringDecoder.decode(-25858088863614L).getBytes(kotlin.text.Charsets.UTF_8);
  public static final byte[] keyB = StringDecoder.decode(-26077132195710L).getBytes(kotlin.text.Charsets.UTF_8);
  public static final byte[] keyC = StringDecoder.decode(-26412139644798L).getBytes(kotlin.text.Charsets.UTF_8);

  public static final PacketFrame parseResponse(byte[] data) throws BixbyException {
    String context = StringDecoder.decode(-25359872657278L);
    try {
      return PacketFrame.parse(data);
    } catch (Throwable e) {
      throw new BixbyException(ErrorMessages.appendErrorDetails(-25523081414526L, new StringBuilder(), context, -25557441152894L, e, -25617570695038L), e);
    }
  }

  public static final Pair<CrcFramedPacket, PacketHeader> decrypt(PacketFrame frame, byte[] key, kotlin.jvm.functions.Function3 decryptKey) throws BixbyException {
    String context = StringDecoder.decode(-25630455596926L);
    try {
      // IV template with the frame's byte at index 3.
      byte[] iv = keyC.clone();
      // The clone keeps the shared keyC unchanged; writing iv[3] into keyC itself would alter the
      // template for every later call. keyC must hold at least four bytes.
      iv[3] = frame.ivByte;
      byte[] pkey = frame.payload;
      // decryptKey must be an AesCbcDecryptor; any other Function3 throws ClassCastException,
      // which the catch turns into a BixbyException.
      AesCbcDecryptor decryptor = (AesCbcDecryptor) decryptKey;
      CrcFramedPacket packet = CrcFramedPacket.parse((byte[]) decryptor.invoke(key, iv, pkey));
      if (frame.headerBytes == null)
        return new Pair<CrcFramedPacket, PacketHeader>(packet, null);
      // The header is decrypted with the same key and IV as the payload.
      PacketHeader header = PacketHeader.parse((byte[]) decryptor.invoke(key, iv, frame.headerBytes));
      return new Pair<CrcFramedPacket, PacketHeader>(packet, header);

    } catch (Throwable th) {
      throw new BixbyException(ErrorMessages.appendErrorDetails(-25750714681214L, new StringBuilder(), context, -25785074419582L, th, -25845203961726L), th);
    }
  }
}
