// Stand-in for an internal of the marketing-push SDK (Appboy's obfuscated bo.app.h4; the SDK is not
// served by Maven Central): its step after Play services accepted a list of registrations. The
// stand-in keeps no registrations, so it only logs how many were accepted, or why they failed.
package bo.app;

import android.content.Context;
import android.util.Log;

import java.util.List;

public class h4_2 {
  /** Play services refused the registrations: logged. */
  public static void a(Exception failure) {
    Log.e("h4_2", "Registration failed.", failure);
  }

  /** Play services refused the token request: logged. */
  public static void b(Exception failure) {
    Log.e("h4_2", "Token request failed.", failure);
  }

  /** p1_2's registration task failed: logged. */
  public static void a(p1_2 owner, Exception failure) {
    Log.e("h4_2", "Registration task failed.", failure);
  }

  /** p1_2's registration task succeeded: logged. */
  public static void a(p1_2 owner, Void result) {
    Log.d("h4_2", "Registration task succeeded.");
  }

  /** Another registration task on a list succeeded (app.camera.MultiCallback's onSuccess): logged. */
  public static void a(Context context, List<?> registered, Void result) {
    Log.d("h4_2", "Task on " + registered.size() + " items succeeded.");
  }

  public static void b(Context context, List<?> registered, Void result) {
    Log.d("h4_2", "Registered " + registered.size() + " items.");
  }
}
