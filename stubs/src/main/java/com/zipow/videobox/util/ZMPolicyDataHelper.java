// Stand-in for the meeting app's policy store (not in the tree, shrunk names): a() is the store,
// a(id, value) sets a policy flag.
package com.zipow.videobox.util;

import java.util.HashMap;
import java.util.Map;

public class ZMPolicyDataHelper {
    private static final ZMPolicyDataHelper instance = new ZMPolicyDataHelper();
    private final Map<Integer, Boolean> policies = new HashMap<>();

    public static ZMPolicyDataHelper a() {
        return instance;
    }

    public boolean a(int id, boolean value) {
        policies.put(id, value);
        return true;
    }
}
