/*
 * Holds the string qualifiers that tell same-typed Koin bindings apart, plus the module built from
 * PreferenceModule.
 */
package app.di

import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin qualifiers and the module that binds the preference stores.
 */
object PreferenceKeys {
    @JvmField
    val passwordPref: StringQualifier =
        named("PASSWORD_PREF")
    @JvmField
    val recoveryKeyPref: StringQualifier =
        named("RECOVERY_KEY_PREF")
    @JvmField
    val userIdPref: StringQualifier =
        named("USER_ID_PREF")
    @JvmField
    val deviceProxyCallbackMap: StringQualifier =
        named("DEVICE_PROXY_CALLBACK_MAP")

    @JvmField
    val prefsModule: Module = module(
        moduleDeclaration = PreferenceModule
    )
}
