package app.perf;

import app.support.SupportHandler;

import dc.LiveStreamHelperImpl;

import qd.ActivityMonitor;

/**
 * Added to the activity monitor's listeners; on app start it requires the default app not to be
 * deleted.
 */
final class PerfConfigInitializer implements ActivityMonitor.Listener {

  @Override
  public void onAppStart() {
    SupportHandler supportHandler = ChatHelperImpl.supportHandler;
    LiveStreamHelperImpl firebaseApp = LiveStreamHelperImpl.getInstance();
    firebaseApp.checkNotDeleted();
    // Only looks the component up; the instance itself is not used here.
    ChatHelperImpl firebaseInstallations =
        (ChatHelperImpl) firebaseApp.components.get(ChatHelperImpl.class);
  }
}
