package com.miroro.inhome.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.delivery.dao.DeliveryDao;
import app.delivery.dao.UserProfileDao;
import app.inhome.SessionDependencies;
import app.inhome.SessionRepository;
import com.miroro.inhome.data.models.UserProfile;
import io.reactivex.rxjava3.core.Completable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testsupport.Backend;
import testsupport.Daos;
import testsupport.RecordingTracker;
import testsupport.Session;

/** Job 8: the user store reads the profile from the network when Room has none, and logs out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionStoreTest {
  private Backend backend;
  private Session session;
  private final Map<String, Integer> profileCalls = new HashMap<>();
  private final Map<String, Integer> deliveryCalls = new HashMap<>();
  private UserStore store;

  @Before
  public void setUp() throws Exception {
    backend = new Backend();
    Context context = ApplicationProvider.getApplicationContext();
    RecordingTracker tracker = new RecordingTracker();
    session = new Session(context, backend.url, tracker);
    session.manager.saveCredential(new WalmartCredential("1001", "spid-1001", false));
    Map<String, Object> answers = new HashMap<>();
    answers.put("observeProfile", FlowKt.flowOf((Object) null));
    answers.put("getProfile", null);
    answers.put("removeAllProfiles", Completable.complete());
    UserProfileDao profileDao = Daos.of(UserProfileDao.class, answers, profileCalls);
    DeliveryDao deliveryDao = Daos.of(DeliveryDao.class, new HashMap<>(), deliveryCalls);
    ImplAuthService service = new ImplAuthService(backend.retrofit);
    UserProfileSessionManager sessionManager = new UserProfileSessionManager(
        new SessionDependencies(context, profileDao, session.manager, tracker), tracker, profileDao);
    SessionRepository repository = new SessionRepository(new LoginLocalDataSource(profileDao),
        new RemoteUserProfileDataSource(service, profileDao, session.prefs), session.manager,
        deliveryDao, sessionManager);
    store = new UserStore(session.prefs, service, profileDao, repository, sessionManager);
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void profileComesFromTheNetworkAndIsStoredWhenRoomHasNone() throws Exception {
    UserProfile profile = (UserProfile) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> store.observeProfile(continuation));

    assertEquals("1001", profile.getId());
    assertEquals("h-1001", profile.getSelectedHomeId());
    assertEquals(Integer.valueOf(1), profileCalls.get("insertAll"));
  }

  @Test
  public void logOutClearsRoomTheSessionAndTheDeliveries() {
    store.logOut().blockingAwait(10, TimeUnit.SECONDS);

    assertEquals(Integer.valueOf(1), profileCalls.get("removeAllProfiles"));
    assertEquals(Integer.valueOf(1), deliveryCalls.get("clear"));
    assertNull(session.prefs.getUserId());
  }
}
