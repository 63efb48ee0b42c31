package app.inhome;

import com.squareup.moshi.Moshi;
import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.onboarding.partners.PartnerAuthenticationViewModel;

import adapter.RxCallAdapterFactory;
import analytics.AnalyticsTracker2;
import app.core.NetworkModule;
import app.inhome.ui.DeviceSelectionContext;
import app.prefs.AppUpdatesPrefManager;
import app.prefs.LevelAccountsPrefManager;
import converter.JsonConverterFactory;
import app.provider.DependencyProvider;
import http.HttpClient;
import io.reactivex.rxjava3.schedulers.Schedulers;
import onboarding.PayWallRepository;
import rest.RestClient;

/**
 * One factory for three products, picked by variant. fourthDependency holds a provider for
 * variants 0 and 1, and a NetworkModule when built through the second constructor.
 */
public final class ViewModelFactory implements DependencyProvider {
   public final int variant;
   public final Object fourthDependency;
   public final DependencyProvider firstProvider;
   public final DependencyProvider secondProvider;
   public final DependencyProvider thirdProvider;

   public ViewModelFactory(DependencyProvider firstProvider, DependencyProvider secondProvider, DependencyProvider thirdProvider, DependencyProvider fourthProvider, int variant) {
      this.variant = variant;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthDependency = fourthProvider;
   }

   // Creates the instance selected by the variant given at construction.
   @Override
   public Object get() {
      // Any variant other than 0 or 1 builds the REST client. That branch never reads
      // fourthDependency.
      switch (variant) {
         case 0:
            {
               SessionPrefs authPrefManager = (SessionPrefs) firstProvider.get();
               AnalyticsTracker2 analyticsClient = (AnalyticsTracker2) secondProvider.get();
               LevelAccountsPrefManager levelAccountsPrefManager = (LevelAccountsPrefManager) thirdProvider.get();
               // The cast back to DependencyProvider works only when the first constructor stored
               // a provider here.
               AppUpdatesPrefManager appUpdatesPrefManager = (AppUpdatesPrefManager) ((DependencyProvider) this.fourthDependency).get();
               return new SessionManager2(authPrefManager, analyticsClient, levelAccountsPrefManager, appUpdatesPrefManager);
            }
         case 1:
            {
               PayWallRepository payWallRepository = (PayWallRepository) firstProvider.get();
               AnalyticsTracker2 analyticsClient = (AnalyticsTracker2) secondProvider.get();
               UserStore userStore = (UserStore) thirdProvider.get();
               DeviceSelectionContext deviceSelectionContext = (DeviceSelectionContext) ((DependencyProvider) this.fourthDependency).get();
               return new PartnerAuthenticationViewModel(payWallRepository, analyticsClient, userStore, deviceSelectionContext);
            }
         default:
            {
               // Builds the REST client for the API base URL with JSON conversion and Rx call adapters.
               HttpClient client = (HttpClient) firstProvider.get();
               Moshi moshi = (Moshi) secondProvider.get();
               // The third provider must supply the base URL as a String, or this cast throws.
               String apiBaseUrl = (String) thirdProvider.get();
               RestClient.Builder builder = new RestClient.Builder();
               builder.client(client);
               builder.baseUrl(apiBaseUrl);
               JsonConverterFactory converterFactory = new JsonConverterFactory(moshi, true, false, false);
               // Factories are appended to the builder's own lists, so one JSON converter and one
               // Rx call adapter are added on each get().
               builder.converterFactories.add(converterFactory);
               // The call adapter is built with Schedulers.io() as its scheduler.
               RxCallAdapterFactory callAdapterFactory = RxCallAdapterFactory.createWithScheduler(Schedulers.io());
               builder.callAdapterFactories.add(callAdapterFactory);
               return builder.build();
            }
      }
   }

   /**
    * Fixes variant 2, the REST client branch. The module fills the fourth slot but get() never
    * reads it in that branch.
    */
   public ViewModelFactory(NetworkModule module, DependencyProvider firstProvider, DependencyProvider secondProvider, DependencyProvider thirdProvider) {
      this.variant = 2;
      this.fourthDependency = module;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
   }
}
