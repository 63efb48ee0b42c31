package app.perf;

import app.support.SupportHandler;

import com.google.firebase.FirebaseApp;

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
    // Only looks the component up; the instance itself is not used here. FirebaseApp's public get,
    // which R8 had inlined, checks the app isn't deleted first.
    ChatHelperImpl firebaseInstallations = firebaseApp.get(ChatHelperImpl.class);
  }
}
