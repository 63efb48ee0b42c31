package app.di

import dc.b_2

class NamedNameProvider(val name: String) : () -> Any {
  /**
   * Resolves on every invoke with the name unchanged; nothing is cached here.
   */
  override fun invoke(): Any {
    return b_2.m0(name)
  }
}
