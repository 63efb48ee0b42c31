package app.di

object ItemListSelector : (LockLocation) -> Any? {

  /**
   * The location's devices as a sequence.
   */
  override fun invoke(it: LockLocation): Any? {
    return it.keys.asSequence()
  }
}
