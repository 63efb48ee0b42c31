package com.miroro.inhome.core.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsEvent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import androidx.lifecycle.ViewModel;
import androidx.test.core.app.ApplicationProvider;
import app.ui2.ChatState;
import app.ui2.ViewModelFactory;
import com.miroro.inhome.R;
import com.miroro.inhome.analytics.NamespaceContext;
import com.miroro.inhome.core.models.views.MessageDialog;
import dagger.android.DispatchingAndroidInjector_Factory;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.HttpException;
import retrofit2.Response;
import testsupport.Backend;
import testsupport.InjectingApp;
import testsupport.RecordingTracker;

/** The chat support page, and the upgrade-required and offline dialogs a screen shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class)
public class ChatSupportTest {
  @Test
  public void chatPageLoadsThenUpgradeRequiredAndOfflineErrorsShowTheirDialogs() throws Exception {
    try (Backend backend = new Backend()) {
      Context context = ApplicationProvider.getApplicationContext();
      RecordingTracker tracker = new RecordingTracker();
      // Each request for ChatState builds a new instance wired to the recording tracker, so events
      // the view model sends land in tracker.events.
      Map<Class<? extends ViewModel>, Provider<ViewModel>> models = Collections.singletonMap(ChatState.class, () -> {
        ChatState state = new ChatState();
        state.analyticsTracker = tracker;
        return state;
      });
      // The injector runs on the activity instance and sets its view model factory and a
      // dispatching injector built from empty maps, so it has no fragment factories.
      InjectingApp.injector = instance -> {
        ChatbotActivity activity = (ChatbotActivity) instance;
        activity.viewModelFactory = new ViewModelFactory(models);
        activity.fragmentInjector = DispatchingAndroidInjector_Factory.newInstance(
            Collections.emptyMap(), Collections.emptyMap());
      };
      // The query string is part of the URL and must match exactly what the WebView last loaded.
      String help = backend.url + "/help?chatBot=open";
      ChatbotActivity activity = Robolectric.buildActivity(ChatbotActivity.class,
          ChatbotActivity.Companion.createIntent(context, help, NamespaceContext.SETTINGS)).setup().get();

      WebView web = activity.findViewById(R.id.webView);
      assertEquals(help, shadowOf(web).getLastLoadedUrl());
      assertTrue(tracker.events.contains(AnalyticsEvent.ActionEvent.ChatbotStartActionEvent.INSTANCE));

      // an API call answered 475: this build is too old
      activity.showError(new HttpException(Response.error(475,
          ResponseBody.create("{}", MediaType.get("application/json")))), null);
      // Idling the main looper lets the dialog's fragment transaction commit before it is looked
      // up by tag.
      shadowOf(android.os.Looper.getMainLooper()).idle();
      assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("upgrade_required"));

      // no network
      ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
      // A null active network reports no connection; together with the IOException, the test
      // expects the no_internet dialog rather than a generic error.
      shadowOf(connectivity).setActiveNetworkInfo(null);
      activity.showError(new java.io.IOException("unreachable"), "offline");
      shadowOf(android.os.Looper.getMainLooper()).idle();
      // The cast also checks that the dialog under that tag is a MessageDialog.
      MessageDialog offline = (MessageDialog) activity.getSupportFragmentManager().findFragmentByTag("no_internet");
      assertNotNull(offline);
    }
  }
}
