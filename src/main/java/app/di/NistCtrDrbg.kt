package app.di

import java.security.SecureRandom
import org.spongycastle.crypto.engines.AESEngine
import org.spongycastle.crypto.prng.SP800SecureRandomBuilder

/** The SDK's random source: a NIST SP 800-90A CTR_DRBG over AES-256, seeded by the platform. */
fun NistCtrDrbg(): SecureRandom {
    val entropy = SecureRandom()
    return SP800SecureRandomBuilder(entropy, true).buildCTR(AESEngine(), 256, entropy.generateSeed(32), false)
}
