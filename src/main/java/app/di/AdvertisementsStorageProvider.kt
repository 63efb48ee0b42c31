package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Every call gives the parameters holding the store's fixed name "AdvertisementsStorage".
 */
public class AdvertisementsStorageProvider : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf("AdvertisementsStorage")
    }
}
