// Stand-in for one of Play asset delivery's internal parts under its renamed name (Play asset
// delivery is served only by Google's Maven repository, which is not reachable here): the asset
// pack component's factory (app.core.KeyedProvider) hands it, unread, to the pack manager h.
package com.google.android.play.core.assetpacks;

public class r_2 {
}
