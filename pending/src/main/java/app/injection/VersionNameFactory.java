package app.injection;

public final class VersionNameFactory  implements rm.a_2 {
  @Override
  public Object get() {
    int index = kotlin.text.a_2.D0("1.16.1", "-", 0, false, 6);
    // A negative index leaves the literal unchanged; otherwise g1 receives that index.
    return index >= 0 ? kotlin.text.b_2.g1("1.16.1", index) : "1.16.1";
  }

  public static final class InstanceHolder {
    public static final VersionNameFactory INSTANCE = new VersionNameFactory();
  }
}
