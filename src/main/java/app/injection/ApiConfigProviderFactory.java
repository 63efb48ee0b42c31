package app.injection;

import android.content.Context;

import app.config3.Environment2;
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
      case 2:
        return brazePrefs((Context) ((javax.inject.Provider) delegate).get());
      // (The merged class's other bindings, the partner-lock upgrade's view-model factory and a
      // Firebase Performance module field, are not in this build.)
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

  private static BrazePushPreferences brazePrefs(Context context) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    return new BrazePushPreferences(context);
  }
}
