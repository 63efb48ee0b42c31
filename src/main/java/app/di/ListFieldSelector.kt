package app.di

object ListFieldSelector : (Any) -> Any? {
  override fun invoke(it: Any): Any? {
    // Throws ClassCastException if the argument is not a location.
    return (it as LockLocation).keys.asSequence()
  }
}
