/*
 * Copies a client-side UserProfile2 into the database Account model field by field, with no
 * validation. Nullable enums collapse to UNKNOWN, and list fields are mapped element by element in
 * their source order. An empty label set becomes a null groups value rather than an empty list, so
 * no labels gives groups = null. The encrypted blob is rebuilt from the profile keys' ciphertext,
 * tag and nonce.
 */
package app.di

import co.evmeto.database.data.Account
import co.evmeto.database.data.AdminSession
import co.evmeto.database.data.PersonName

/**
 * Builds a new Account snapshot from the client's UserProfile2 on every call; nothing is cached
 * between calls. It is the inverse of AccountToClientMapper.
 */
internal class AccountToDatabase(private val receiver: UserProfile2) : () -> Account {
	override fun invoke(): Account {
		return Account(
			uuid = receiver.uuid,
			userId = receiver.displayName,
			canonicalId = receiver.surname,
			type = when (receiver.role) {
				// The role and status maps have no else branch, so a new UserRole or
				// AccountStatus value must be mapped here before this compiles.
				UserProfile2.UserRole.GUEST -> Account.Type.GUEST
				UserProfile2.UserRole.REGULAR -> Account.Type.REGULAR
				// A null role falls into UNKNOWN along with the explicit UNKNOWN value, so the
				// Account type is never null.
				UserProfile2.UserRole.UNKNOWN, null -> Account.Type.UNKNOWN
			},
			status = when (receiver.status) {
				UserProfile2.AccountStatus.UNVERIFIED -> Account.Status.UNVERIFIED
				UserProfile2.AccountStatus.ACTIVE -> Account.Status.ACTIVE
				UserProfile2.AccountStatus.LOCKED -> Account.Status.LOCKED
				UserProfile2.AccountStatus.DELETED -> Account.Status.DELETED
				UserProfile2.AccountStatus.UNKNOWN, null -> Account.Status.UNKNOWN
			},
			createdAt = receiver.createdAt,
			updatedAt = receiver.startDate,
			fetchedAt = receiver.endDate,
			name = receiver.account.let { PersonName(it.firstName, it.lastName, it.prefixes, it.suffixes, it.additionalNames) },
			groups = receiver.labels.toList().takeIf { it.isNotEmpty() },
			photoUrlPath = receiver.givenName,
			emails = receiver.grants.map { Account.Email(email = it.label, isVerified = it.enabled) },
			phoneNumbers = receiver.permits.map {
				Account.PhoneNumber(
					phone = it.label,
					isVerified = it.enabled
				)
			},
			encryptedBlob = Account.EncryptedBlob(
				value = receiver.keys.ciphertext,
				signature = receiver.keys.tag,
				nonce = receiver.keys.nonce
			),
			encryptedBlobKeys = receiver.devices.map {
				// Each device bundle becomes one key entry. A null encryption mode maps to
				// UNKNOWN, and the bundle's salt is stored as the entry's nonce.
				Account.EncryptedBlobKey(
					name = when (it.encryptionMode) {
						SecureBundle.EncryptionMode.ENCRYPTED_WITH_PASSWORD -> Account.EncryptedBlobKey.Name.ENCRYPTED_WITH_PASSWORD
						SecureBundle.EncryptionMode.ENCRYPTED_WITH_RECOVERY_KEY -> Account.EncryptedBlobKey.Name.ENCRYPTED_WITH_RECOVERY_KEY
						SecureBundle.EncryptionMode.UNKNOWN, null -> Account.EncryptedBlobKey.Name.UNKNOWN
					},
					value = it.ciphertext,
					nonce = it.salt
				)
			},
			accountProofs = receiver.tokens.map { (label, proof) ->
				Account.AccountProof(
					id = label,
					proof = proof
				)
			},
			adminSessions = receiver.records.map {
				// Each record becomes one AdminSession, copied field for field with no checks.
				AdminSession(
					keyId = it.counter,
					signed = it.sessionKey,
					publicKey = it.iv,
					privateKey = it.tag
				)
			},
			offlineDirty = receiver.active,
		)
	}
}
