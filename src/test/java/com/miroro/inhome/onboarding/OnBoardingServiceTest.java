/*
 * Calls ImplOnBoardingService against a local BackendServer loaded from a JSON file, with no
 * Android UI involved. setUp starts the server and points a Retrofit instance, with Moshi
 * conversion and RxJava 3 call adapters, at its address; tearDown stops it after each test. The
 * Kotlin suspend method is called from Java through run, which blocks on runBlocking with the
 * continuation the lambda receives.
 */
package com.miroro.inhome.onboarding;

import static org.junit.Assert.assertTrue;

import app.prefs.Result2;
import backend.BackendServer;
import com.miroro.inhome.data.models.Partner;
import com.squareup.moshi.Moshi;
import java.nio.file.Paths;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/** Connecting the hub by the deep link's code, through the onboarding service on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnBoardingServiceTest {
  private BackendServer backend;
  private ImplOnBoardingService service;

  @Before
  public void setUp() throws Exception {
    // The path is relative, so the test depends on the working directory containing the stubs
    // folder.
    backend = BackendServer.load(Paths.get("stubs/backend-data.json"));
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(backend.start() + "/")
        .addConverterFactory(MoshiConverterFactory.create(new Moshi.Builder().build()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build();
    // the profile store and user store serve only the delivery-detail calls, not used here
    service = new ImplOnBoardingService(retrofit, null, null);
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  /**
   * The lambda's second argument is the Continuation to pass to the suspend function; runBlocking
   * waits on the calling thread until it completes and returns its value.
   */
  private static <T> T run(Function2<CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> call)
      throws InterruptedException {
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
  }

  @Test
  public void hubCodeFromTheDeepLinkLinksTheHubOnceAndAWrongCodeIsRefused() throws Exception {
    // A code the server doesn't know must come back as a Result2.Error value; a thrown exception
    // would fail the test instead.
    Result2<?> wrong = run((scope, c) -> service.linkPartnerAccount("1003", Partner.Homebase.INSTANCE, "HB-0000", c));
    assertTrue(wrong instanceof Result2.Error);

    Result2<?> linked = run((scope, c) -> service.linkPartnerAccount("1003", Partner.Homebase.INSTANCE, "HB-2468", c));
    assertTrue(linked instanceof Result2.Success);
  }
}
