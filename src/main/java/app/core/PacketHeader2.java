/*
 * Immutable holder for the six values PacketCodec.parseOperationResponseV3 returns through
 * PacketHeaders.parse: a LockState2, a ResultCode, a SessionParams, and short, int and byte
 * fields.
 */
package app.core;

import app.di.LockState2;
import app.di.ResultCode;

public final class PacketHeader2 {
   public final LockState2 kind;

   public final ResultCode version;

   public final SessionParams extra;

   public final short flags;

   public final int length;

   public final byte checksum;

   public PacketHeader2(LockState2 kind, ResultCode version, SessionParams extra, short flags, int length, byte checksum) {
      this.kind = kind;
      this.version = version;
      this.extra = extra;
      this.flags = flags;
      this.length = length;
      this.checksum = checksum;
   }
}
