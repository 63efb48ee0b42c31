package core

import co.evmeto.network.server.data.Account
import kotlinx.serialization.KSerializer

/** A person's name in the account's own name form. */
object PersonNameSerializer : KSerializer<Account.PersonName> by Account.PersonName.serializer()
