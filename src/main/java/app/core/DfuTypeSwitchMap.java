package app.core;

import app.di.DfuType;

// Maps DfuType ordinals to switch case labels.
public final class DfuTypeSwitchMap {
    public static final int[] $SwitchMap$app$di$DfuType;

    static {
        // Indexed by DfuType ordinal: ordinal 0 maps to label 5, and 1 through 4 map to 1 through
        // 4. Update it if the enum order changes.
        DfuType.values();
        $SwitchMap$app$di$DfuType = new int[]{5, 1, 2, 3, 4};
    }
}
