// Stand-in for Play services measurement's advertising-id reader (a library internal under its
// obfuscated name; the served play-services-measurement 21.3.0 has no class under this name). There are no ad
// services here: no advertising id.
package com.google.android.gms.internal.measurement;

import android.content.Context;

public final class a_2 {
    private a_2() {}

    public static Object a(Context context) {
        return null;
    }
}
