/*
 * Holds the state of one key exchange with a peer: the local UUID and salt, two callbacks, and a
 * Mode2 state that starts at None. The peer UUID, key and both ephemeral public keys start unset
 * and are assigned later. Each of their getters returns the field, or throws
 * UninitializedPropertyAccessException naming it while the field is still null, so reads must come
 * after assignment.
 */
package app.core;

import app.di.Mode2;

import java.util.UUID;

public final class KeyExchangeSession {
  public UUID peerUUID;
  public byte[] key;
  public final kotlin.jvm.functions.Function1<UUID, byte[]> onKey;
  public final kotlin.jvm.functions.Function3<UUID, byte[], byte[], kotlin.Unit> onComplete;
  public final byte[] ourSalt;
  public Mode2 state;
  public byte[] ourKeyShare;
  public final UUID localUuid;
  public byte[] ourEphemeralPublicKey;
  public byte[] peerEphemeralPublicKey;
  /**
   * salt and ourKeyShare have no checking getter, so direct reads of them may see null.
   */
  public byte[] salt;

  public KeyExchangeSession(UUID uuid, byte[] bArr, kotlin.jvm.functions.Function3<? super UUID, ? super byte[], ? super byte[], kotlin.Unit> onComplete, kotlin.jvm.functions.Function1<? super UUID, byte[]> onKey) {
    this.localUuid = uuid;
    this.ourSalt = bArr;
    this.onComplete = (kotlin.jvm.functions.Function3<UUID, byte[], byte[], kotlin.Unit>) onComplete;
    this.onKey = (kotlin.jvm.functions.Function1<UUID, byte[]>) onKey;
    // Every new session starts in Mode2.None, whatever the other arguments are.
    this.state = Mode2.None;
  }

  public final UUID getPeerUUID() {
    UUID uuid = this.peerUUID;
    if (uuid != null) {
      return uuid;
    }
    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("peerUUID");
    // throw null is unreachable, since the call above always throws; it only ends the method for
    // Java's return rules.
    throw null;
  }

  public final byte[] getKey() {
    byte[] bArr = this.key;
    if (bArr != null) {
      return bArr;
    }
    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("key");
    throw null;
  }

  public final byte[] getOurEphemeralPublicKey() {
    byte[] bArr = this.ourEphemeralPublicKey;
    if (bArr != null) {
      return bArr;
    }
    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ourEphemeralPublicKey");
    throw null;
  }

  public final byte[] getPeerEphemeralPublicKey() {
    byte[] bArr = this.peerEphemeralPublicKey;
    if (bArr != null) {
      return bArr;
    }
    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("peerEphemeralPublicKey");
    throw null;
  }
}
