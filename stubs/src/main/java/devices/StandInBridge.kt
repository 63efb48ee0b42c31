// Stand-in for the Wi-Fi bridge (a BLE device, not rebuilt): its setup service answers the app's
// side of the bridge's re-provisioning (settings.bridge): the exchange key it gives out, the bridge
// key service's key it takes (a real P-256 key agreement, so both sides hold the same secret), the
// Wi-Fi scan streamed in chunks, and the credentials, which join a network it sees when the
// password and the shared secret's hash are right.
package devices

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import org.json.JSONObject
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.spec.ECGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyAgreement

class StandInBridge(
    val address: String,
    val name: String,
    /** The networks the bridge sees, with their passwords. */
    private val networks: Map<String, String>
) {
    companion object {
        val SERVICE: UUID = UUID.fromString("FB20F5CC-7E3C-472A-8380-7C0643DE2AEE")
        val EXCHANGE_KEY: UUID = UUID.fromString("21321D79-1856-45DF-AB4B-57B4B42FF102")
        val SCAN_REQUEST: UUID = UUID.fromString("c5b14582-a879-4d23-92f1-28908371fb64")
        val SCAN_STREAM: UUID = UUID.fromString("9585D137-001F-4252-9C78-D2DE312CAD30")
        val CREDENTIALS: UUID = UUID.fromString("4F8C88B8-178F-49C8-870A-ECF305B03607")
        val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")
        /** A full chunk of the scan stream; a shorter one ends it. */
        private const val CHUNK = 134

        /** The bridges in range, by Bluetooth address. */
        val inRange = ConcurrentHashMap<String, StandInBridge>()
    }

    private val keyPair = KeyPairGenerator.getInstance("EC").run {
        initialize(ECGenParameterSpec("secp256r1"))
        generateKeyPair()
    }
    private var secretHash: String? = null
    private var scan = ""
    private var credentialsResult = ""

    /** The network the bridge has joined, if any. */
    var joined: String? = null
        private set

    val service = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        for (uuid in listOf(EXCHANGE_KEY, SCAN_REQUEST, SCAN_STREAM, CREDENTIALS)) {
            addCharacteristic(BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE or
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE).apply {
                addDescriptor(BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE))
            })
        }
        // The exchange key the bridge gives out: its public key.
        getCharacteristic(EXCHANGE_KEY).setValue(JSONObject()
            .put("public_key", Base64.getEncoder().encodeToString(keyPair.public.encoded)).toString())
    }

    /** The app wrote value to the characteristic uuid. */
    fun write(uuid: UUID, value: String) {
        when (uuid) {
            // the key service's key: the secret the bridge now shares with the service
            EXCHANGE_KEY -> secretHash = runCatching { hashOfSecretWith(JSONObject(value).getString("public_key")) }.getOrNull()
            SCAN_REQUEST -> scan = networks.keys.joinToString("\n")
            CREDENTIALS -> {
                val credentials = runCatching { JSONObject(value) }.getOrNull()
                val ssid = credentials?.optString("ssid")
                credentialsResult = when {
                    secretHash == null || credentials?.optString("secret_hash") != secretHash -> "unauthorized"
                    ssid == null || networks[ssid] != credentials.optString("password") -> "wrong_password"
                    else -> "connected".also { joined = ssid }
                }
            }
        }
    }

    /** The app turned on notifications of uuid: the values the bridge then notifies, in order. */
    fun subscribe(uuid: UUID): List<String> = when (uuid) {
        SCAN_STREAM -> scan.chunked(CHUNK).let { if (it.lastOrNull()?.length ?: CHUNK == CHUNK) it + "" else it }
        CREDENTIALS -> listOf(credentialsResult)
        else -> emptyList()
    }

    private fun hashOfSecretWith(publicKey: String): String {
        val other = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)))
        val agreement = KeyAgreement.getInstance("ECDH").apply {
            init(keyPair.private)
            doPhase(other, true)
        }
        return MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret())
            .joinToString("") { "%02x".format(it) }
    }
}
