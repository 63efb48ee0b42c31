// Stand-in for Play asset delivery's session-removal step under its renamed name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central):
// drops the finished session from the store.
package com.google.android.play.core.assetpacks;

import oblanex.internal.SessionOperation;

public class i_2 implements SessionOperation {
  private final j_2 store;
  private final int sessionId;

  public i_2(j_2 store, int sessionId) {
    this.store = store;
    this.sessionId = sessionId;
  }

  @Override
  public Object execute() {
    return store.e.remove(sessionId);
  }
}
