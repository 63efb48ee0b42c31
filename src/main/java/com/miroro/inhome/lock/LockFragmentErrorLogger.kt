/*
 * Singleton error callback that only passes the throwable to Logger.log.
 */
package com.miroro.inhome.lock

import logging.Logger

object LockFragmentErrorLogger : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    Logger.log(error)
  }
}
