/*
 * Acts as an injection Provider that builds one of five objects, chosen by a variant. The first
 * constructor takes three providers and a variant; the second stores an AnalyticsModule in the
 * third slot and fixes the variant at 4. Cases 0 to 3 cast the third slot back to a Provider,
 * while the default case reads only the first two providers. Each get call constructs a new object
 * from freshly requested dependencies.
 */
package app.inhome;

import android.content.Context;

import com.miroro.inhome.analytics.ImplAnalyticsClient;
import com.miroro.inhome.authentication.SignInHomeViewModel;
import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.data.AppDatabase;
import com.miroro.inhome.delivery.AppForegroundHandler;
import com.miroro.inhome.delivery.details.DeliverySwitchDialogViewModel;
import com.miroro.inhome.onboarding.OnBoardingInstallationLevelViewModel;

import analytics.AnalyticsTracker2;
import app.config3.Environment2;
import javax.inject.Provider;
import app.level.LevelLockService;
import app.modules.AnalyticsModule;
import onboarding.PayWallRepository;

public final class ServiceSwitchFactory implements Provider {
   public final int variant;
   /**
    * Typed Object so it can hold either a third provider or the module from the second
    * constructor.
    */
   public final Object thirdDependency;
   public final Provider firstProvider;
   public final Provider secondProvider;

   public ServiceSwitchFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int variant) {
      this.variant = variant;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdDependency = thirdProvider;
   }

   // Creates the instance selected by the variant given at construction.
   @Override
   public Object get() {
      // 0 builds SignInHomeViewModel, 1 DeliverySwitchDialogViewModel, 2 AppForegroundHandler, 3
      // OnBoardingInstallationLevelViewModel; anything else builds ImplAnalyticsClient.
      switch (variant) {
         case 0:
            {
               UserService authService = (UserService) firstProvider.get();
               Environment2 environment = (Environment2) secondProvider.get();
               // Casting the third slot back to Provider works only for instances made
               // by the first constructor.
               AnalyticsTracker2 analyticsClient = (AnalyticsTracker2) ((Provider) this.thirdDependency).get();
               return new SignInHomeViewModel(authService, environment, analyticsClient);
            }
         case 1:
            {
               PayWallRepository payWallRepository = (PayWallRepository) firstProvider.get();
               UserStore userStore = (UserStore) secondProvider.get();
               AnalyticsTracker2 analyticsClient = (AnalyticsTracker2) ((Provider) this.thirdDependency).get();
               return new DeliverySwitchDialogViewModel(payWallRepository, userStore, analyticsClient);
            }
         case 2:
            {
               UserStore userStore = (UserStore) firstProvider.get();
               AppDatabase appDatabase = (AppDatabase) secondProvider.get();
               // For this variant the third slot must supply a Context.
               Context context = (Context) ((Provider) this.thirdDependency).get();
               return new AppForegroundHandler(userStore, appDatabase, context);
            }
         case 3:
            {
               UserStore userStore = (UserStore) firstProvider.get();
               LevelLockService levelLockService = (LevelLockService) secondProvider.get();
               Environment2 environment = (Environment2) ((Provider) this.thirdDependency).get();
               return new OnBoardingInstallationLevelViewModel(userStore, levelLockService, environment);
            }
         // Used for variant 4 from the second constructor and for any other unmatched variant; a
         // first-constructor instance with variant 9 also lands here, and its third provider is
         // not read.
         default:
            {
               Context context = (Context) firstProvider.get();
               Environment2 environment = (Environment2) secondProvider.get();
               return new ImplAnalyticsClient(context, environment);
            }
      }
   }

   /**
    * Fixing the variant at 4 routes get to the default branch, which never casts the module stored
    * in the third slot.
    */
   public ServiceSwitchFactory(AnalyticsModule module, Provider firstProvider, Provider secondProvider) {
      this.variant = 4;
      this.thirdDependency = module;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
   }
}
