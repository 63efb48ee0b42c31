package overlaystyle;

import android.graphics.Color;

/** The scan overlays' frame colours. */
public final class OverlayStyles {
    /** The scan box's frame: white while searching, green once a document is framed. */
    public static final int[] SCAN_BOX_FRAME = {Color.WHITE, Color.rgb(0x34, 0xA8, 0x53)};

    private OverlayStyles() {}
}
