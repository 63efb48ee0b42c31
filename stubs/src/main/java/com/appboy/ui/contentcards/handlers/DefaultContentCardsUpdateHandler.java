// Stand-in for the marketing-push SDK's default content-card list handler
// (com.appboy.ui.contentcards.handlers.DefaultContentCardsUpdateHandler; not served by Maven
// Central): the order it shows cards in, pinned cards first, then the most recently updated.
package com.appboy.ui.contentcards.handlers;

import com.appboy.models.cards.Card;

public final class DefaultContentCardsUpdateHandler {
  private DefaultContentCardsUpdateHandler() {}

  public static int a(Card card, Card other) {
    if (card.pinned != other.pinned) {
      return card.pinned ? -1 : 1;
    }
    return Long.compare(other.updated, card.updated);
  }
}
