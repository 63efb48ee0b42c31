// Stand-in for Play asset delivery's pack session store under its renamed name (Play asset delivery is
// served only by Google's Maven repository, which is not reachable here): the sessions by id (e),
// the service client's provider (b), who hears of a finished pack (c) and its logger (g).
package com.google.android.play.core.assetpacks;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import oblanex.inject.Provider;
import oblanex.internal.PackLogger;
import oblanex.internal.PackRecord;
import oblanex.internal.SessionOperation;
import oblanex.internal.SessionState;

public class j_2 {
    public static final PackLogger g = new PackLogger("AssetPackSessions");
    public final Map<Integer, PackRecord> e = new HashMap<>();
    public Provider b;
    public PackListener c = packName -> { };

    /** Hears that a pack's session ended. */
    public interface PackListener {
        void a(String packName);
    }

    /** The session with this id (null when there is none). */
    public SessionState a(int sessionId) {
        return (SessionState) e.get(sessionId);
    }

    /** Runs the step on the sessions, one step at a time. */
    public synchronized Object b(SessionOperation operation) {
        return operation.execute();
    }

    /** The pack a session update is for: the first of its "pack_names". */
    public static String c(Bundle bundle) {
        ArrayList<String> packNames = bundle.getStringArrayList("pack_names");
        if (packNames == null || packNames.isEmpty()) {
            throw new IllegalStateException("Session without pack received.");
        }
        return packNames.get(0);
    }
}
