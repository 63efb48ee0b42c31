package com.miroro.inhome.home_screen

import app.feedback.RankedItem

/**
 * Builds a callback that hands the item back to the message source when invoked, not when
 * constructed; the source then shows the next queued message.
 */
internal class MessageSetItemAction(val item: RankedItem, val handler: HomeMessageHandler) :
   () -> Unit {
   override fun invoke() {
      handler.messageSource.setItem(item)
      handler.messageSource.refresh()
   }
}
