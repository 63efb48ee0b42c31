package co.evmeto.network.server.data

import app.core.ByteArrayHexSerializer
import app.core.EnumOrdinalSerializer
import app.core.SerialNameEnumSerializer
import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.UUID

/**
 * Properties without a default are required, so a missing key fails decoding. "devices" fills
 * locations and "devicesDisplayOrder" fills locationDisplayOrders.
 */
@Serializable
class Account(
	val emails: List<Email>,
	
	val name: PersonName,
	
	val type: AccountType,
	
	@SerialName("canonical_id")
	val canonicalId: String,
	
	@SerialName("v1_blob")
	val encryptedBlob: EncryptedBlob,
	
	val label: String,
	
	@SerialName("v1_account_keys")
	val encryptedBlobKeys: List<EncryptedBlobKey>,
	
	@SerialName("created_at")
	val createdAt: Date,
	
	@SerialName("tags")
	val tags: List<String>,
	
	@SerialName("devicesDisplayOrder")
	val locationDisplayOrders: List<LocationDisplayOrder>,
	
	@SerialName("accountProofs")
	val accountProofs: List<AccountProof>,
	
	@SerialName("disabled_at")
	@Serializable(with = DateSerializerNullable::class)
	val disabledAt: Date? = null,
	
	@SerialName("deleted_at")
	@Serializable(with = DateSerializerNullable::class)
	val deletedAt: Date? = null,
	
	@SerialName("signup_promocode")
	val signupPromoCode: PromocodeInfo? = null,
	
	@SerialName("devices")
	val locations: List<Location>,

)
{
	@Serializable(with = ResultCodeSerializer::class)
	enum class ResultCode
	{
		// Declaration order fixes each entry's ordinal, and ResultCodeSerializer is an
		// EnumOrdinalSerializer. Reordering or inserting entries changes what every stored or sent
		// number means.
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

	@Serializable
	class Email(
		@SerialName("address") val address: String
	)

	@Serializable
	class PersonName
	{

	}

	@Serializable(with = AccountStatusSerializer::class)
	enum class AccountStatus
	{
		// Ordinals follow this order, so keep existing entries where they are.
		UNVERIFIED,
		ACTIVE,
		LOCKED,
		DELETED,
		UNKNOWN
	}

	@Serializable(with = AccountTypeSerializer::class)
	enum class AccountType
	{
		GUEST,
		REGULAR,
		UNKNOWN
	}

	@Serializable(with = AccountRoleSerializer::class)
	enum class AccountRole
	{
		GUEST, 
		ADMIN, 
		UNKNOWN
	}

	@Serializable
	class PromocodeInfo
	{

	}


	@Serializable
	class EncryptedBlobKey(
		@SerialName("kind") private val _nameType: String,
		
		@SerialName("name") val name: String,
		
		@SerialName("type") val kind: EncryptedBlobKeyKind,
		
		@SerialName("score") val score: Int
	)
	{
		enum class EncryptedBlobKeyKind
		{
			// The strings in @SerialName are what travel, so renaming a constant is harmless but
			// changing a string is not.
			@SerialName("pwd") PWD,
			@SerialName("sqr") SQR,
			@SerialName("raw") RAW,
			@SerialName("sls") SLS,
			@SerialName("lnd") LND,
			@SerialName("pwdv1") PWD_V1,
			UNKNOWN
		}
	}

	@Serializable
	class EncryptedBlob(
		@SerialName("c") val serializedData: String,
		
		@SerialName("i") val iv: String,
		
		@SerialName("s") val saltForPassword: String
	)


	/**
	 * Keys are case-sensitive and mixed in style ("Address", "Time_zone", "devices"), so copy them
	 * exactly. Only name, locationUuid, timeZone, devices and deviceDisplayOrders have no default.
	 */
	@Serializable
	class Location(
		@SerialName("Address") val address: Address? = null,

		@SerialName("CanonicalID") val canonicalId: String? = null,

		@SerialName("LocationName") val name: String,

		@SerialName("LocationUUID")
		@Serializable(with = UuidSerializer::class)
		val locationUuid: UUID,

		@SerialName("Time_zone") val timeZone: String,

		@SerialName("devices")
		val devices: List<Device>,

		@SerialName("devicesDisplayOrder")
		val deviceDisplayOrders: List<Device.DeviceDisplayOrder>,

		@SerialName("photo_url") val photoUrl: String? = null,

		@SerialName("keypads") val keypads: List<Keypad>? = null
	)
	{
		@Serializable
		class Keypad
		{
			class DisplayOrder
			{
				val displayOrders: MutableList<String> = mutableListOf()
			}

		}

		@Serializable
		class Device
		{
			@Serializable
			class DeviceDisplayOrder(
				@SerialName("uuid")
				@Serializable(with = UuidSerializer::class)
				val uuid: UUID
			)

			// LockState2Serializer uses these @SerialName strings, while LockStateSerializer uses
			// ordinals over the same enum. The two encodings cannot be swapped for each other.
			enum class LockState2
			{
				@SerialName("locked") LOCKED,
				@SerialName("unlocked") UNLOCKED,
				@SerialName("locking") LOCKING,
				@SerialName("unlocking") UNLOCKING,
				@SerialName("jammed") JAMMED,
				@SerialName("bolt_locked") BOLT_LOCKED,
				UNKNOWN
			}

			object LockState2Serializer : SerialNameEnumSerializer<LockState2>(LockState2::class, LockState2.UNKNOWN)

			enum class AudioState
			{
				@SerialName("silent_mode1") SILENT_MODE1,
				@SerialName("silent_mode2") SILENT_MODE2,
				@SerialName("normal") NORMAL,
				UNKNOWN
			}

			enum class VacationModeState
			{
				@SerialName("home") HOME,
				@SerialName("away") AWAY,
				@SerialName("vacation") VACATION,
				UNKNOWN
			}


		}
	}

	@Serializable
	class LocationDisplayOrder(
		@SerialName("uuid")
		@Serializable(with = UuidSerializer::class)
		val uuid: UUID
	)

	/**
	 * proof travels as a hex string and is held as raw bytes.
	 */
	@Serializable
	class AccountProof(
		@SerialName("id")
		val id: Int,

		@SerialName("proof")
		@Serializable(with = ByteArrayHexSerializer::class)
		val proof: ByteArray
	)

	@Serializable
	class AdminSession(
		@SerialName("keyID")
		val keyId: Int,

		@SerialName("signed")
		@Serializable(with = ByteArrayHexSerializer::class)
		val signed: ByteArray,

		@SerialName("publicKey")
		@Serializable(with = ByteArrayHexSerializer::class)
		val publicKey: ByteArray,

		@SerialName("privateKey")
		@Serializable(with = ByteArrayHexSerializer::class)
		val privateKey: ByteArray
	)

	/**
	 * An absent optional key decodes as null. Only deviceUuid is required.
	 */
	@Serializable
	class UserDeviceSettings(
		@SerialName("device_uuid")
		@Serializable(with = UuidSerializer::class)
		val deviceUuid: UUID,

		@SerialName("approach_to_unlock")
		val approachToUnlock: Boolean? = null,

		@SerialName("touch_to_unlock_timeout")
		val touchToUnlockTimeout: Int? = null
	)

	object AccountRoleSerializer : EnumOrdinalSerializer<AccountRole>(AccountRole::class, AccountRole.UNKNOWN)

	object LockStateSerializer : EnumOrdinalSerializer<Location.Device.LockState2>(Location.Device.LockState2::class, Location.Device.LockState2.UNKNOWN)

	object AccountStatusSerializer : EnumOrdinalSerializer<AccountStatus>(AccountStatus::class, AccountStatus.UNKNOWN)

	object AccountTypeSerializer : EnumOrdinalSerializer<AccountType>(AccountType::class, AccountType.UNKNOWN)

	object ResultCodeSerializer : EnumOrdinalSerializer<ResultCode>(ResultCode::class, ResultCode.UNKNOWN)
	
	object EncryptedBlobKeyTypeSerializer : SerialNameEnumSerializer<EncryptedBlobKey.EncryptedBlobKeyKind>(EncryptedBlobKey.EncryptedBlobKeyKind::class, EncryptedBlobKey.EncryptedBlobKeyKind.UNKNOWN)
}
