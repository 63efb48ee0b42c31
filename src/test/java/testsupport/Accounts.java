/*
 * Builds a UserStore wired the way the app's component wires it, over a Retrofit client to the
 * given backend and proxy DAOs that count their calls. The constructor saves a credential for user
 * 1001 before wiring anything. It gives the profile DAO empty answers, and the tracker, Session
 * and profile DAO are shared among the collaborators.
 */
package testsupport;

import android.content.Context;
import app.delivery.dao.DeliveryDao;
import app.delivery.dao.UserProfileDao;
import app.inhome.SessionDependencies;
import app.inhome.SessionRepository;
import com.miroro.inhome.authentication.ImplAuthService;
import com.miroro.inhome.authentication.LoginLocalDataSource;
import com.miroro.inhome.authentication.RemoteUserProfileDataSource;
import com.miroro.inhome.authentication.UserProfileSessionManager;
import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.authentication.WalmartCredential;
import io.reactivex.rxjava3.core.Completable;
import java.util.HashMap;
import java.util.Map;
import kotlinx.coroutines.flow.FlowKt;

/**
 * A signed-in user's store, joined as the app's component joins it, over the backend stand-in
 * and Room DAOs that hold no profile yet.
 */
public final class Accounts {
  public final Session session;
  /**
   * Call counts per method name of the profile DAO, filled by the proxy that Daos builds;
   * deliveryCalls does the same for the delivery DAO.
   */
  public final Map<String, Integer> profileCalls = new HashMap<>();
  public final Map<String, Integer> deliveryCalls = new HashMap<>();
  public final UserStore store;

  public Accounts(Context context, Backend backend) {
    RecordingTracker tracker = new RecordingTracker();
    session = new Session(context, backend.url, tracker);
    // Saved before the store is built, so the store starts with user 1001 signed in.
    session.manager.saveCredential(new WalmartCredential("1001", "spid-1001", false));
    Map<String, Object> answers = new HashMap<>();
    // All answers are empty: no profile flows, getProfile returns null, removal completes at once
    // and the lookup finds nothing.
    answers.put("observeProfile", FlowKt.flowOf((Object) null));
    answers.put("getProfile", null);
    answers.put("removeAllProfiles", Completable.complete());
    answers.put("findProfile", io.reactivex.rxjava3.core.Maybe.empty());
    UserProfileDao profileDao = Daos.of(UserProfileDao.class, answers, profileCalls);
    // No answers, so its calls are only counted; they return null for void methods and Unit
    // otherwise.
    DeliveryDao deliveryDao = Daos.of(DeliveryDao.class, new HashMap<>(), deliveryCalls);
    ImplAuthService service = new ImplAuthService(backend.retrofit);
    UserProfileSessionManager sessionManager = new UserProfileSessionManager(
        new SessionDependencies(context, profileDao, session.manager, tracker), tracker, profileDao);
    // The repository and the store share one session manager and one profile DAO.
    SessionRepository repository = new SessionRepository(new LoginLocalDataSource(profileDao),
        new RemoteUserProfileDataSource(service, profileDao, session.prefs), session.manager,
        deliveryDao, sessionManager);
    store = new UserStore(session.prefs, service, profileDao, repository, sessionManager);
  }
}
