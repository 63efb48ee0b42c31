package app.core;

public final class BitReader {

    public byte buffer;

    public BitReader(final byte input) {
        super();
        this.buffer = input;
    }

    // Returns the lowest i bits and shifts them out of the buffer
    public final byte readBits(final int i) {
        if (i <= 0 || i > 8) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // The 255 mask stops sign extension, so a negative byte shifts in zeros.
        int io = buffer & 255;
        int mask = i;
        int aux = io >>> mask;
        buffer = (byte)aux;
        // For example, with buffer 0b10110110, readBits(3) returns 0b110 and leaves 0b10110.
        return (byte)((1 << i) - 1 & (io & 0xFF));
    }
}
