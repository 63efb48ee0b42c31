/*
 * Checks the payment-update web screen without the app's dependency graph. InjectingApp.injector
 * is set to a lambda that fills the activity's view-model factory, analytics tracker and fragment
 * injector by hand. The view-model map has a single entry, SessionPasswordHandler, built from
 * SessionPrefs that point at a local Backend. The test launches through the Companion's newIntent
 * and checks the loaded URL and the first tracked event. It then hands the finish URL to the
 * WebViewClient and inspects the result the activity set.
 */
package com.miroro.inhome.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsEvent;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import androidx.lifecycle.ViewModel;
import androidx.test.core.app.ApplicationProvider;
import app.config3.Environment2;
import app.ui2.ViewModelFactory;
import com.miroro.inhome.R;
import com.miroro.inhome.analytics.NamespaceContext;
import dagger.android.DispatchingAndroidInjector_Factory;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import testsupport.Backend;
import testsupport.InjectingApp;
import testsupport.RecordingTracker;
import testsupport.TestKeyStore;
import app.inhome.SessionPrefs;
import webview.SessionPasswordHandler;

/** The membership page in the app; its finish page returns OK with the flow's details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class)
public class UpdatePaymentTest {
  @Test
  public void finishPageEndsTheUpdateWithOkTitleSourceAndPage() throws Exception {
    // try-with-resources closes the Backend even when an assertion fails.
    try (Backend backend = new Backend()) {
      Context context = ApplicationProvider.getApplicationContext();
      RecordingTracker tracker = new RecordingTracker();
      // Installed before SessionPrefs is built with its "key" argument.
      TestKeyStore.install();
      Environment2 env = new Environment2.Local(backend.url);
      SessionPrefs prefs = new SessionPrefs(context, "payment-test", "key", env);
      // A singleton map: the factory has a provider only for SessionPasswordHandler.
      Map<Class<? extends ViewModel>, Provider<ViewModel>> models = Collections.singletonMap(
          SessionPasswordHandler.class, () -> new SessionPasswordHandler(prefs, env));
      // A static hook on InjectingApp, so it must be set before setup() creates the activity. It
      // casts every instance it receives, so injecting any other type through it would throw
      // ClassCastException.
      InjectingApp.injector = instance -> {
        UpdatePaymentActivity activity = (UpdatePaymentActivity) instance;
        activity.viewModelFactory = new ViewModelFactory(models);
        activity.analyticsTracker = tracker;
        // Both maps are empty, so no fragment type has an injector.
        activity.fragmentInjector = DispatchingAndroidInjector_Factory.newInstance(
            Collections.emptyMap(), Collections.emptyMap());
      };
      String page = backend.url + "/membership/update";
      Intent intent = UpdatePaymentActivity.Companion.newIntent(context, "Update Payment", page,
          NamespaceContext.SETTINGS);
      ActivityController<UpdatePaymentActivity> controller =
          Robolectric.buildActivity(UpdatePaymentActivity.class, intent);
      // Set on the controller's instance before setup(), so the activity already has a calling
      // activity when its creation steps run.
      shadowOf(controller.get()).setCallingActivity(new ComponentName(context, "settings"));
      UpdatePaymentActivity activity = controller.setup().get();
      WebView web = activity.findViewById(R.id.webView);
      assertEquals(page, shadowOf(web).getLastLoadedUrl());
      // Index 0: the start event must be the first one the tracker recorded.
      assertTrue(tracker.events.get(0) instanceof AnalyticsEvent.ActionEvent.UpdatePaymentStartActionEvent);

      // the page's "Save payment method" link leads to the site's finish page
      assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, backend.url + "/done?saved=1"));

      // The override call alone ends the activity. The result code and intent are read back from
      // the shadow, which keeps what the activity passed to setResult.
      assertTrue(activity.isFinishing());
      assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
      Intent result = shadowOf(activity).getResultIntent();
      // The three extras echo the title, source and page given to newIntent, under the keys
      // "contextTitle", "source" and "webURL".
      assertEquals("Update Payment", result.getStringExtra("contextTitle"));
      assertEquals(NamespaceContext.SETTINGS, result.getParcelableExtra("source"));
      assertEquals(page, result.getStringExtra("webURL"));
    }
  }
}
