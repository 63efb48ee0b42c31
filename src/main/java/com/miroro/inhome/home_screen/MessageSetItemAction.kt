package com.miroro.inhome.home_screen

import app.feedback.RankedItem

/**
 * Builds a callback that hands the item back to the message source when invoked, not when
 * constructed.
 */
internal class MessageSetItemAction(val item: RankedItem, val handler: HomeMessageHandler) :
   () -> Unit {
   override fun invoke() {
      handler.messageSource.setItem(item)
   }
}
