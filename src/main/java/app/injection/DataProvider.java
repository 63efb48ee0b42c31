/*
 * Serves one data-layer binding per instance, chosen by the id given at construction. Ids 0 to 5
 * treat the delegate as a Provider and build the result from its value: the backend environment
 * read from stored preferences, the login URL, a config store, a view-model factory over a map, a
 * delivery API holder, or a user-store view model. Any other id treats the delegate itself as a
 * ServiceComponent, checks only that it is non-null, and returns the Firebase Performance
 * SessionManager singleton. Every get call reads the delegate again, so id 0 reflects the stored
 * environment at the moment of the call.
 */
package app.injection;

import com.google.firebase.perf.session.SessionManager;
import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.configuration.ServiceConfigStore;
import com.miroro.inhome.data.AppEnvironmentPrefManager;

import java.util.Map;
import java.util.Objects;

import app.config.ServiceConfigSource;
import app.config3.Environment2;
import app.ui2.ViewModelFactory;
import inhome.delivery.DeliveryApiHolder;
import inhome.delivery.DeliveryDataSource;
import javax.inject.Provider;
import userstore.UserStoreViewModel;
import kotlin.jvm.internal.Intrinsics;
import service.ServiceComponent;

// Provides one of several data-layer dependencies, chosen by id.
public final class DataProvider implements Provider<Object> {
  /**
   * Picks the branch in get; it is fixed after construction.
   */
  public final int id;

  /**
   * Typed as Object because its shape depends on id: a Provider for ids 0 to 5 and a
   * ServiceComponent for any other id. A mismatch throws ClassCastException in get.
   */
  public final Object delegate;

  public DataProvider(Object delegate, int id) {
    this.id = id;
    this.delegate = delegate;
  }

  @Override
  public Object get() {
     switch (id) {
        case 0:
           {
              AppEnvironmentPrefManager prefManager = (AppEnvironmentPrefManager) ((Provider) delegate).get();
              Intrinsics.checkNotNullParameter(prefManager, "environmentPrefManager");
              // Stays null unless a Teflon or Staging environment is chosen below, which makes the
              // final return fall back to Production.
              Environment2 appEnv = null;
              // Only the stored values "tef", "stg" and "local" select a non-production
              // environment; null or anything else falls through.
              String value = prefManager.getString("environment", null);
              // "local": the backend on this machine whose address is stored beside it (README)
              if (Intrinsics.areEqual(value, "local")) {
                 // The URL is read with a null default, so Local receives null when no URL is
                 // stored.
                 return new Environment2.Local(prefManager.getString("local_api_url", null));
              }
              // The stored string is first mapped to an enum and then to an environment object.
              // For example, "tef" gives TEFLON and then a Teflon environment, while null gives no
              // enum and ends as Production.
              AppEnvironmentPrefManager.UserProvidedEnvironment environment;
              if (Intrinsics.areEqual(value, "tef")) {
                 environment = AppEnvironmentPrefManager.UserProvidedEnvironment.TEFLON;
              } else if (Intrinsics.areEqual(value, "stg")) {
                 environment = AppEnvironmentPrefManager.UserProvidedEnvironment.STAGING;
              } else {
                 environment = null;
              }
              // A null enum skips the switch, because switching on a null enum would throw
              // NullPointerException.
              if (environment != null) {
                 switch (environment) {
                    case TEFLON:
                       appEnv = new Environment2.Teflon();
                       break;
                    case STAGING:
                       appEnv = new Environment2.Staging();
                       break;
                    default:
                       break;
                 }
              }
              // Production unless the user picked another environment
              return appEnv == null ? new Environment2.Production() : appEnv;
           }
        case 1:
           {
              Environment2 appEnv = (Environment2) ((Provider) delegate).get();
              Intrinsics.checkNotNullParameter(appEnv, "appEnv");
              String loginUrl = appEnv.getLoginUrl();
              // A null login URL becomes a NullPointerException with this message.
              Objects.requireNonNull(loginUrl, "Cannot return null from a non-@Nullable @Provides method");
              return loginUrl;
           }
        case 2:
           {
              ServiceConfigSource appConfig = (ServiceConfigSource) ((Provider) delegate).get();
              Intrinsics.checkNotNullParameter(appConfig, "appConfig");
              return new ServiceConfigStore(appConfig);
           }
        case 3:
           {
              Map map = (Map) ((Provider) delegate).get();
              // The map from the delegate goes to the factory without a null or content check.
              return new ViewModelFactory(map);
           }
        case 4:
           {
              DeliveryDataSource deliveryService = (DeliveryDataSource) ((Provider) delegate).get();
              Intrinsics.checkNotNullParameter(deliveryService, "deliveryService");
              return new DeliveryApiHolder(deliveryService);
           }
        case 5:
           {
              UserStore store = (UserStore) ((Provider) delegate).get();
              return new UserStoreViewModel(store);
           }
        default:
           {
              // The component is only checked for null; the session manager comes from the
              // library's static accessor, not from the delegate.
              Objects.requireNonNull((ServiceComponent) delegate);
              SessionManager instance = SessionManager.getInstance();
              // If the static accessor returns null, this throws instead of returning null.
              Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
              return instance;
           }
     }
  }
}
