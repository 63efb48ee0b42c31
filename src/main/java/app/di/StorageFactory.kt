/*
 * Koin definition that wraps the Advertisements data source, looked up by
 * StorageKeys.advertisementsKey, in an AdvertisementsHolder, ignoring the parameters.
 */
package app.di

import app.core.AdvertisementsHolder
import app.core.DataSource3
import co.evmeto.database.data.Advertisements
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StorageFactory : (Scope, ParametersHolder) -> AdvertisementsHolder {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AdvertisementsHolder {
    return AdvertisementsHolder(
      scope.get<DataSource3<Advertisements>>(StorageKeys.advertisementsKey),
    )
  }
}
