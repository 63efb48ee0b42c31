package app.di

import app.core.AccessParametersMapper
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier

/**
 * Koin qualifiers and the module that binds the preference stores.
 */
object PreferenceKeys {
    /**
     * The first three qualifiers tell apart the PreferenceRelay singles bound in PreferenceModule,
     * so each name must stay unique.
     */
    @JvmField
    val passwordPref: StringQualifier =
        AccessParametersMapper.named("PASSWORD_PREF")
    @JvmField
    val recoveryKeyPref: StringQualifier =
        AccessParametersMapper.named("RECOVERY_KEY_PREF")
    @JvmField
    val userIdPref: StringQualifier =
        AccessParametersMapper.named("USER_ID_PREF")
    @JvmField
    val deviceProxyCallbackMap: StringQualifier =
        AccessParametersMapper.named("DEVICE_PROXY_CALLBACK_MAP")

    /**
     * Built when PreferenceKeys is first loaded.
     */
    @JvmField
    val prefsModule: Module = AccessParametersMapper.module(
        definition = PreferenceModule
    )
}
