package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class AdvertisementsStorageName : () -> ParametersHolder {
  override fun invoke(): ParametersHolder {
    // The store's name, the parameter its file renamer and config store are resolved with.
    return parametersOf("AdvertisementsStorage")
  }
}
