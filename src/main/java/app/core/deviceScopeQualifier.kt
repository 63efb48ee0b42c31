package app.core

import org.koin.core.qualifier.Qualifier

/** The scope the lock's per-device definitions live in: the signed-in user's, where its devices are resolved. */
val deviceScopeQualifier: Qualifier = KoinHolder.authedScope
