// Stand-in for an internal of the marketing-push SDK (Appboy's obfuscated bo.app.p3; the SDK is not
// served by Maven Central): a posted step that takes one of its values (app.camera3.CameraActionRunnable's
// kind 6). Its work is with the SDK's server and storage, which this stand-in doesn't have.
package bo.app;

public class p3_2 {
  public static void b(p3_2 owner, b2_2 value) {
  }
}
