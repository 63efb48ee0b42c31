package app.injection;

public final class VersionNameFactory  implements javax.inject.Provider {
  @Override
  public Object get() {
    int index = kotlin.text.StringsKt.indexOf("1.16.1", "-", 0, false);
    // A negative index leaves the literal unchanged; otherwise the part before the "-" is kept.
    return index >= 0 ? kotlin.text.StringsKt.take("1.16.1", index) : "1.16.1";
  }

  public static final class InstanceHolder {
    public static final VersionNameFactory INSTANCE = new VersionNameFactory();
  }
}
