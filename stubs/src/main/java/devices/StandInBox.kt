// Stand-in for the grocery box (a BLE device, not rebuilt): it answers the box's side of the GATT
// exchange that com.miroro.inhomekit drives (device certificate download, typed certificate
// upload, the ECDH tunnel, the HMAC lock-control challenge, the state reads and provisioning: the
// cloud's signed challenge, the QR code's hardware id check and the two HMAC key exchanges) with real crypto.
package devices

import com.uber.rxcentralble.Peripheral
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.jce.ECNamedCurveTable
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.jce.spec.ECPublicKeySpec
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import java.io.ByteArrayInputStream
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Date
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class StandInBox(
    /** The HMAC key the box shares with the box cloud (32 bytes). */
    private var hmacKey: ByteArray,
    var lockState: Int = LOCKED,
    var battery: Int = 0x00,
    var firmware: String = "1.0.0",
    var provisionState: Int = 0x02
) : Peripheral {
    companion object {
        const val UNLOCKED = 0x00
        const val LOCKED = 0x02
        private val PROVIDER = BouncyCastleProvider()
        private const val CHUNK = 120

        private fun uuid(text: String) = UUID.fromString(text)
        val CERT_IN = uuid("fa8978d4-6612-9b29-74fe-c2ec044e40fa")
        val CERT_OUT = uuid("3bb607fc-e3b0-403f-be80-3c2c6cee4f1e")
        val LOCK_STATE = uuid("72040db1-5c5a-8a75-1bc5-c77221d2afd5")
        val BATTERY_STATE = uuid("7c2ace06-c47f-4afa-a0c3-dfda9a85d4ce")
        val PROVISION_STATE = uuid("8e3bf1ad-c842-46d8-ac67-930cba9491b2")
        val ECDH_IN = uuid("814d44ef-75ce-4a22-b01e-abaa4951b8d2")
        val ECDH_OUT = uuid("1163717f-e8e3-47c3-969d-d887769f5113")
        val CONTROL_IN = uuid("09a42dae-cea9-4717-86b4-fd298a1fce1d")
        val CONTROL_OUT = uuid("61d1154a-2103-4370-94d9-1ac79b6db979")
        val APPLICATION_VERSION = uuid("0d77cc11-4ac1-49f2-bfa9-cd96ac7a92f8")
        val PROVISIONING_IN = uuid("6e15be69-2d5b-46ce-8449-19615166d476")
        val PROVISIONING_OUT = uuid("7d449057-818b-40b5-b2b8-ea03ac6bf0ea")
        val FIRMWARE_VERSION = uuid("8da8bfa8-c336-c700-7ab9-23f242d99798")
        val OTA_REQUEST_IN = uuid("c1ad6079-cce8-4355-884a-0ff9ad81a33d")
        val OTA_REQUEST_OUT = uuid("cd861160-e691-4e96-aae3-657850cdf205")
        val OTA_DATA = uuid("984227f3-34fc-4045-a5d0-2c581f81a153")
        val OTA_CONTROL = uuid("f7bf3564-fb6d-4e53-88a4-5e37e0326063")

        /** A firmware image for the stand-in: "FW:<version>" then filler bytes. */
        fun firmwareImage(version: String): ByteArray =
            ("FW:$version\n").encodeToByteArray() + ByteArray(1200) { '.'.code.toByte() }
    }

    private val keyPair: KeyPair = KeyPairGenerator.getInstance("EC", PROVIDER).run {
        initialize(ECNamedCurveTable.getParameterSpec("prime256v1"))
        genKeyPair()
    }
    val certificate: X509Certificate = selfSigned(keyPair)
    /** Certificates uploaded to the box, by identity index. */
    val uploaded = mutableMapOf<Int, X509Certificate>()
    private val uploading = mutableMapOf<Int, ByteArray>()
    private var uploadIndex = 0
    private var uploadTotal = 0

    private val subjects = mutableMapOf<UUID, PublishSubject<ByteArray>>()
    private val pending = mutableListOf<Pair<UUID, ByteArray>>()

    // ECDH session
    private var appChallenge: ByteArray? = null
    private var boxNonce = ByteArray(32)
    private val appKeyHalves = arrayOfNulls<ByteArray>(2)
    private val appChallengeHalves = arrayOfNulls<ByteArray>(2)
    private var sessionKey: ByteArray? = null
    private var ephemeral: KeyPair? = null
    private var controlNonce: ByteArray? = null
    private var requestedOperation: Byte = 0
    var operations = 0
        private set

    /** The hardware id printed in the box's QR code (hex). */
    var hardwareId = ""
    /** The owner the box cloud named during provisioning (SHA-256 of the user id). */
    var owner: ByteArray? = null
        private set
    private var cloudChallengeAnswer: ByteArray? = null

    /** Where the box advertises; in OTA mode it advertises its name with "-OTA". */
    var radioEntry: StandInRadio.Device? = null
    private var image: java.io.ByteArrayOutputStream? = null

    /**
     * Any write completes here, even to a characteristic that onWrite does not handle, where a
     * real GATT peripheral would answer with an error. The answers a write queues are handed to
     * the notification streams only after it completes, on the radio thread. If onWrite throws,
     * for example with no secure session, nothing is flushed, and the queued answers wait for the
     * next write that succeeds.
     */
    override fun a(service: UUID, characteristic: UUID, data: ByteArray?): Completable =
        Completable.fromAction { onWrite(characteristic, data ?: ByteArray(0)) }
            .doOnComplete { flush() }

    /**
     * The largest chunk is fixed at 512 bytes, whatever MTU was agreed; on a real link the usable
     * chunk follows the negotiated MTU.
     */
    override fun b(): Int = 512

    /**
     * Turning notifications on does nothing here, and the preference is ignored: values sent on
     * any characteristic reach whoever subscribes to notification(). On a real GATT peripheral
     * they flow only after the client configuration descriptor is written.
     */
    override fun c(service: UUID, characteristic: UUID, preference: Peripheral.b_2?): Completable =
        Completable.complete()

    override fun d(service: UUID, characteristic: UUID): Single<ByteArray> = Single.fromCallable {
        when (characteristic) {
            FIRMWARE_VERSION, APPLICATION_VERSION -> firmware.encodeToByteArray()
            LOCK_STATE -> byteArrayOf(lockState.toByte())
            BATTERY_STATE -> byteArrayOf(battery.toByte())
            PROVISION_STATE -> byteArrayOf(provisionState.toByte())
            else -> throw IllegalStateException("Characteristic $characteristic can't be read")
        }
    }

    override fun e() {
        sessionKey = null
        ephemeral = null
    }

    /**
     * The MTU asked for is granted unchanged and without limit, where a real link settles on what
     * both sides support.
     */
    override fun requestMtu(mtu: Int): Single<Int> = Single.just(mtu)

    override fun notification(characteristic: UUID): Observable<ByteArray> = subject(characteristic)

    private fun subject(characteristic: UUID) = synchronized(subjects) {
        subjects.getOrPut(characteristic) { PublishSubject.create() }
    }

    private fun send(characteristic: UUID, data: ByteArray) {
        pending.add(characteristic to data)
    }

    // The box's radio: its answers reach the app after the write, on their own thread, as a real radio's do.
    private val radio = java.util.concurrent.Executors.newSingleThreadExecutor { Thread(it, "stand-in box radio").apply { isDaemon = true } }

    private fun flush() {
        val out = pending.toList()
        pending.clear()
        radio.execute { out.forEach { (characteristic, data) -> subject(characteristic).onNext(data) } }
    }

    private fun onWrite(characteristic: UUID, data: ByteArray) {
        when (characteristic) {
            CERT_IN, CERT_OUT -> onCertificateTransfer(data)
            ECDH_IN -> onEcdh(data)
            CONTROL_IN -> onControl(data)
            PROVISIONING_IN -> onProvisioning(data)
            OTA_REQUEST_IN -> onOtaRequest(data)
            OTA_CONTROL -> onOtaControl(data)
            OTA_DATA -> image?.write(data)
        }
    }

    // Certificate download (opcode 1) and typed certificate upload (opcodes 3 and 5).
    private fun onCertificateTransfer(data: ByteArray) {
        val out = CERT_OUT
        when (data[0].toInt()) {
            1 -> {
                val chunkId = data[3].toInt() and 0xff
                val der = certificate.encoded
                val total = (der.size + CHUNK - 1) / CHUNK
                val part = der.copyOfRange((chunkId - 1) * CHUNK, minOf(der.size, chunkId * CHUNK))
                send(out, byteArrayOf(2, 1, 0, 0, 1, chunkId.toByte(), total.toByte()) + part)
            }
            3 -> {
                uploadIndex = data[2].toInt() and 0xff
                uploading[uploadIndex] = ByteArray(0)
                send(out, byteArrayOf(4, 2, uploadIndex.toByte(), 1))
            }
            5 -> {
                val chunkId = data[4].toInt() and 0xff
                uploadTotal = data[5].toInt() and 0xff
                uploading[uploadIndex] = uploading.getValue(uploadIndex) + data.copyOfRange(6, data.size)
                if (chunkId < uploadTotal) {
                    send(out, byteArrayOf(4, 2, uploadIndex.toByte(), (chunkId + 1).toByte()))
                } else {
                    val ok = runCatching {
                        CertificateFactory.getInstance("X.509")
                            .generateCertificate(ByteArrayInputStream(uploading.getValue(uploadIndex))) as X509Certificate
                    }.getOrNull()?.also { uploaded[uploadIndex] = it } != null
                    send(out, byteArrayOf(6, 2, uploadIndex.toByte(), if (ok) 1 else 0))
                }
            }
        }
    }

    private fun customerKey(): PublicKey? = uploaded[1]?.publicKey

    private fun signRaw(message: ByteArray, key: PrivateKey = keyPair.private): ByteArray =
        Signature.getInstance("SHA256withPLAIN-ECDSA", PROVIDER).run {
            initSign(key); update(message); sign()
        }

    private fun verifiedByCustomer(message: ByteArray, signature: ByteArray): Boolean {
        val key = customerKey() ?: return true
        return Signature.getInstance("SHA256withPLAIN-ECDSA", PROVIDER).run {
            initVerify(key); update(message); verify(signature)
        }
    }

    private fun rawPublicKey(key: PublicKey): ByteArray =
        (key as org.bouncycastle.jce.interfaces.ECPublicKey).q.getEncoded(false).copyOfRange(1, 65)

    private fun publicKeyOf(raw: ByteArray): PublicKey {
        val spec = ECNamedCurveTable.getParameterSpec("prime256v1")
        return KeyFactory.getInstance("EC", PROVIDER)
            .generatePublic(ECPublicKeySpec(spec.curve.decodePoint(byteArrayOf(4) + raw), spec))
    }

    // The ECDH tunnel: 7 challenge, 0x0A/0x0B the app's halves, then the box's key and handshake.
    private fun onEcdh(data: ByteArray) {
        when (data[0].toInt()) {
            7 -> {
                if (!verifiedByCustomer(data.copyOfRange(0, 34), data.copyOfRange(34, 98))) return
                appChallenge = data.copyOfRange(2, 34)
                SecureRandom().nextBytes(boxNonce)
                val answer = signRaw(appChallenge!!)
                for (half in 0..1) {
                    val head = byteArrayOf((8 + half).toByte(), 112) +
                        answer.copyOfRange(half * 32, half * 32 + 32) + boxNonce.copyOfRange(half * 16, half * 16 + 16)
                    send(ECDH_OUT, head + signRaw(head))
                }
            }
            0x0A, 0x0B -> {
                val half = data[0] - 0x0A
                if (!verifiedByCustomer(data.copyOfRange(0, 66), data.copyOfRange(66, 130))) return
                appChallengeHalves[half] = data.copyOfRange(2, 34)
                appKeyHalves[half] = data.copyOfRange(34, 66)
                if (appKeyHalves.all { it != null }) {
                    val appKey = appKeyHalves[0]!! + appKeyHalves[1]!!
                    val pair = KeyPairGenerator.getInstance("EC", PROVIDER).run {
                        initialize(ECNamedCurveTable.getParameterSpec("prime256v1")); genKeyPair()
                    }
                    ephemeral = pair
                    val boxKey = rawPublicKey(pair.public)
                    val keySignature = signRaw(appKey)
                    for (i in 0..1) {
                        val head = byteArrayOf((0x0C + i).toByte(), 128.toByte()) +
                            keySignature.copyOfRange(i * 32, i * 32 + 32) + boxKey.copyOfRange(i * 32, i * 32 + 32)
                        send(ECDH_OUT, head + signRaw(head))
                    }
                    sessionKey = KeyAgreement.getInstance("ECDH", PROVIDER).run {
                        init(pair.private); doPhase(publicKeyOf(appKey), true); generateSecret()
                    }
                    appKeyHalves.fill(null)
                    val handshake = byteArrayOf(0x0E, 32) + ByteArray(32).also { SecureRandom().nextBytes(it) }
                    send(ECDH_OUT, handshake + signRaw(handshake))
                }
            }
        }
    }

    private fun cipher(mode: Int): Cipher {
        val secret = sessionKey ?: throw IllegalStateException("No secure session")
        return Cipher.getInstance("AES/CBC/PKCS7Padding", PROVIDER).apply {
            init(mode, SecretKeySpec(secret.copyOfRange(7, 23), "AES"),
                IvParameterSpec(secret.copyOfRange(0, 7) + secret.copyOfRange(23, 32)))
        }
    }

    private fun hmac(message: ByteArray): ByteArray {
        val key = hmacKey.copyOfRange(3, 19)
        return Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(key, "HmacSHA256")); doFinal(message)
        }.copyOfRange(3, 19)
    }

    // Lock control: 0x30 request, 0x31 box challenge, 0x32 answer, 0x33 result.
    private fun onControl(packet: ByteArray) {
        val message = cipher(Cipher.DECRYPT_MODE).doFinal(packet)
        when (message[0].toInt()) {
            0x30 -> {
                if (!verifiedByCustomer(message.copyOfRange(0, 51), message.copyOfRange(51, 115))) return
                requestedOperation = message[50]
                controlNonce = ByteArray(32).also { SecureRandom().nextBytes(it) }
                val challenge = byteArrayOf(0x31, 32) + controlNonce!!
                send(CONTROL_OUT, cipher(Cipher.ENCRYPT_MODE).doFinal(challenge))
            }
            0x32 -> {
                val answer = message.copyOfRange(34, 50)
                val ok = controlNonce != null && verifiedByCustomer(message.copyOfRange(0, 50), message.copyOfRange(50, 114)) &&
                    answer.contentEquals(hmac(controlNonce!!))
                if (ok) {
                    lockState = if (requestedOperation == 41.toByte()) LOCKED else UNLOCKED
                    operations++
                }
                controlNonce = null
                val result = byteArrayOf(0x33, 33) + ByteArray(32) + byteArrayOf(if (ok) 1 else 0)
                send(CONTROL_OUT, cipher(Cipher.ENCRYPT_MODE).doFinal(result))
            }
        }
    }

    private fun verifiedByCloud(message: ByteArray, signature: ByteArray): Boolean {
        val key = uploaded[2]?.publicKey ?: return false
        return Signature.getInstance("SHA256withPLAIN-ECDSA", PROVIDER).run {
            initVerify(key); update(message); verify(signature)
        }
    }

    private fun sendSecure(characteristic: UUID, message: ByteArray) =
        send(characteristic, cipher(Cipher.ENCRYPT_MODE).doFinal(message))

    // Provisioning: 0x13 cloud challenge, answered 0x14/0x15; 0x16 cloud's check, then 0x17 asks for
    // the QR code; 0x18 the app's hardware id, answered 0x19; 0x1A the cloud's owner; 0x1B/0x1E the
    // app's HMAC keys, answered with the box's key (0x1C/0x1F) and done (0x1D/0x20).
    private fun onProvisioning(packet: ByteArray) {
        val m = cipher(Cipher.DECRYPT_MODE).doFinal(packet)
        when (m[0].toInt()) {
            0x13 -> if (verifiedByCloud(m.copyOfRange(0, 34), m.copyOfRange(34, 98))) {
                val answer = signRaw(m.copyOfRange(2, 34)).also { cloudChallengeAnswer = it }
                sendSecure(PROVISIONING_OUT, byteArrayOf(0x14, 32) + answer.copyOfRange(0, 32))
                sendSecure(PROVISIONING_OUT, byteArrayOf(0x15, 32) + answer.copyOfRange(32, 64))
            }
            0x16 -> if (verifiedByCloud(m.copyOfRange(0, 66), m.copyOfRange(66, 130)) &&
                m.copyOfRange(2, 66).contentEquals(cloudChallengeAnswer)) {
                sendSecure(PROVISIONING_OUT, byteArrayOf(0x17, 0))
            }
            0x18 -> {
                val hardware = hardwareId.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
                val ok = cloudChallengeAnswer != null && m.copyOfRange(2, 10).contentEquals(hardware) &&
                    verifiedByCustomer(m.copyOfRange(0, 42), m.copyOfRange(42, 106))
                val head = byteArrayOf(0x19, 33) + m.copyOfRange(10, 42) + byteArrayOf(if (ok) 1 else 0)
                sendSecure(PROVISIONING_OUT, head + signRaw(head))
            }
            0x1A -> if (verifiedByCloud(m.copyOfRange(0, 34), m.copyOfRange(34, 98))) owner = m.copyOfRange(2, 34)
            0x1B, 0x1E -> if (owner != null && verifiedByCustomer(m.copyOfRange(0, 66), m.copyOfRange(66, 130))) {
                val pair = KeyPairGenerator.getInstance("EC", PROVIDER).run {
                    initialize(ECNamedCurveTable.getParameterSpec("prime256v1")); genKeyPair()
                }
                val secret = KeyAgreement.getInstance("ECDH", PROVIDER).run {
                    init(pair.private); doPhase(publicKeyOf(m.copyOfRange(2, 66)), true); generateSecret()
                }
                // the customer key opens and closes the box from now on
                if (m[0].toInt() == 0x1B) hmacKey = secret
                val head = byteArrayOf((m[0] + 1).toByte(), 64) + rawPublicKey(pair.public)
                sendSecure(PROVISIONING_OUT, head + signRaw(head))
                sendSecure(PROVISIONING_OUT, byteArrayOf((m[0] + 2).toByte(), 0))
            }
        }
    }

    // OTA: 0x34 request over the secure session, answered 0x35; then the box advertises "-OTA".
    private fun onOtaRequest(packet: ByteArray) {
        val message = cipher(Cipher.DECRYPT_MODE).doFinal(packet)
        if (message[0].toInt() != 0x34 || !verifiedByCustomer(message.copyOfRange(0, 34), message.copyOfRange(34, 98))) return
        send(OTA_REQUEST_OUT, cipher(Cipher.ENCRYPT_MODE).doFinal(byteArrayOf(0x35, 0)))
        radioEntry?.let { it.advertisedUuid = it.name + "-OTA" }
    }

    // OTA control: 0x00 starts an image, 0x03 ends it and the box runs the new firmware.
    private fun onOtaControl(data: ByteArray) {
        when (data[0].toInt()) {
            0x00 -> image = java.io.ByteArrayOutputStream()
            0x03 -> {
                val text = image?.toByteArray()?.decodeToString().orEmpty()
                if (text.startsWith("FW:")) firmware = text.substring(3).substringBefore('\n')
                image = null
                radioEntry?.let { it.advertisedUuid = it.name }
            }
        }
    }

    private fun selfSigned(pair: KeyPair): X509Certificate {
        val name = X500Name("CN=Stand-in box")
        val builder = JcaX509v3CertificateBuilder(name, BigInteger.ONE, Date(0), Date(4102444800000L), name, pair.public)
        val signer = JcaContentSignerBuilder("SHA256withECDSA").setProvider(PROVIDER).build(pair.private)
        return JcaX509CertificateConverter().setProvider(PROVIDER).getCertificate(builder.build(signer))
    }
}
