/*
 * Koin definition that resolves the NfcTags data source qualified by StorageKeys.nfcTagsKey and
 * wraps it in a new NfcTagsHolder.
 */
package app.di

import app.core.DataSource3
import app.core.NfcTagsHolder
import co.evmeto.database.data.NfcTags
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object OwnerWrapperFactory : Function2<Scope, ParametersHolder, NfcTagsHolder> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NfcTagsHolder {
        // The declared type tells get which class to look up alongside the qualifier.
        val sharedPrefs: DataSource3<NfcTags> =
            p1.get(qualifier = StorageKeys.nfcTagsKey)
        return NfcTagsHolder(sharedPrefs)
    }
}
