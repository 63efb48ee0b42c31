// Stand-in for Play asset delivery's pack source under its obfuscated name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central):
// oblanex.internal.AssetPackManagerImpl is built with one and calls nothing on it.
package com.google.android.play.core.oblanex;

public class j_2 {
}
