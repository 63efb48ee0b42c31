package com.google.android.gms.internal.mlkit_vision_common;

import app.pipeline.ImageLabelerFactory;

/**
 * ML Kit's library names, in ML Kit's package: its immutable list's factory {@code zzp.zzh(Object[], int)}
 * is package-private in the served vision-common 17.3.0, whose classes carry no type parameters.
 */
public final class LibraryNames {
    public static ImageLabelerFactory factory;
    public static final zzp NAMES;

    static {
        String[] staticLibraries = {
            "play-services-mlkit-image-labeling",
            "play-services-mlkit-text-recognition"
        };

        // Six literal names plus the two copied in at index 6 fill all 8 slots, matching the count
        // passed to zzp.zzh.
        Object[] elements = new Object[8];
        elements[0] = "common";
        elements[1] = "vision-common";
        elements[2] = "play-services-mlkit-barcode-scanning";
        elements[3] = "barcode-scanning";
        elements[4] = "play-services-mlkit-face-detection";
        elements[5] = "face-detection";
        // The static library names keep their order as entries 6 and 7.
        System.arraycopy(staticLibraries, 0, elements, 6, 2);

        NAMES = zzp.zzh(elements, 8);
    }
}
