// Stand-in for the marketing-push SDK's content card (com.appboy.models.cards.Card; not served by
// Maven Central): whether it is pinned and when it was last updated, what the card list sorts by.
package com.appboy.models.cards;

public class Card {
  public final boolean pinned;
  public final long updated;

  public Card(boolean pinned, long updated) {
    this.pinned = pinned;
    this.updated = updated;
  }
}
