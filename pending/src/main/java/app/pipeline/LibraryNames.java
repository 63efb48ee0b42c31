package app.pipeline;

import com.google.android.gms.internal.mlkit_vision_common.zzq;

public final class LibraryNames {
    public static ImageLabelerFactory factory;
    public static final zzq<String> NAMES;

    static {
        String[] staticLibraries = {
            "play-services-mlkit-image-labeling",
            "play-services-mlkit-text-recognition"
        };

        int unused = zzq.c;
        // Six literal names plus the two copied in at index 6 fill all 8 slots, matching the count
        // passed to zzq.n.
        Object[] elements = new Object[8];
        elements[0] = "common";
        elements[1] = "vision-common";
        elements[2] = "play-services-mlkit-barcode-scanning";
        elements[3] = "barcode-scanning";
        elements[4] = "play-services-mlkit-face-detection";
        elements[5] = "face-detection";
        // The static library names keep their order as entries 6 and 7.
        System.arraycopy(staticLibraries, 0, elements, 6, 2);

        NAMES = zzq.n(8, elements);
    }
}
