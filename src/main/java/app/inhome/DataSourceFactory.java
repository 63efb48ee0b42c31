/*
 * Acts as an injection Provider that builds one of three objects, chosen by the variant fixed at
 * construction. Each get call pulls one value from each of the three providers and constructs a
 * new object. What each provider slot must supply depends on the variant, so a mismatched provider
 * shows up only at get time as a ClassCastException.
 */
package app.inhome;

import com.miroro.inhome.authentication.RemoteUserProfileDataSource;
import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.lock_service.store.LockStore;
import com.miroro.inhome.splash_screen.SplashDataHandler;

import analytics.AnalyticsTracker2;
import app.config3.Environment2;
import app.delivery.dao.UserProfileDao;
import app.inhome.ui.DeviceSelectionContext;
import javax.inject.Provider;
import onboarding.PayWallUrlBuilder;

public final class DataSourceFactory implements Provider {
   /**
    * Value 0 selects RemoteUserProfileDataSource, 1 selects PayWallUrlBuilder, and any other
    * value, negative ones included, selects SplashDataHandler.
    */
   public final int variant;
   public final Provider firstProvider;
   public final Provider secondProvider;
   public final Provider thirdProvider;

   public DataSourceFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int variant) {
      this.variant = variant;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
   }

   // Creates the instance selected by the variant given at construction.
   @Override
   public Object get() {
      switch (variant) {
         case 0:
            {
               SessionPrefs authPrefManager = (SessionPrefs) firstProvider.get();
               UserService authService = (UserService) secondProvider.get();
               UserProfileDao userProfileDao = (UserProfileDao) thirdProvider.get();
               // The session prefs come from the first provider but are passed as the last
               // constructor argument, so the argument order differs from the retrieval order.
               return new RemoteUserProfileDataSource(authService, userProfileDao, authPrefManager);
            }
         case 1:
            {
               SessionPrefs authPrefManager = (SessionPrefs) firstProvider.get();
               Environment2 environment = (Environment2) secondProvider.get();
               DeviceSelectionContext deviceSelectionContext = (DeviceSelectionContext) thirdProvider.get();
               return new PayWallUrlBuilder(authPrefManager, environment, deviceSelectionContext);
            }
         // This branch catches every variant other than 0 and 1, so a variant of 7 still produces
         // a SplashDataHandler.
         default:
            {
               UserStore userStore = (UserStore) firstProvider.get();
               AnalyticsTracker2 analyticsTracker = (AnalyticsTracker2) secondProvider.get();
               LockStore lockStore = (LockStore) thirdProvider.get();
               return new SplashDataHandler(userStore, analyticsTracker, lockStore);
            }
      }
   }
}
