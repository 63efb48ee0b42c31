package app.injection;

import android.content.Context;

import com.miroro.inhome.level.upgrade.LevelUpgradeViewModelFactory;

import app.config3.Environment2;
import analytics.AnalyticsTracker2;
import push.notifications.BrazePushPreferences;

public final class ApiConfigProviderFactory implements rm.a_2 {
  public final int switchVal;

  public final Object delegate;

  /**
   * switchVal 0–2 expect delegate to be an rm.a_2, and any other value treats it as an sd.a_2. A
   * mismatch throws ClassCastException only in get().
   */
  public ApiConfigProviderFactory(Object o, int switchVal) {
    this.switchVal = switchVal;
    delegate = o;
  }

  @Override
  public Object get() {
    switch (switchVal) {
      case 0:
        return baseUrl((Environment2) ((rm.a_2) delegate).get());
      case 1:
        return levelUpgradeViewModelFactory((AnalyticsTracker2) ((rm.a_2) delegate).get());
      case 2:
        return brazePrefs((Context) ((rm.a_2) delegate).get());
      // Values outside 0–2, negatives included, end up here.
      default:
        return configRepository((sd.a_2) delegate);
    }
  }

  private static String baseUrl(Environment2 appEnv) {
    dn.n_2.f(appEnv, "appEnv");
    // instanceof also matches subclasses of Production. Every other Environment2 gets the second
    // string.
    return appEnv instanceof Environment2.Production ? "https://link.example/app"
        : "https://www.partner.example/promo";
  }

  private static LevelUpgradeViewModelFactory levelUpgradeViewModelFactory(
      AnalyticsTracker2 analyticTracker) {
    return new LevelUpgradeViewModelFactory(analyticTracker);
  }

  private static BrazePushPreferences brazePrefs(Context context) {
    dn.n_2.f(context, "context");
    return new BrazePushPreferences(context);
  }

  private static id.d_2 configRepository(sd.a_2 module) {
    // Hands out the module's field b as it is; null throws instead of being returned.
    id.d_2 instance = module.b;
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
