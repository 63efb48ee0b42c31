// Stand-in for one of Play asset delivery's internal parts under its renamed name (Play asset
// delivery is served only by Google's Maven repository, which is not reachable here): the asset
// pack component's factory (app.core.KeyedProvider) hands it, unread, to the pack manager h; it is
// made from the pack storage and the service client, reached lazily (WrapperTask's provider).
package com.google.android.play.core.assetpacks;

import oblanex.inject.Provider;

public class n_2 {
  public final c_2 storage;
  public final Provider service;

  public n_2(c_2 storage, Provider service) {
    this.storage = storage;
    this.service = service;
  }
}
