package app.di

object ListFieldSelector : (Any) -> Any? {
  override fun invoke(it: Any): Any? {
    // Throws ClassCastException if the argument is not a ClientLocation.
    return (it as ClientLocation).keys.f2()
  }
}
