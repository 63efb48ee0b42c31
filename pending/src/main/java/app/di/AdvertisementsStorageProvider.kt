package app.di

import app.params.LoggerFactory

/**
 * Every call asks LoggerFactory for a logger under the fixed name "AdvertisementsStorage".
 */
public class AdvertisementsStorageProvider : () -> Any? {
    override fun invoke(): Any? {
        return LoggerFactory.forName("AdvertisementsStorage")
    }
}
