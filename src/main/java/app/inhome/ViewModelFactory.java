/*
 * Acts as an injection Provider with three products: variant 0 builds a SessionManager, 1 a
 * PartnerAuthenticationViewModel, and any other value a Retrofit instance. The first constructor
 * takes four providers and a variant; the second stores a module in the fourth slot and fixes the
 * variant at 2. Only cases 0 and 1 cast the fourth slot back to a Provider, so the Retrofit branch
 * needs just the first three providers. Each get call builds a new object.
 */
package app.inhome;

import com.squareup.moshi.Moshi;
import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.onboarding.partners.PartnerAuthenticationViewModel;

import analytics.AnalyticsTracker2;
import app.inhome.ui.DeviceSelectionContext;
import app.prefs.AppConfigPreferences;
import app.prefs.UserPreferences;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import io.reactivex.rxjava3.schedulers.Schedulers;
import onboarding.PayWallRepository;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class ViewModelFactory implements Provider {
   public final int variant;
   /**
    * Typed Object so it can hold either a fourth provider or the module passed to the second
    * constructor.
    */
   public final Object fourthDependency;
   public final Provider firstProvider;
   public final Provider secondProvider;
   public final Provider thirdProvider;

   public ViewModelFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int variant) {
      this.variant = variant;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthDependency = fourthProvider;
   }

   // Creates the instance selected by the variant given at construction.
   @Override
   public Object get() {
      switch (variant) {
         case 0:
            {
               SessionPrefs authPrefManager = (SessionPrefs) firstProvider.get();
               AnalyticsTracker2 analyticsClient = (AnalyticsTracker2) secondProvider.get();
               UserPreferences levelAccountsPrefManager = (UserPreferences) thirdProvider.get();
               // The cast back to Provider works only when the first constructor stored
               // a provider here.
               AppConfigPreferences appUpdatesPrefManager = (AppConfigPreferences) ((Provider) this.fourthDependency).get();
               return new SessionManager(authPrefManager, analyticsClient, levelAccountsPrefManager, appUpdatesPrefManager);
            }
         case 1:
            {
               PayWallRepository payWallRepository = (PayWallRepository) firstProvider.get();
               AnalyticsTracker2 analyticsClient = (AnalyticsTracker2) secondProvider.get();
               UserStore userStore = (UserStore) thirdProvider.get();
               DeviceSelectionContext deviceSelectionContext = (DeviceSelectionContext) ((Provider) this.fourthDependency).get();
               // For this variant the fourth slot must supply a DeviceSelectionContext.
               return new PartnerAuthenticationViewModel(payWallRepository, analyticsClient, userStore, deviceSelectionContext);
            }
         default:
            {
               // Builds the REST client for the API base URL with JSON conversion and Rx call adapters.
               OkHttpClient client = (OkHttpClient) firstProvider.get();
               Moshi moshi = (Moshi) secondProvider.get();
               String apiBaseUrl = (String) thirdProvider.get();
               Retrofit.Builder builder = new Retrofit.Builder();
               builder.client(client);
               // Retrofit throws IllegalArgumentException for a string that is not a valid HTTP
               // URL, and it rejects a base URL with a path that does not end in "/".
               builder.baseUrl(apiBaseUrl);
               // Lenient mode lets the converter accept JSON that strict parsing would reject.
               MoshiConverterFactory converterFactory = MoshiConverterFactory.create(moshi).asLenient();
               // Adding to the builder's list registers the converter just as addConverterFactory
               // does.
               builder.converterFactories().add(converterFactory);
               // Calls made through this adapter subscribe on the io scheduler, so network work
               // runs off the caller's thread.
               RxJava3CallAdapterFactory callAdapterFactory = RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io());
               builder.callAdapterFactories().add(callAdapterFactory);
               return builder.build();
            }
      }
   }

   /**
    * Fixing the variant at 2 sends get to the Retrofit branch, which never reads the module stored
    * in the fourth slot.
    */
   public ViewModelFactory(Object module, Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
      this.variant = 2;
      this.fourthDependency = module;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
   }
}
