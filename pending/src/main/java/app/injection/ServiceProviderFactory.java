package app.injection;

import android.content.Context;

import com.miroro.inhome.authentication.LoginLocalDataSource;
import com.miroro.inhome.data.DeliveryFeedbackStore;

import app.delivery.dao.FeedbackDao;
import app.delivery.dao.UserProfileDao;
import app.prefs.SessionPreferences;
import push.notifications.PushMessageNotifier;

/**
 * One class serves several bindings: switchVal picks what get() builds and how delegate is read.
 */
public final class ServiceProviderFactory implements rm.a_2 {
  public final int switchVal;

  public final Object delegate;

  /**
   * delegate's type must match switchVal. Cases 0–3 need an rm.a_2 and every other value an
   * sd.a_2; a mismatch only fails, with ClassCastException, when get() runs.
   */
  public ServiceProviderFactory(Object o, int switchVal) {
    this.switchVal = switchVal;
    delegate = o;
  }

  @Override
  public Object get() {
    // Cases 0–3 build a new object on each call, from whatever the delegate's get() returns.
    switch (switchVal) {
      case 0:
        return pushMessageNotifier((Context) ((rm.a_2) delegate).get());
      case 1:
        return loginLocalDataSource((UserProfileDao) ((rm.a_2) delegate).get());
      case 2:
        return sessionPref2SessionPreferences2((Context) ((rm.a_2) delegate).get());
      case 3:
        return feedbackStore((FeedbackDao) ((rm.a_2) delegate).get());
      // Any value outside 0–3, negatives included, lands here.
      default:
        return networkConfig((sd.a_2) delegate);
    }
  }

  private static PushMessageNotifier pushMessageNotifier(Context context) {
    dn.n_2.f(context, "context");
    return new PushMessageNotifier(context);
  }

  private static LoginLocalDataSource loginLocalDataSource(UserProfileDao userProfileDao) {
    dn.n_2.f(userProfileDao, "userProfileDao");
    return new LoginLocalDataSource(userProfileDao);
  }

  private static SessionPreferences sessionPref2SessionPreferences2(Context context) {
    dn.n_2.f(context, "context");
    // Both strings are fixed, so every instance built here uses the same pair.
    return new SessionPreferences(context, "inhomeKey", "service_config");
  }

  private static DeliveryFeedbackStore feedbackStore(FeedbackDao deliveryFeedbackDao) {
    dn.n_2.f(deliveryFeedbackDao, "deliveryFeedbackDao");
    return new DeliveryFeedbackStore(deliveryFeedbackDao);
  }

  private static dc.e_2 networkConfig(sd.a_2 module) {
    // Reads the module's field a instead of constructing anything; a null field throws below.
    dc.e_2 instance = module.a;
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
