package co.evmeto.network.server.data

import app.core.ByteArraySerializer
import app.core.EnumOrdinalSerializer
import app.core.IsoDateSerializer
import app.core.OperationEventTypeSerializer
import app.core.SemanticVersionSerializer
import app.core.SerialNameEnumSerializer
import app.core.UuidSerializer
import java.util.Date
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Account(
	val name: PersonName,
	val username: String,
	val emails: List<Email>,
	val canonicalId: String,
	val type: AccountType,
	val locationDisplayOrders: List<LocationDisplayOrder>,
	val locations: List<Location>,
	val encryptedBlob: EncryptedBlob
) {


	/**
	 * AccountRoleSerializer encodes by declaration order, so new roles go just before UNKNOWN;
	 * reordering changes the value each number decodes to.
	 */
	@Serializable(AccountRoleSerializer::class)
	enum class AccountRole {
		GUEST,
		ADMIN,
		UNKNOWN
	}

	/**
	 * Each serializer here gets its enum's UNKNOWN constant, which is the value meant for
	 * unrecognised input.
	 */
	object AccountRoleSerializer :
		EnumOrdinalSerializer<AccountRole>(AccountRole::class, AccountRole.UNKNOWN)


	@Serializable(ResultCodeSerializer::class)
	enum class ResultCode {
		SUCCESS,
		TIMEOUT,
		STALL,
		INTERNAL_ERROR,
		ALREADY_THERE,
		BATTERY_VOLTAGE_DROOPED,
		INVALID_INSTALL,
		BATTERY_CRITICALLY_LOW,
		UNKNOWN
	}

	object ResultCodeSerializer :
		EnumOrdinalSerializer<ResultCode>(ResultCode::class, ResultCode.UNKNOWN)

	/**
	 * InvitationTypeSerializer handles ShareKind and DeviceStateSerializer handles UnlockMethod;
	 * the serializer names do not match the enums they serve.
	 */
	object InvitationTypeSerializer :
		EnumOrdinalSerializer<Location.Device.ShareKind>(Location.Device.ShareKind::class, Location.Device.ShareKind.UNKNOWN)

	object AccessLevelSerializer :
		EnumOrdinalSerializer<Location.Device.AccessMapEntry.AccessRole>(
			Location.Device.AccessMapEntry.AccessRole::class,
			Location.Device.AccessMapEntry.AccessRole.UNKNOWN
		)

	object LockStateSerializer :
		EnumOrdinalSerializer<Location.Device.LockState2>(Location.Device.LockState2::class, Location.Device.LockState2.UNKNOWN)

	object DeviceStateSerializer :
		EnumOrdinalSerializer<Location.Device.UnlockMethod>(Location.Device.UnlockMethod::class, Location.Device.UnlockMethod.UNKNOWN)

	/**
	 * BuildConfig, Phase and BuildType are matched by name, not position, so renaming a constant
	 * changes which string it reads and writes.
	 */
	object BuildConfigSerializer :
		SerialNameEnumSerializer<Location.Device.BuildConfig>(Location.Device.BuildConfig::class, Location.Device.BuildConfig.UNKNOWN)

	object PhaseSerializer :
		SerialNameEnumSerializer<Location.Device.Phase>(Location.Device.Phase::class, Location.Device.Phase.UNKNOWN)

	object BuildTypeSerializer :
		SerialNameEnumSerializer<Location.Device.BuildType>(Location.Device.BuildType::class, Location.Device.BuildType.UNKNOWN)


	@Serializable
	class Location(
		val locationUuid: UUID,
		val address: Address,
		val devices: List<Device>,
		val name: String,
		val timezone: String,
		val timeZone: String,
	) {
		@Serializable
		class Device(
			val accessMap: List<AccessMapEntry>,
			val beaconTxPower: TxPower,
			val autoLockTimeout: Int,
			val lastOperation: LastOperationEvent,
			val beaconMinorVersion: Int,
			val users: List<User>,
			val batteryLevel: Int,
			val batteryLevel2: Int,
			val online: Boolean,
		) {

			@Serializable(BuildConfigSerializer::class)
			enum class BuildConfig {
				DEBUG,
				INTERNAL,
				RELEASE,
				UNKNOWN
			}

			@Serializable(PhaseSerializer::class)
			enum class Phase {
				NONE,
				RC,
				RELEASE,
				UNKNOWN
			}

			@Serializable(BuildTypeSerializer::class)
			enum class BuildType {
				DEV,
				CI,
				RELEASE,
				UNKNOWN
			}

			@Serializable
			class VersionInfo(
				@SerialName("build_config") val buildConfig: BuildConfig,
				val phase: Phase,
				@SerialName("build_type") val buildType: BuildType = BuildType.UNKNOWN,
				@Serializable(IsoDateSerializer::class) val updated: Date,
				@Serializable(SemanticVersionSerializer::class) val version: SemanticVersion,
			)

			@Serializable
			class CurrentFirmwareInfo(
				@SerialName("build_config") val buildConfig: BuildConfig,
				@SerialName("build_type") val buildType: BuildType = BuildType.UNKNOWN,
				@Serializable(SemanticVersionSerializer::class) val version: SemanticVersion,
			)

			@Serializable(HardwareModelSerializer::class)
			enum class HardwareModel {
				APOLLO,
				GEMINI,
				LINUS,
				JUNO,
				UNKNOWN
			}

			/**
			 * Order is the wire value: MINUS_40_DBM is 0, ZERO_DBM is 6 and PLUS_8_DBM is 13.
			 * Inserting a level shifts every level after it.
			 */
			@Serializable(TxPowerSerializer::class)
			enum class TxPower {
				MINUS_40_DBM,
				MINUS_20_DBM,
				MINUS_16_DBM,
				MINUS_12_DBM,
				MINUS_8_DBM,
				MINUS_4_DBM,
				ZERO_DBM,
				PLUS_2_DBM,
				PLUS_3_DBM,
				PLUS_4_DBM,
				PLUS_5_DBM,
				PLUS_6_DBM,
				PLUS_7_DBM,
				PLUS_8_DBM,
				UNKNOWN
			}

			@Serializable
			class AccessMapEntry(
				@SerialName("AccessMap_account_uuid") @Serializable(UuidSerializer::class)
				val accountUuid: UUID,
				@SerialName("AccessMap_index") val index: Int,
				@SerialName("AccessMap_key") @Serializable(ByteArraySerializer::class)
				val key: ByteArray,
				@SerialName("AccessMap_role") val role: AccessRole,
			) {

				@Serializable(AccessLevelSerializer::class)
				enum class AccessRole {
					OWNER,
					ADMIN,
					GUEST,
					UNKNOWN
				}
			}

			@Serializable(LockStateSerializer::class)
			enum class LockState2 {
				UNLOCKED,
				LOCKED,
				PARTIALLY_LOCKED,
				UNKNOWN
			}

			/**
			 * Unlike the other enums here, UNKNOWN is first, so ordinal 0 decodes to UNKNOWN. New
			 * methods must be added at the end.
			 */
			@Serializable(DeviceStateSerializer::class)
			enum class UnlockMethod {
				UNKNOWN,
				MANUAL,
				BLE,
				HOME_KIT,
				CONSOLE,
				AUTO_LOCK,
				INTERNAL,
				APPROACH_TO_UNLOCK,
				NFC,
				WEAVE,
				TOUCH,
				SIDEWALK,
				RING,
				ALEXA,
				KEYPAD
			}


			@Serializable(OperationEventTypeSerializer::class)
			enum class DoorState {
				UNLOCKED,
				LOCKED,
				UNKNOWN
			}

			@Serializable(InvitationTypeSerializer::class)
			enum class ShareKind {
				INVITATION,
				UNKNOWN
			}

		}
	}

}
