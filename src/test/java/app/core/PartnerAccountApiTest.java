package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendServer;
import co.evmeto.network.server.data.AcceptOutOfNetworkInvitationRequest;
import co.evmeto.network.server.data.Account;
import co.evmeto.network.server.data.CreateServiceAccountRequest;
import co.evmeto.network.server.data.GetServiceAccountPasswordRequest;
import co.evmeto.network.server.data.LoginRequest;
import co.evmeto.network.server.data.RecoverAccountRequest;
import co.evmeto.network.server.raw.RawLoginResponse;
import app.di.AccountRecoveryApi;
import app.di.DeviceRepository;
import app.di.LockModel;
import app.di.LoginResult;
import app.di.NetworkStatusMonitor;
import app.di.RelayStore;
import app.di.UserProfile2;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.PublishSubject;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import co.evmeto.sdk.ZalveRenResult;
import kotlin.Unit;
import com.google.gson.JsonObject;
import java.util.Base64;
import java.util.UUID;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Response;

/** The partner-lock cloud's account and server calls, through the SDK's own client factory, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartnerAccountApiTest {
  private BackendServer backend;
  private AccountApi api;
  private HttpUrl baseUrl;

  @Before
  public void setUp() throws Exception {
    backend = BackendServer.load(Paths.get("stubs/backend-data.json"));
    baseUrl = HttpUrl.get(backend.start());
    api = HttpClientFactory.createHttpClient(new OkHttpClient(), baseUrl, Schedulers.trampoline())
        .create(AccountApi.class);
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  @Test
  public void loginWithAWrongPasswordFailsThenLoginRecoveryAndLogout() {
    Response<RawLoginResponse> refused = api.login(
        new LoginRequest("dana@mail.example", "wrong".getBytes(StandardCharsets.UTF_8))).blockingGet();
    assertEquals(401, refused.code());
    assertNull(refused.headers().get("accesstoken"));

    Response<RawLoginResponse> ok = api.login(
        new LoginRequest("dana@mail.example", "correct horse".getBytes(StandardCharsets.UTF_8))).blockingGet();
    assertEquals(200, ok.code());
    String token = ok.headers().get("accesstoken");
    assertNotNull(token);

    byte[] recoveryKey = new byte[16];
    for (int i = 0; i < 16; i++) recoveryKey[i] = (byte) i;
    Account account = api.recoverAccount(new RecoverAccountRequest("dana@mail.example", recoveryKey, true))
        .blockingGet().body();
    assertEquals("dana@mail.example", account.getUsername());
    assertEquals(Account.AccountStatus.ACTIVE, account.getStatus());

    api.logout(token, "test").blockingAwait();
    assertEquals(1, backend.table("partner_sessions").size()); // the recovery's session stays
  }

  @Test
  public void refreshedAccountShowsTheDeviceOfAnAcceptedInvitation() {
    String token = api.login(new LoginRequest("dana@mail.example", "correct horse".getBytes(StandardCharsets.UTF_8)))
        .blockingGet().headers().get("accesstoken");
    PreferenceRelay tokenStore = new PreferenceRelay(ApplicationProvider.getApplicationContext()
        .getSharedPreferences("partner-test", Context.MODE_PRIVATE), "accessToken", "");
    tokenStore.save(token);
    OkHttpClient authed = new OkHttpClient.Builder().addInterceptor(new AccessTokenInterceptor(tokenStore)).build();
    ServerApi server = HttpClientFactory.createHttpClient(authed, baseUrl, Schedulers.trampoline())
        .create(ServerApi.class);

    assertTrue(server.getAccount().blockingGet().body().getLocations().isEmpty());
    assertEquals(404, server.acceptOutOfNetworkInvitation(
        new AcceptOutOfNetworkInvitationRequest("00005999-0000-4000-8000-000000005999")).blockingGet().code());
    assertEquals(200, server.acceptOutOfNetworkInvitation(
        new AcceptOutOfNetworkInvitationRequest("00005004-0000-4000-8000-000000005004")).blockingGet().code());

    Account.Location.Device device = server.getAccount().blockingGet().body().getLocations().get(0).getDevices().get(0);
    assertEquals("Front door", device.getDisplayName());
    assertEquals(2, device.getDeviceInvites().size()); // dana's went; mia's two stay
    assertEquals("dana@mail.example", device.getUsers().get(1).getEmail());
    assertEquals(Account.AccountRole.GUEST, device.getUsers().get(1).getAccessLevel());
  }

  @Test
  public void aServiceAccountsPasswordNeedsAPartnerTokenTheBackendIssued() {
    UUID serviceId = UUID.randomUUID();
    UUID accountUuid = api.createServiceAccount(new CreateServiceAccountRequest(serviceId,
        new Account.PersonName("Example Associate", null, null, null, null), LockModel.FRANKLIN))
        .blockingGet().body().getAccountUuid();
    assertNotNull(accountUuid);
    JsonObject link = new JsonObject();
    link.addProperty("home_id", "h-5001");
    link.addProperty("jwt", "jwt-5001");
    backend.table("level_links").add(link);
    GetServiceAccountPasswordRequest request = new GetServiceAccountPasswordRequest(serviceId, LockModel.FRANKLIN);

    assertEquals(401, api.getServiceAccountPassword("forged", request).blockingGet().code());
    String password = api.getServiceAccountPassword("jwt-5001", request).blockingGet().body().getPassword();
    Response<RawLoginResponse> login = api.login(new LoginRequest(serviceId.toString(), Base64.getDecoder().decode(password)))
        .blockingGet();
    assertEquals(200, login.code());
  }

  /** The SDK's service-account login controller: a partner token the backend didn't issue fetches no password. */
  @Test
  public void theServiceAccountLoginControllerRefusesAForgedPartnerToken() throws Exception {
    AccountRecoveryApi recovery = new AccountRecoveryApi(api, Schedulers.io(), 0, 5000);
    CommandQueueHolder holder = new CommandQueueHolder(new SwitchingController(null, null, null, recovery), recovery);
    holder.start();
    java.util.concurrent.CompletableFuture<ZalveRenResult<Unit>> result = new java.util.concurrent.CompletableFuture<>();
    holder.events.accept(new CommandQueueHolder.PendingCommand("forged", UUID.randomUUID().toString().toUpperCase(),
        UUID.randomUUID(), r -> { result.complete(r); return Unit.INSTANCE; }));

    ZalveRenResult<Unit> failed = result.get(10, java.util.concurrent.TimeUnit.SECONDS);
    assertTrue(failed instanceof ZalveRenResult.Failed);
    assertEquals("Failed: ERROR_UNEXPECTED", ((ZalveRenResult.Failed) failed).getError().getMessage());
    holder.dispose();
  }

  /**
   * The SDK's account repository and its controllers: a foreground refresh puts the account into
   * the repository's state and its store, the account controller refreshes it, and an invitation
   * is accepted (an unknown one refused) before the account is refreshed.
   */
  @Test
  public void theAccountRepositoryAndItsControllersRefreshTheAccount() throws Exception {
    String token = api.login(new LoginRequest("dana@mail.example", "correct horse".getBytes(StandardCharsets.UTF_8)))
        .blockingGet().headers().get("accesstoken");
    MemoryStore<co.evmeto.database.data.Account> accounts = new MemoryStore<>();
    PublishSubject<Boolean> foreground = PublishSubject.create();
    RetryingRequest requests = requests(token, Single.never());
    DeviceRepository repository = repository(requests, accounts, foreground);
    repository.start();
    foreground.onNext(true);
    long end = System.currentTimeMillis() + 60_000;
    while (accounts.value == null && System.currentTimeMillis() < end) Thread.sleep(50);
    UserProfile2 profile = (UserProfile2) repository.getStateRelay().getValue().value;
    assertEquals("dana@mail.example", profile.displayName);
    assertEquals(profile.uuid, accounts.value.getUuid());

    RelayController controller = new RelayController(repository, requests);
    controller.start();
    CompletableFuture<ZalveRenResult<Unit>> refreshed = new CompletableFuture<>();
    controller.events.accept(new RelayController.ResultCallback(complete(refreshed)));
    assertTrue(refreshed.get(60, TimeUnit.SECONDS) instanceof ZalveRenResult.Succeeded);

    RequestQueuePresenter invitations = new RequestQueuePresenter(requests, controller);
    invitations.start();
    CompletableFuture<ZalveRenResult<Unit>> unknown = new CompletableFuture<>();
    invitations.requests.accept(new RequestQueuePresenter.RequestEntry("00005999-0000-4000-8000-000000005999", complete(unknown)));
    assertEquals("Failed: ERROR_UNEXPECTED", ((ZalveRenResult.Failed) unknown.get(60, TimeUnit.SECONDS)).getError().getMessage());
    CompletableFuture<ZalveRenResult<Unit>> accepted = new CompletableFuture<>();
    invitations.requests.accept(new RequestQueuePresenter.RequestEntry("00005004-0000-4000-8000-000000005004", complete(accepted)));
    assertTrue(accepted.get(60, TimeUnit.SECONDS) instanceof ZalveRenResult.Succeeded);
  }

  /** A refused session (and a failed re-login) is the repository's error event and a failed refresh. */
  @Test
  public void aRefusedSessionIsAnErrorEventAndAFailedRefresh() throws Exception {
    RetryingRequest requests = requests("forged", Single.just(new LoginResult(null, LoginResult.LoginErrorType.ERROR_CANNOT_LOGIN)));
    PublishSubject<Boolean> foreground = PublishSubject.create();
    DeviceRepository repository = repository(requests, new MemoryStore<>(), foreground);
    repository.start();
    io.reactivex.rxjava3.observers.TestObserver<app.di.AccountResult.AccountError> events = repository.getEventRelay().test();
    foreground.onNext(true);
    events.awaitCount(1);
    events.assertValue(app.di.AccountResult.AccountError.ERROR_UNEXPECTED);

    RelayController controller = new RelayController(repository, requests);
    controller.start();
    CompletableFuture<ZalveRenResult<Unit>> refreshed = new CompletableFuture<>();
    controller.events.accept(new RelayController.ResultCallback(complete(refreshed)));
    assertEquals("Getting account failed: ERROR_UNEXPECTED",
        ((ZalveRenResult.Failed) refreshed.get(60, TimeUnit.SECONDS)).getError().getMessage());
    assertNull(repository.getStateRelay().getValue().value);
  }

  private RetryingRequest requests(String token, Single<LoginResult> relogin) {
    PreferenceRelay tokenStore = new PreferenceRelay(ApplicationProvider.getApplicationContext()
        .getSharedPreferences("partner-test", Context.MODE_PRIVATE), "accessToken", "");
    tokenStore.save(token);
    OkHttpClient authed = new OkHttpClient.Builder().addInterceptor(new AccessTokenInterceptor(tokenStore)).build();
    ServerApi server = HttpClientFactory.createHttpClient(authed, baseUrl, Schedulers.io()).create(ServerApi.class);
    return new RetryingRequest(server, Schedulers.io(), 0, 10_000, relogin);
  }

  private static DeviceRepository repository(RetryingRequest requests, MemoryStore<co.evmeto.database.data.Account> accounts,
      PublishSubject<Boolean> foreground) {
    Application app = ApplicationProvider.getApplicationContext();
    return new DeviceRepository(new AccountHolder(accounts), requests, foreground,
        new RelayStore(new LocationsHolder(new MemoryStore<>()), Schedulers.single()), Schedulers.single(),
        null, new NetworkStatusMonitor(app, Schedulers.single()), null, null);
  }

  private static Function1<ZalveRenResult<Unit>, Unit> complete(CompletableFuture<ZalveRenResult<Unit>> future) {
    return r -> { future.complete(r); return Unit.INSTANCE; };
  }

  /** A local store held in memory. */
  private static final class MemoryStore<T> implements DataSource3<T> {
    volatile T value;

    @Override
    public <R> Maybe<R> map(Function1<? super T, ? extends R> mapper) {
      return Maybe.fromCallable(() -> value == null ? null : mapper.invoke(value));
    }

    @Override
    public void observe(Function0<? extends T> supplier) {
      value = supplier.invoke();
    }
  }
}
