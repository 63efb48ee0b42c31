package app.di

import app.core.ServerClient
import app.core.ServerPublicKeysHolder

/**
 * Every binding here is scoped, so each scope gets one shared instance.
 */
val CoreServicesModule: DynamicBindingDsl = {
	scoped<AccountSession> {
		SessionServiceFactory(it)
	}
	scoped<ServerClient> {
		ServerClientFactory(it)
	}
	scoped<ServerPublicKeysHolder> {
		SessionStoreFactory(it)
	}
}
