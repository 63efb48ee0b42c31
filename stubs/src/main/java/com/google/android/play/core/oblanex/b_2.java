// Stand-in for Play asset delivery's session-state updater under its obfuscated name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central).
package com.google.android.play.core.oblanex;

import updates.StateUpdateRegistry;

public class b_2 extends StateUpdateRegistry {
}
