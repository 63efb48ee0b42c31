// Stand-in for Play Core's asset pack session store under its renamed name (Play asset delivery is
// served only by Google's Maven repository, which is not reachable here): the sessions by id.
package com.google.android.play.core.assetpacks;

import java.util.HashMap;
import java.util.Map;

import oblanex.internal.PackRecord;

public class j_2 {
    public final Map<Integer, PackRecord> e = new HashMap<>();
}
