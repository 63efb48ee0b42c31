// Stand-in for Firebase Performance's entry object (FirebasePerformance, not served by Maven
// Central), under the name the tree gives it: the R8-merged PerfComponentFactory's Firebase branch
// (kind 0) builds it from Firebase's components; there is no performance monitoring here.
package app.perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import rd.ConfigManager;
import app.support.SupportHandler;

public class ChatHelperImpl {
  public static final SupportHandler supportHandler = new SupportHandler();

  public ChatHelperImpl(FirebaseApp firebaseApp, Provider remoteConfigComponent,
      FirebaseInstallationsApi installations, Provider transportFactory, RemoteConfigManager remoteConfigManager,
      ConfigManager configResolver, SessionManager sessionManager) {
  }
}
