/*
 * Generates a new EC key pair on the prime256v1 (P-256) curve through BouncyCastle when
 * constructed, and hands out its two halves wrapped as InHomePrivateKey and InHomePublicKey.
 */
package com.miroro.inhomekit.crypto

import java.security.KeyPair
import java.security.KeyPairGenerator
import org.bouncycastle.jce.ECNamedCurveTable
import org.bouncycastle.jce.provider.BouncyCastleProvider

/**
 * InHome key generator utilized to make In Home compatible keys
 */
class InHomeKeyPair {
    /**
     * Set once in init, so two instances hold independently generated keys.
     */
    private var pair: KeyPair
    init {
        val bcProvider = BouncyCastleProvider()
        val generator = KeyPairGenerator.getInstance("EC", bcProvider)
        val algorithmSpec = ECNamedCurveTable.getParameterSpec("prime256v1")
        generator.initialize(algorithmSpec)
        pair = generator.genKeyPair()
    }
    
    fun privateKey(): InHomePrivateKey {
        return InHomePrivateKey(pair.private)
    }
    
    fun publicKey(): InHomePublicKey {
        return InHomePublicKey(pair.public)
    }
}
