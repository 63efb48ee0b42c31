/*
 * Pairs raw certificate bytes with an IdentityType.
 */
package com.miroro.inhomekit.fennonix.commands

class TypedCertificate(val identityType: IdentityType, val data: ByteArray)
