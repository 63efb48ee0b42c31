package app.perf;

import app.core.Members;
import app.support.SupportHandler;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentRuntime;

import qd.ActivityMonitor;

/**
 * Added to the activity monitor's listeners; on app start it requires the default app not to be
 * deleted.
 */
final class PerfConfigInitializer implements ActivityMonitor.Listener {

  @Override
  public void onAppStart() {
    SupportHandler supportHandler = ChatHelperImpl.supportHandler;
    FirebaseApp firebaseApp = FirebaseApp.getInstance();
    Members.call(FirebaseApp.class, firebaseApp, "checkNotDeleted", new Class<?>[0]);
    // Only looks the component up; the instance itself is not used here.
    ChatHelperImpl firebaseInstallations =
        (ChatHelperImpl) ((ComponentRuntime) Members.get(FirebaseApp.class, firebaseApp, "componentRuntime")).get(ChatHelperImpl.class);
  }
}
