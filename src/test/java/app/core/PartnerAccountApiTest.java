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
import app.di.LockModel;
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
}
