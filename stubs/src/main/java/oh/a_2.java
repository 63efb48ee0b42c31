// Stand-in for an internal of RxCentralBle (com.uber.rxcentralble, not served by Maven Central; R8 name
// oh.a_2, its own name unknown): a value that may be missing. An operation that ends hands on an empty one
// (DispatchHandler); a() says whether one holds a value (ParserFactory's kind 19 passes those).
package oh;

public final class a_2<T> {
  public final T value;

  public a_2() {
    this(null);
  }

  public a_2(T value) {
    this.value = value;
  }

  public boolean a() {
    return value != null;
  }
}
