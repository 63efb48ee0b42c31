package app.core;

public final class ShiftRegister16 {
    public short register;

    public ShiftRegister16(short s) {
        this.register = s;
    }

    /** Returns the lowest {@code i} bits and shifts them out of the register. */
    public final short shiftOut(int i) {
        boolean valid = false;
        if (1 <= i && i <= 16) {
            valid = true;
        }
        if (!valid) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        short previous = this.register;
        // Masking to 16 bits before the unsigned shift avoids sign extension. For a register of -1
        // with i=4, 15 is returned and 4095 remains. With i=16, the whole value is returned and 0
        // remains.
        this.register = (short) ((previous & 65535) >>> i);
        return (short) (((1 << i) - 1) & (previous & 65535));
    }
}
