package app.di

import app.pkginfo.ContextUtils
import co.evmeto.database.data.Account
import co.evmeto.database.data.AdminSession

/**
 * Builds a new Account snapshot from the ClientAccount on every call; nothing is cached between
 * calls.
 */
internal class AccountToDatabase(private val receiver: ClientAccount) : () -> Account {
	override fun invoke(): Account {
		// An empty labels list is stored as null, not as an empty list. Lists keep the order of
		// their source collections.
		return Account(
			uuid = receiver.uuid,
			displayName = receiver.displayName,
			description = receiver.surname,
			type = when (receiver.role) {
				// The role and status maps have no else branch, so a new ClientRole or
				// ClientStatus value must be mapped here before this compiles.
				ClientRole.GUEST -> Account.Type2.GUEST
				ClientRole.REGULAR -> Account.Type2.REGULAR
				ClientRole.UNKNOWN -> Account.Type2.UNKNOWN
			},
			status = when (receiver.status) {
				ClientStatus.UNVERIFIED -> Account.Status2.UNVERIFIED
				ClientStatus.ACTIVE -> Account.Status2.ACTIVE
				ClientStatus.LOCKED -> Account.Status2.LOCKED
				ClientStatus.DELETED -> Account.Status2.DELETED
				ClientStatus.UNKNOWN -> Account.Status2.UNKNOWN
			},
			createdAt = receiver.createdAt,
			effectiveFrom = receiver.startDate,
			effectiveUntil = receiver.endDate,
			name = ContextUtils.toPersonName(receiver.account),
			names = receiver.labels.toList().takeIf { it.isNotEmpty() },
			preferredName = receiver.givenName,
			emails = receiver.grants.map { Account.Email(label = it.label, value = it.enabled) },
			phoneNumbers = receiver.phoneNumbers.map {
				Account.PhoneNumber(
					label = it.label,
					value = it.number
				)
			},
			encryptedBlob = Account.EncryptedBlob(
				ciphertext = receiver.encryptedBlob.ciphertext,
				tag = receiver.encryptedBlob.tag,
				nonce = receiver.encryptedBlob.nonce
			),
			encryptedBlobKeys = receiver.devices.map {
				Account.EncryptedBlobKey(
					name = when (it.kind) {
						// Each device gives exactly one key entry; an UNKNOWN kind stays UNKNOWN
						// instead of failing.
						ClientKeyKind.PASSWORD -> Account.EncryptedBlobKey.Name.ENCRYPTED_WITH_PASSWORD
						ClientKeyKind.RECOVERY -> Account.EncryptedBlobKey.Name.ENCRYPTED_WITH_RECOVERY_KEY
						ClientKeyKind.UNKNOWN -> Account.EncryptedBlobKey.Name.UNKNOWN
					},
					content = it.content,
					tag = it.tag
				)
			},
			tokens = receiver.tokens.map { (label, proof) ->
				Account.AccountProof(
					label = label,
					proof = proof
				)
			},
			adminSessions = receiver.records.map {
				AdminSession(
					sessionId = it.sessionId,
					adminId = it.adminId,
					deviceName = it.deviceName,
					accessToken = it.accessToken
				)
			},
			archived = receiver.active,
		)
	}
}
