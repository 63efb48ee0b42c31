/*
 * Runs ImplLevelLockService through Retrofit against a local BackendServer seeded from a JSON
 * file. A UserPreferences store is handed to the service so the test can read what the service
 * persists. The single test follows the linking sequence in order, since each call depends on
 * server state the previous one left. An unlinked home has no accounts, no stored customer id and
 * no recovery token. Sharing without a token fails, sharing with one links, and then the accounts,
 * stored ids and token are read back.
 */
package com.miroro.inhome.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import app.prefs.Result2;
import app.prefs.UserPreferences;
import backend.BackendServer;
import com.miroro.inhome.data.models.LevelAccount;
import com.miroro.inhome.data.models.adapters.LevelAccountTypeAdapter;
import com.miroro.inhome.level.api.ImplLevelLockService;
import com.miroro.inhome.level.api.LevelAccountResponse;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import java.nio.file.Paths;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import testsupport.TestKeyStore;

/** Partner-lock account linking through ImplLevelLockService, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LevelLinkingTest {
  private BackendServer backend;
  private ImplLevelLockService service;
  private UserPreferences preferences;

  @Before
  public void setUp() throws Exception {
    TestKeyStore.install();
    // start returns the server's address, which becomes Retrofit's base URL.
    backend = BackendServer.load(Paths.get("stubs/backend-data.json"));
    // Moshi consults adapters in the order they were added, so LevelAccountTypeAdapter takes
    // precedence over the reflective Kotlin factory for its type.
    Moshi moshi = new Moshi.Builder().add(new LevelAccountTypeAdapter()).add(new KotlinJsonAdapterFactory()).build();
    Retrofit retrofit = new Retrofit.Builder().baseUrl(backend.start())
        .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient()).build();
    preferences = new UserPreferences(RuntimeEnvironment.getApplication(), "inhomeKey", "level_accounts");
    service = new ImplLevelLockService(retrofit, preferences);
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  /**
   * Runs one suspend call to completion with runBlocking, passing the coroutine's continuation
   * into the Java lambda. Raw types are used because the lambda cannot name the continuation's
   * generic type. Exceptions thrown by the call, such as HttpException, reach the caller.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  private static Object run(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation, Object> call) throws Exception {
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
  }

  @Test
  public void accountsWithoutARecoveryTokenAreRefusedThenTheyLinkAndTheTokenAndIdsAreKept() throws Exception {
    Result2<?> none = (Result2<?>) run(c -> service.fetchUserAccountsV2("1001", "h-1001", c));
    assertTrue(((LevelAccountResponse) ((Result2.Success2<?>) none).getItem()).getAccounts().isEmpty());
    assertNull(preferences.getStore().getString("customer"));
    // fetchRecoveryToken returns the raw Response, so a 404 is read from its code instead of being
    // thrown.
    assertEquals(404, ((retrofit2.Response<?>) run(c -> service.fetchRecoveryToken("1001", "h-1001", c))).code());

    try {
      // An empty recovery token is refused by the server with 422, which surfaces as an
      // HttpException.
      run(c -> service.shareAccount("1001", "h-1001", "cust-9", "svc-9", "inhome", "", c));
      fail("a customer account without a recovery token links nothing");
    } catch (HttpException e) {
      assertEquals(422, e.code());
    }
    run(c -> service.shareAccount("1001", "h-1001", "cust-9", "svc-9", "inhome", "K3Y0K3Y0K3Y0K3Y0", c));

    Result2<?> linked = (Result2<?>) run(c -> service.fetchUserAccountsV2("1001", "h-1001", c));
    LevelAccountResponse accounts = (LevelAccountResponse) ((Result2.Success2<?>) linked).getItem();
    // Linking adds two accounts, and the customer account comes first.
    assertEquals(2, accounts.getAccounts().size());
    assertEquals(LevelAccount.LevelAccountType.Customer.INSTANCE, accounts.getAccounts().get(0).getType());
    assertEquals("cust-9", preferences.getStore().getString("customer"));
    assertEquals("svc-9", preferences.getStore().getString("service"));
    assertEquals("K3Y0K3Y0K3Y0K3Y0", ((retrofit2.Response<com.miroro.inhome.data.models.LevelRecoveryToken>)
        run(c -> service.fetchRecoveryToken("1001", "h-1001", c))).body().getRecoveryToken());
    // An unknown home id gives Result2.Error, whereas the unlinked h-1001 earlier gave a Success2
    // with no accounts.
    assertTrue(((Result2<?>) run(c -> service.fetchUserAccountsV2("1001", "h-1003", c))) instanceof Result2.Error);
  }
}
