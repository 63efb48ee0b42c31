package app.core;

import app.di.CommandType;

public final class SwitchMapHolder {
    /**
     * Indexed by CommandType ordinal. Ordinals of 15 or more are out of range for this table.
     */
    public static final int[] $SwitchMap$app$di$CommandType;

    static {
        CommandType.values();
        // Ordinal 8 maps to the first switch case; all others fall through.
        int[] map = new int[15];
        map[8] = 1;
        $SwitchMap$app$di$CommandType = map;
    }
}
