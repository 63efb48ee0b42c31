/*
 * Binds AccountSession and ServerPublicKeysHolder as scoped, so each scope holds one of each.
 */
package app.di

import app.core.ServerPublicKeysHolder
import org.koin.dsl.ScopeDSL

val CoreServicesModule: ScopeDSL.() -> Unit = {
	scoped<AccountSession>(definition = SessionServiceFactory)
	scoped<ServerPublicKeysHolder>(definition = SessionStoreFactory)
}
