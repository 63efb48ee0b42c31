/*
 * Four fixed identities used as keys for fetching and caching certificates.
 */
package com.miroro.inhomekit.certificate

sealed class CertIdentity {
    object Customer : CertIdentity()
    object Cloud : CertIdentity()
    object Device : CertIdentity()
    object Associate : CertIdentity()
}
