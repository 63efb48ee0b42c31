/*
 * Serves four bindings from one Provider class. switchVal, fixed at construction, selects which
 * object get() builds, and delegate supplies that object's single input. Each get() first pulls a
 * value from delegate, casts it to the input type of the chosen case, and passes it to a static
 * helper that null-checks it and constructs a new object. The delegate must therefore yield a
 * Context for cases 0 and 2, a UserProfileDao for case 1 and a FeedbackDao for case 3.
 */
package app.injection;

import android.content.Context;

import com.miroro.inhome.authentication.LoginLocalDataSource;
import com.miroro.inhome.data.DeliveryFeedbackStore;

import app.delivery.dao.FeedbackDao;
import app.delivery.dao.UserProfileDao;
import app.prefs.SessionPreferences;
import push.notifications.PushMessageNotifier;

public final class ServiceProviderFactory implements javax.inject.Provider {
  public final int switchVal;

  public final Object delegate;

  /** delegate is a provider of what the case selected by switchVal builds from. */
  public ServiceProviderFactory(Object o, int switchVal) {
    this.switchVal = switchVal;
    delegate = o;
  }

  @Override
  public Object get() {
    // For example, switchVal 3 reads a FeedbackDao from delegate and returns a new
    // DeliveryFeedbackStore over it. A delegate of the wrong type fails with ClassCastException.
    switch (switchVal) {
      case 0:
        return pushMessageNotifier((Context) ((javax.inject.Provider) delegate).get());
      case 1:
        return loginLocalDataSource((UserProfileDao) ((javax.inject.Provider) delegate).get());
      case 2:
        return sessionPref2SessionPreferences2((Context) ((javax.inject.Provider) delegate).get());
      case 3:
        return feedbackStore((FeedbackDao) ((javax.inject.Provider) delegate).get());
      // (The merged class's fifth binding, a Firebase Performance module field, is not in this
      // build: that library isn't served.)
      default:
        // A switchVal outside 0 to 3 is only detected here, on every get() call rather than at
        // construction, and the AssertionError carries that value.
        throw new AssertionError(switchVal);
    }
  }

  private static PushMessageNotifier pushMessageNotifier(Context context) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    return new PushMessageNotifier(context);
  }

  private static LoginLocalDataSource loginLocalDataSource(UserProfileDao userProfileDao) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userProfileDao, "userProfileDao");
    return new LoginLocalDataSource(userProfileDao);
  }

  private static SessionPreferences sessionPref2SessionPreferences2(Context context) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    // The two string arguments are fixed, so every SessionPreferences built here receives the same
    // pair.
    return new SessionPreferences(context, "inhomeKey", "service_config");
  }

  private static DeliveryFeedbackStore feedbackStore(FeedbackDao deliveryFeedbackDao) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deliveryFeedbackDao, "deliveryFeedbackDao");
    return new DeliveryFeedbackStore(deliveryFeedbackDao);
  }
}
