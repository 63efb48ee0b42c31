/*
 * Holds a frame's type byte and its list of items.
 */
package app.core;

import java.util.List;

public final class FrameData {
    public final List<FrameItem> items;
    public final byte type;

    public FrameData(byte type, List<FrameItem> items) {
        this.type = type;
        this.items = items;
    }
}
