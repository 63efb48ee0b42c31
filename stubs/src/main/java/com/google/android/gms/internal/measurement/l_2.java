// Stand-in for Play services measurement's flag holder (a library internal under its obfuscated
// name; the served play-services-measurement 21.3.0 has no class under this name): the static supplier `b`, whose
// `v()` gives the current flag set. There is no measurement service here, so no flag holds a value.
package com.google.android.gms.internal.measurement;

public final class l_2 {
    public static final l_2 b = new l_2();

    private final Flags flags = new Flags();

    private l_2() {}

    public Flags v() {
        return flags;
    }

    public static final class Flags {
        public Object D() {
            return null;
        }

        public Object x() {
            return null;
        }

        public Object G() {
            return null;
        }

        /** A numeric flag, 0 with no value. */
        public long a() {
            return 0L;
        }

        /** Another numeric flag, 0 with no value. */
        public long I() {
            return 0L;
        }

        /** Another numeric flag, 0 with no value. */
        public long A() {
            return 0L;
        }
    }
}
