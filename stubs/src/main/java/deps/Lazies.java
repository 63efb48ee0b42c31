// Stand-in for Play asset delivery's internal lazy wrapper under the tree's renamed name (Play asset
// delivery (com.google.android.play:asset-delivery) is not served by Maven Central): asks the
// provider once, on first use, and hands the same value from then on.
package deps;

public final class Lazies {
    private Lazies() {
    }

    public static ValueProvider of(final ValueProvider provider) {
        return new ValueProvider() {
            private Object value;
            private boolean done;

            @Override
            public synchronized Object get() {
                if (!done) {
                    value = provider.get();
                    done = true;
                }
                return value;
            }
        };
    }
}
