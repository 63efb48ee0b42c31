package h2;

/**
 * Three values and a kind, as the shrinker merged several holders into one class: the scan
 * overlay's dialog texts (title c, message d, button b) and the telemetry encoders' maps.
 */
public final class k_2 {
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public k_2(Object b, Object c, Object d, int kind) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }
}
