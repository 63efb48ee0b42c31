/*
 * An OutputStream that stores nothing and only counts the bytes offered to it, keeping the running
 * total in the public byteCount field. kind is fixed at construction, but both of its branches
 * take the same path in every write method.
 */
package barcode.model;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    /**
     * A long, so totals past Integer.MAX_VALUE bytes do not wrap; callers read it directly.
     */
    public long byteCount = 0L;
    public final int kind;

    public CountingOutputStream(int kind) {
        this.kind = kind;
    }

    public final void write(int value) {
        switch (this.kind) {
            case 0:
                this.byteCount++;
                return;
            default:
                this.byteCount++;
                return;
        }
    }

    public final void write(byte[] bytes) {
        switch (this.kind) {
            case 0:
                this.byteCount += bytes.length;
                return;
            default:
                this.byteCount += bytes.length;
                return;
        }
    }

    /**
     * Rejects bad ranges as OutputStream.write does. For a 10-byte array, offset 8 with count 2
     * adds 2, while offset 8 with count 3 gives end 11 > 10 and throws. The end >= 0 test rejects
     * an offset + count that overflows int.
     */
    public final void write(byte[] bytes, int offset, int count) {
        switch (this.kind) {
            case 0:
                if (offset >= 0) {
                    int length = bytes.length;
                    if (offset <= length && count >= 0) {
                        int end = offset + count;
                        if (end <= length && end >= 0) {
                            this.byteCount += count;
                            return;
                        }
                    }
                }
                throw new IndexOutOfBoundsException();
            default:
                if (offset >= 0) {
                    int length = bytes.length;
                    if (offset <= length && count >= 0) {
                        int end = offset + count;
                        if (end <= length && end >= 0) {
                            this.byteCount += count;
                            return;
                        }
                    }
                }
                throw new IndexOutOfBoundsException();
        }
    }
}
