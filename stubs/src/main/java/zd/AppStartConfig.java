// Stand-in for Firebase Performance's transport manager under the tree's obfuscated name (not
// served by Maven Central): the one instance app start tracing is built with; it sends nothing.
package zd;

public final class AppStartConfig {
  public static final AppStartConfig instance = new AppStartConfig();

  private AppStartConfig() {}
}
