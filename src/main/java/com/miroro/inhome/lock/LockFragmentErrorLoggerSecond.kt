/*
 * A second singleton error callback, also only passing the throwable to Logger.log.
 */
package com.miroro.inhome.lock

import logging.Logger

object LockFragmentErrorLoggerSecond : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    Logger.log(e)
  }
}
