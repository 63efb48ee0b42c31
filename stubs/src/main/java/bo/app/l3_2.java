// Stand-in for an internal of the marketing-push SDK (Appboy's obfuscated bo.app.l3; the SDK is not
// served by Maven Central): a posted step that takes an SDK event (app.camera3.TaskRunnable's kind
// 5). Its work is with the SDK's server and storage, which this stand-in doesn't have.
package bo.app;

public class l3_2 {
  public static void l(l3_2 owner, g3_2 event) {
  }
}
