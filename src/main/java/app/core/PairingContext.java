/*
 * Bundles a LockState2, a ResultCode and SessionParams that are passed in together; the references
 * never change after construction.
 */
package app.core;

import app.di.LockState2;
import app.di.ResultCode;

public final class PairingContext {
  public final LockState2 localKeys;
  public final ResultCode remoteKeys;
  public final SessionParams session;

  public PairingContext(LockState2 lockState2, ResultCode resultCode, SessionParams sessionParams) {
    this.localKeys = lockState2;
    this.remoteKeys = resultCode;
    this.session = sessionParams;
  }
}
