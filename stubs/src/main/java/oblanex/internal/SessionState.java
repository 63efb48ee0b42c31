// Stand-in for Play asset delivery's download session under the tree's renamed name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central):
// a PackRecord (the session's id and pack) with the app version it runs for and the pack's state.
package oblanex.internal;

public class SessionState extends PackRecord {
  public final int appVersionCode;
  public final PackState packState;

  public SessionState(int id, int appVersionCode, PackState packState) {
    super(packState, id);
    this.appVersionCode = appVersionCode;
    this.packState = packState;
  }
}
