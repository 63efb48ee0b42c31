package app.di

object ItemListSelector : (LockLocation) -> Any? {

  /**
   * Passes through only what f2 returns for the location's keys.
   */
  override fun invoke(it: LockLocation): Any? {
    return it.keys.f2()
  }
}
