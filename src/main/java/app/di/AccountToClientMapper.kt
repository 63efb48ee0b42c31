/*
 * Converts a stored database Account into a UserProfile2, copying scalar fields and rebuilding
 * each nested list, map and enum as its UserProfile2-side type. Enums are translated by ordinal
 * position, so reordering or extending a source enum silently changes or breaks the result. The
 * profile is built from positional arguments, so their order must match the UserProfile2
 * constructor.
 */
package app.di

import co.evmeto.database.data.Account

object AccountToClientMapper : (Account) -> UserProfile2 {

  override fun invoke(input: Account): UserProfile2 {
    val emailGrants: List<UserProfile2.Grant> =
        input.emails.map { entity ->
          UserProfile2.Grant(entity.email, entity.isVerified)
        }

    val displayName = input.name.let { n -> PersonName2(n.firstName, n.lastName, n.prefixes, n.suffixes, n.additionalNames) }

    // The stored enums are mapped by their declaration order.
    val role: UserProfile2.UserRole =
        when (input.type.ordinal) {
          0 -> UserProfile2.UserRole.GUEST
          1 -> UserProfile2.UserRole.REGULAR
          2 -> UserProfile2.UserRole.UNKNOWN
          else -> throw NoWhenBranchMatchedException()
        }

    val userId: String = input.userId
    val createdAt = input.createdAt
    val uuid = input.uuid

    // associate keeps the last proof for a repeated id, so two proofs sharing one id collapse to a
    // single entry.
    val tokenMap =
        input.accountProofs.associate { prof -> prof.id to prof.proof }

    val status: UserProfile2.AccountStatus =
        when (input.status.ordinal) {
          0 -> UserProfile2.AccountStatus.UNVERIFIED
          1 -> UserProfile2.AccountStatus.ACTIVE
          2 -> UserProfile2.AccountStatus.LOCKED
          3 -> UserProfile2.AccountStatus.DELETED
          4 -> UserProfile2.AccountStatus.UNKNOWN
          else -> throw NoWhenBranchMatchedException()
        }

    val phoneList: List<UserProfile2.Permit> =
        input.phoneNumbers.map { p -> UserProfile2.Permit(p.phone, p.isVerified) }

    // A null groups list becomes an empty set, and repeated group names collapse to one tag.
    val tags: Set<String> = input.groups?.toSet() ?: emptySet()

    val givenName: String? = input.photoUrlPath
    val surname: String? = input.canonicalId

    val cipher: CipherPayload =
        input.encryptedBlob.let { blob ->
          CipherPayload(blob.nonce, blob.value, blob.signature)
        }

    val keys: List<SecureBundle> =
        input.encryptedBlobKeys.map { k ->
          val keyType: SecureBundle.EncryptionMode =
              when (k.name.ordinal) {
                0 -> SecureBundle.EncryptionMode.ENCRYPTED_WITH_PASSWORD
                1 -> SecureBundle.EncryptionMode.ENCRYPTED_WITH_RECOVERY_KEY
                2 -> SecureBundle.EncryptionMode.UNKNOWN
                else -> throw NoWhenBranchMatchedException()
              }
          SecureBundle(keyType, k.value, k.nonce)
        }

    val startDate = input.updatedAt
    val endDate = input.fetchedAt

    val records: List<KeyBundle> =
        input.adminSessions.map { s ->
          KeyBundle(s.keyId, s.signed, s.publicKey, s.privateKey)
        }

    val active: Boolean = input.offlineDirty

    return UserProfile2(
        emailGrants,
        displayName,
        role,
        userId,
        createdAt,
        tags,
        tokenMap,
        uuid,
        status,
        phoneList,
        givenName,
        surname,
        cipher,
        keys,
        startDate,
        endDate,
        records,
        active,
    )
  }
}
