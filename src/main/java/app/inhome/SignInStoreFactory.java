/*
 * Acts as an injection Provider choosing between two products: variant 0 builds a SignInViewModel,
 * and any other value builds a DeliveryStore. Four providers are stored, and what each must supply
 * depends on the variant, so mismatches surface as ClassCastException when get runs. Each call
 * asks every provider once and constructs a new object.
 */
package app.inhome;

import com.miroro.inhome.authentication.SignInViewModel;
import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.data.AppEnvironmentPrefManager;
import com.miroro.inhome.delivery_service.api.DeliveryStore;

import analytics.AnalyticsTracker2;
import app.delivery.dao.DeliveryDao;
import app.ui2.DeliveryStore2;
import javax.inject.Provider;
import inhome.delivery.DeliveryDataSource;

public final class SignInStoreFactory implements Provider {
   public final int variant;
   public final Provider firstProvider;
   public final Provider secondProvider;
   public final Provider thirdProvider;
   public final Provider fourthProvider;

   public SignInStoreFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int variant) {
      this.variant = variant;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
   }

   // Creates the instance selected by the variant given at construction.
   @Override
   public Object get() {
      switch (variant) {
         case 0:
            {
               SessionPrefs authPrefManager = (SessionPrefs) firstProvider.get();
               AnalyticsTracker2 analyticsClient = (AnalyticsTracker2) secondProvider.get();
               UserStore userStore = (UserStore) thirdProvider.get();
               AppEnvironmentPrefManager environmentPrefManager = (AppEnvironmentPrefManager) fourthProvider.get();
               // Arguments are passed in the same order as the retrieval above.
               return new SignInViewModel(authPrefManager, analyticsClient, userStore, environmentPrefManager);
            }
         // Covers every non-zero variant, negative values included.
         default:
            {
               DeliveryDao deliveryDao = (DeliveryDao) firstProvider.get();
               DeliveryDataSource deliveryService = (DeliveryDataSource) secondProvider.get();
               UserStore userStore = (UserStore) thirdProvider.get();
               DeliveryStore2 deliveryInProgressNotifier = (DeliveryStore2) fourthProvider.get();
               // The order differs from retrieval: the data source, fetched second, goes first,
               // and the DAO, fetched first, goes third.
               return new DeliveryStore(deliveryService, userStore, deliveryDao, deliveryInProgressNotifier);
            }
      }
   }
}
