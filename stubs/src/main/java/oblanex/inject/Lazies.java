// Stand-in for Play asset delivery's internal lazy wrapper under the tree's renamed name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central):
// asks the provider once, on first use, and hands the same value from then on.
package oblanex.inject;

public final class Lazies {
  private Lazies() {
  }

  public static Provider lazy(final Provider provider) {
    return new Provider() {
      private Object value;
      private boolean done;

      @Override
      public synchronized Object execute() {
        if (!done) {
          value = provider.execute();
          done = true;
        }
        return value;
      }
    };
  }
}
