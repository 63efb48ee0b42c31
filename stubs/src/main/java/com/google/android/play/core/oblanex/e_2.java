// Stand-in for one of Play asset delivery's internal parts under its obfuscated name (Play asset
// delivery (com.google.android.play:asset-delivery) is not served by Maven Central): made with the
// lazily reached part it works on.
package com.google.android.play.core.oblanex;

import deps.ValueProvider;

public class e_2 {
    public final ValueProvider lazy;

    public e_2(ValueProvider lazy) {
        this.lazy = lazy;
    }
}
