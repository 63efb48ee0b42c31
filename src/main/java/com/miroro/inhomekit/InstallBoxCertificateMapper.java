/*
 * RxJava mapping step bound to one InstallBoxTask. Kind 0 turns a SecurelyConnected state into
 * whatever mapSecureConnection returns, and any other kind turns an InHomeCertificate into the
 * result of mapCertificate.
 */
package com.miroro.inhomekit;

import com.miroro.inhomekit.crypto.InHomeCertificate;

import io.reactivex.rxjava3.functions.Function;

import java.security.cert.CertificateEncodingException;

public final class InstallBoxCertificateMapper implements Function {
  public final InstallBoxTask task;

  public InstallBoxCertificateMapper(InstallBoxTask task, int kind) {
    this.kind = kind;
    this.task = task;
  }
  // Selects which mapping apply() uses; any value but 0 uses the last one.
  public final int kind;
  /**
   * The declared CertificateEncodingException is not caught here, so it reaches the caller of
   * apply from whichever handler throws it.
   */
  @Override
  public final Object apply(Object value) throws CertificateEncodingException {
    switch(kind){
      case 0: {
        return InstallBoxTask.mapSecureConnection(task,(ConnectionState.SecurelyConnected)value);
      }
      default: {
        return InstallBoxTask.mapCertificate(task,(InHomeCertificate)value);
      }
    }
  }
}
