package app.di

internal class AdvertisementsStorageName : () -> Any {
  override fun invoke(): Any {
    // The logger tag is the literal AdvertisementsStorage; the result is typed only as Any.
    return LoggerFactory.create("AdvertisementsStorage")
  }
}
