// Stand-in for the compiler's switch map over the ID-scanner SDK's OCR display modes (SDK
// internal under its renamed name, not served by Maven Central).
package ig;

import com.microblink.uisettings.options.OcrResultDisplayMode;

public final class b_2 {
    public static final int[] $SwitchMap$com$microblink$uisettings$options$OcrResultDisplayMode =
            new int[OcrResultDisplayMode.values().length];

    static {
        $SwitchMap$com$microblink$uisettings$options$OcrResultDisplayMode[OcrResultDisplayMode.ANIMATED_DOTS.ordinal()] = 1;
        $SwitchMap$com$microblink$uisettings$options$OcrResultDisplayMode[OcrResultDisplayMode.STATIC_CHARS.ordinal()] = 2;
    }
}
