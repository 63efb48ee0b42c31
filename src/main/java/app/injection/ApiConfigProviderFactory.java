package app.injection;

import android.content.Context;

import com.miroro.inhome.level.upgrade.LevelUpgradeViewModel;

import app.config3.Environment2;
import analytics.AnalyticsTracker2;
import push.notifications.BrazePushPreferences;

public final class ApiConfigProviderFactory implements javax.inject.Provider {
  public final int switchVal;

  public final Object delegate;

  /** delegate is a provider of what the case selected by switchVal builds from. */
  public ApiConfigProviderFactory(Object o, int switchVal) {
    this.switchVal = switchVal;
    delegate = o;
  }

  @Override
  public Object get() {
    switch (switchVal) {
      case 0:
        return baseUrl((Environment2) ((javax.inject.Provider) delegate).get());
      case 1:
        return levelUpgradeViewModelFactory((AnalyticsTracker2) ((javax.inject.Provider) delegate).get());
      case 2:
        return brazePrefs((Context) ((javax.inject.Provider) delegate).get());
      // (The merged class's other binding, a Firebase Performance module field, is not in this
      // build: that library isn't served.)
      default:
        throw new AssertionError(switchVal);
    }
  }

  private static String baseUrl(Environment2 appEnv) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appEnv, "appEnv");
    // instanceof also matches subclasses of Production. Every other Environment2 gets the second
    // string.
    return appEnv instanceof Environment2.Production ? "https://link.example/app"
        : "https://www.partner.example/promo";
  }

  // The partner-lock upgrade's view model (named LevelUpgradeViewModelFactory here).
  private static LevelUpgradeViewModel levelUpgradeViewModelFactory(
      AnalyticsTracker2 analyticTracker) {
    return new LevelUpgradeViewModel(analyticTracker);
  }

  private static BrazePushPreferences brazePrefs(Context context) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    return new BrazePushPreferences(context);
  }
}
