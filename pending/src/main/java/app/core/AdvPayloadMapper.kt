/*
 * Turns a snapshot of BLE service data keyed by service UUID, plus an optional device ID, into an
 * optional Advertisement. The three Ref fields persist across calls, so an unchanged payload for
 * the same device returns the previous result without parsing or decrypting again. A new payload
 * is parsed and then decrypted with a key derived from the device ID. It is first built into an
 * intermediate app.core.Advertisement and then converted to the app.di type. Parse and decrypt
 * errors are logged, never thrown.
 */
package app.core

import app.di.AesCbcDecryptor
import app.di.AesKeyDerivation
import app.di.Advertisement
import app.core.Advertisement as ParsedAdvertisement
import app.core.BleService.FdbfService
import app.core.BleService.Fe03Service
import app.di.DeviceViewModel
import app.di.HardwareCodename
import app.di.HardwareFamily
import app.di.ProductCodename
import app.di.ProvisionPhase
import app.di.ProvisionStatus
import app.di.ShortVersion
import logging.Logger
import app.delivery.util.AppUtils
import app.support.AppSupport
import co.evmeto.bixby.BixbyException
import io.reactivex.rxjava3.functions.Function
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * The Ref holders must be the same objects on every call for the cache to work; they are read and
 * written without locking.
 */
class AdvPayloadMapper(
  val lastPayload: Ref.ObjectRef<ByteArray?>,
  val lastDeviceId: Ref.ObjectRef<UUID?>,
  val resultRef: Ref.ObjectRef<Advertisement?>,
  val repository: DeviceViewModel
) : Function<
    Pair<Map<UUID, ByteArray>, OptionalValue<UUID>>,
    OptionalValue<Advertisement>
> {
  override fun apply(pair: Pair<Map<UUID, ByteArray>, OptionalValue<UUID>>): OptionalValue<Advertisement> {
    // When there is no FDBF service data the result is empty, and the cached payload, device ID
    // and result are left untouched.
    val payload = pair.first[FdbfService.serviceUuid]
    val advertisement: Advertisement?
    if (payload == null) {
      advertisement = null
    } else {
      // only parse again when the payload or the device has changed
      val isNewPayload = lastPayload.element?.contentEquals(payload) != true ||
          lastDeviceId.element != pair.second.value
      if (isNewPayload) {
        // The cache is updated before parsing, so a payload that fails to parse stores a null
        // result and is not parsed again until it or the device changes.
        lastPayload.element = payload
        lastDeviceId.element = pair.second.value
        val context = repository.context
        val deviceId = pair.second.value
        // Any FE03 service data, whatever its content, counts as the nonce flag used for the
        // ENABLED phase.
        val nonce = pair.first.containsKey(Fe03Service.serviceUuid)
        val parsed: ParsedAdvertisement? = try {
          // a payload whose major protocol version is zero is ignored
          val response = BixbyCrypto.parseResponse(payload)
            .takeIf { (it.protocolVersion.major.toInt() and 0xFF) > 0 }
          if (response != null) {
            // Without a device ID there is no key, so the decrypted fields stay null while the
            // plaintext fields are still filled.
            val key = if (deviceId == null) {
              null
            } else {
              AesKeyDerivation(context)(
                deviceId.uuidBytes(), BixbyCrypto.keyB, BixbyCrypto.keyC
              ) as ByteArray?
            }
            val decrypted = if (key != null) {
              try {
                BixbyCrypto.decrypt(response, key, AesCbcDecryptor(context))
              } catch (ex: BixbyException) {
                Logger.tag("AdvParser")
                  .error("Failed to decrypt payload: ${ex.message}")
                null
              }
            } else {
              null
            }
            val sequenceId = response.sequence
            val version = response.protocolVersion
            val protocol = ShortVersion(
              version.major.toInt() and 0xFF, version.minor.toInt() and 0xFF
            )
            val commandType = response.commandType
            // The order sets precedence: a retained command wins over the nonce, and the nonce
            // wins over cacheable. For example, retained and cacheable both true give REGISTERED.
            val state = when {
              commandType.retained -> ProvisionPhase.REGISTERED
              nonce -> ProvisionPhase.ENABLED
              commandType.cacheable -> ProvisionPhase.PROVISIONED
              else -> ProvisionPhase.NOT_PROVISIONED
            }
            // A missing policy maps to ProductCodename.UNKNOWN.
            val product = commandType.policy?.let { policy ->
              when (policy) {
                HardwareCodename.Apollo -> ProductCodename.APOLLO
                HardwareCodename.Gemini -> ProductCodename.GEMINI
                HardwareCodename.Linus -> ProductCodename.LINUS
                HardwareCodename.Juno -> ProductCodename.JUNO
              }
            } ?: ProductCodename.UNKNOWN
            val crcFramedPacket = decrypted?.first
            val header = decrypted?.second
            val bolt = crcFramedPacket?.header?.let(AccessParametersMapper::toBoltState)
            val battery = crcFramedPacket?.body?.let(AccessParametersMapper::mapConfig)
            val valid = crcFramedPacket?.crcValid
            ParsedAdvertisement(
              sequenceId,
              protocol, commandType.enabled, commandType.verbose,
              state, product, bolt, battery,
              valid, header?.sequence, header?.timestamp,
              header?.sender?.toBoltConfiguration(),
              header?.receiver?.let(AppUtils::toLockSource)
            )
          } else {
            null
          }
        } catch (ex: BixbyException) {
          Logger.tag("AdvParser").error("Failed to parse payload: ${ex.message}")
          null
        }

        // Maps each phase and product one to one onto the app.di enums, and attaches the device ID
        // from this call.
        resultRef.element = parsed?.let {
          Advertisement(
            it.nonce,
            ShortVersion(it.version.major, it.version.minor),
            it.owned,
            it.hkPaired,
            when (it.sidewalk) {
              ProvisionPhase.NOT_PROVISIONED -> ProvisionStatus.NOT_PROVISIONED
              ProvisionPhase.PROVISIONED -> ProvisionStatus.PROVISIONED
              ProvisionPhase.ENABLED -> ProvisionStatus.ENABLED
              ProvisionPhase.REGISTERED -> ProvisionStatus.REGISTERED
            },
            when (it.product) {
              ProductCodename.UNKNOWN -> HardwareFamily.UNKNOWN
              ProductCodename.APOLLO -> HardwareFamily.APOLLO
              ProductCodename.GEMINI -> HardwareFamily.GEMINI
              ProductCodename.LINUS -> HardwareFamily.LINUS
              ProductCodename.JUNO -> HardwareFamily.JUNO
            },
            it.bolt?.run(AppSupport::toVersionState),
            it.battery?.run(AccessParametersMapper::toBatteryStatus),
            it.timeStale,
            it.sequenceId,
            it.timestamp,
            it.boltOperationResult?.run(AppUtils::toDfuResult),
            it.boltOperationSource?.run(AppUtils::toUnlockMethod),
            deviceId
          )
        }
      }
      // Whether freshly parsed or reused, the returned value is whatever the cache now holds.
      advertisement = resultRef.element
    }

    return OptionalValue(advertisement)
  }
}
