package com.miroro.inhome.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import shared.ApiErrorsKt;
import testsupport.Backend;

/** Job 5: a code is requested for the phone; a wrong code is refused with the API's message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhoneVerificationTest {
  private Backend backend;
  private ImplAuthService service;

  @Before
  public void setUp() throws Exception {
    backend = new Backend();
    service = new ImplAuthService(backend.retrofit);
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void wrongCodeIsRefusedAndTheSentCodeValidatesTheSession() {
    assertTrue(ApiErrorsKt.isValidPhone("(555) 010-0123"));
    assertFalse(ApiErrorsKt.isValidPhone("555 010"));
    service.generateCode("1002", new GenerateCodeRequest("5550100123")).blockingAwait();

    Throwable refused = service.validatePhone("1002", new PhoneValidationRequest("5550100123", "W-000000")).materialize().blockingGet().getError();
    assertEquals("wrong code", ApiErrorsKt.toApiError(refused).getErrors().get(0).getMessage());

    JsonObject user = backend.server.find("users", "id", "1002");
    String code = user.getAsJsonObject("pending_code").get("code").getAsString();
    service.validatePhone("1002", new PhoneValidationRequest("5550100123", code)).blockingAwait();
    assertTrue(user.getAsJsonObject("session").get("validated").getAsBoolean());
  }
}
