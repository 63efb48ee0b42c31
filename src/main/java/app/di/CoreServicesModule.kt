package app.di

import org.koin.dsl.ScopeDSL

/**
 * Every binding here is scoped, so each scope gets one shared instance.
 */
val CoreServicesModule: ScopeDSL.() -> Unit = {
	scoped<AccountSession>(definition = SessionServiceFactory)
}
