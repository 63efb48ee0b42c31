package app.core;

import app.di.Mode2;

import java.util.UUID;

/**
 * Holds the state of one key exchange. It starts in Mode2.None, and the peer, key and ephemeral
 * key fields stay null until they are assigned.
 */
public final class KeyExchangeSession {
  public UUID peerUUID;
  public byte[] key;
  public final cn.l_2<UUID, byte[]> onKey;
  public final cn.q_2<UUID, byte[], byte[], sm.h> onComplete;
  public final byte[] ourSalt;
  public Mode2 state;
  public byte[] ourKeyShare;
  public final UUID localUuid;
  public byte[] ourEphemeralPublicKey;
  public byte[] peerEphemeralPublicKey;
  public byte[] salt;

  public KeyExchangeSession(UUID uuid, byte[] bArr, cn.q_2<? super UUID, ? super byte[], ? super byte[], sm.h> onComplete, cn.l_2<? super UUID, byte[]> onKey) {
    this.localUuid = uuid;
    this.ourSalt = bArr;
    this.onComplete = (cn.q_2<UUID, byte[], byte[], sm.h>) onComplete;
    this.onKey = (cn.l_2<UUID, byte[]>) onKey;
    this.state = Mode2.None;
  }

  /**
   * Reading before assignment never returns null; the call always ends in an exception. The other
   * getters below behave the same way.
   */
  public final UUID getPeerUUID() {
    UUID uuid = this.peerUUID;
    if (uuid != null) {
      return uuid;
    }
    dn.n_2.o("peerUUID");
    throw null;
  }

  public final byte[] getKey() {
    byte[] bArr = this.key;
    if (bArr != null) {
      return bArr;
    }
    dn.n_2.o("key");
    throw null;
  }

  public final byte[] getOurEphemeralPublicKey() {
    byte[] bArr = this.ourEphemeralPublicKey;
    if (bArr != null) {
      return bArr;
    }
    dn.n_2.o("ourEphemeralPublicKey");
    throw null;
  }

  public final byte[] getPeerEphemeralPublicKey() {
    byte[] bArr = this.peerEphemeralPublicKey;
    if (bArr != null) {
      return bArr;
    }
    dn.n_2.o("peerEphemeralPublicKey");
    throw null;
  }
}
