package app.di

import dc.b_2

class AdminQueueResultStorageName : () -> Any {
  override fun invoke(): Any {
    // Every call resolves the same fixed name, "AdminQueueResultStorage".
    return b_2.m0("AdminQueueResultStorage")
  }
}
