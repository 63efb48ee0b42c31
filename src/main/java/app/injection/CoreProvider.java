/*
 * Serves one binding per instance: the id fixed at construction picks a branch of get, which pulls
 * one input from the delegate provider and derives the result from it. The results are an API URL
 * string, the context's Resources, or a new AnalyticsViewModel, ServiceConfigSourceHolder,
 * PermissionPreferences or InAppReviewHelper. Every get call asks the delegate again, and the
 * object-building branches create a new object each time.
 */
package app.injection;

import android.content.Context;
import android.content.res.Resources;

import java.util.Objects;

import app.config.ServiceConfigSource;
import app.config3.Environment2;
import app.inhome.AnalyticsViewModel;
import app.prefs.PermissionPreferences;
import push.notifications.InAppReviewHelper;
import analytics.AnalyticsTracker2;
import app.config.ServiceConfigSourceHolder;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

// Provides one of several core dependencies, chosen by id.
public final class CoreProvider implements Provider {
  /**
   * Chooses the branch of get and never changes, so one instance always returns the same kind of
   * value.
   */
  public final int id;

  /**
   * Supplies the single input each branch needs; its value must match the type the chosen branch
   * casts to, or get throws ClassCastException.
   */
  public final Provider delegate;

  public CoreProvider(Provider delegate, int id) {
    this.id = id;
    this.delegate = delegate;
  }

  @Override
  public Object get() {
    switch (id) {
      case 0:
        {
          Environment2 appEnv = (Environment2) delegate.get();
          Intrinsics.checkNotNullParameter(appEnv, "appEnv");
          String apiUrl = appEnv.getApiUrl();
          // A null URL from the environment becomes a NullPointerException with this message
          // instead of being returned.
          Objects.requireNonNull(apiUrl, "Cannot return null from a non-@Nullable @Provides method");
          return apiUrl;
        }
      case 1:
        {
          Context context = (Context) delegate.get();
          Intrinsics.checkNotNullParameter(context, "context");
          Resources resources = context.getResources();
          // Throws if the context returns null resources.
          Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
          return resources;
        }
      case 2:
        {
          AnalyticsTracker2 tracker = (AnalyticsTracker2) delegate.get();
          // Unlike the other branches, the tracker is not null-checked before it is passed on.
          return new AnalyticsViewModel(tracker);
        }
      case 3:
        {
          ServiceConfigSource appConfig = (ServiceConfigSource) delegate.get();
          Intrinsics.checkNotNullParameter(appConfig, "appConfig");
          return new ServiceConfigSourceHolder(appConfig);
        }
      case 4:
        {
          Context context = (Context) delegate.get();
          Intrinsics.checkNotNullParameter(context, "context");
          return new PermissionPreferences(context);
        }
      // Covers id 5 and every other value not matched above, including negative ids.
      default:
        {
          Context context = (Context) delegate.get();
          Intrinsics.checkNotNullParameter(context, "context");
          return new InAppReviewHelper(context);
        }
    }
  }
}
