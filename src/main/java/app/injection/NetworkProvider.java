/*
 * Serves one binding per instance, with the id fixed at construction picking the branch of get.
 * Ids 0 to 5 each read one value from the delegate, used as a Provider, and build from it an
 * intent router, a version string, an auth service, a chat state, user preferences or a lock
 * device store. Any other id throws AssertionError carrying that id. Every get call reads the
 * delegate again and, apart from the version string, returns a new object.
 */
package app.injection;

import android.content.Context;

import com.miroro.inhome.authentication.ImplAuthService;

import java.util.Objects;

import app.config3.Environment2;
import app.prefs.UserPreferences;
import app.ui2.IntentRouter;
import app.ui2.ChatState;
import app.lock.LockDeviceStore;
import analytics.AnalyticsTracker2;
import javax.inject.Provider;
import retrofit2.Retrofit;
import repository.LockRepository;
import kotlin.jvm.internal.Intrinsics;

// Provides one of several network and storage dependencies, chosen by id.
public final class NetworkProvider implements Provider<Object> {
  /** Ids 0 to 5 each have a case. */
  public final int id;

  /**
   * Each case casts this to Provider; a value of another type throws ClassCastException in get.
   */
  public final Object delegate;

  public NetworkProvider(Object delegate, int id) {
    this.id = id;
    this.delegate = delegate;
  }

  @Override
  public Object get() {
     switch (id) {
        case 0:
           {
              Context context = (Context) ((Provider) delegate).get();
              // Throws if the context is null, before the router is created.
              Intrinsics.checkNotNullParameter(context, "context");
              return new IntentRouter(context);
           }
        case 1:
           {
              Environment2 appEnv = (Environment2) ((Provider) delegate).get();
              Intrinsics.checkNotNullParameter(appEnv, "appEnv");
              // For example, version "3.4" gives "3.4-(288)"; string concatenation turns a null
              // version into "null-(288)" rather than null.
              String version = appEnv.getVersion() + "-(288)";
              Objects.requireNonNull(version, "Cannot return null from a non-@Nullable @Provides method");
              return version;
           }
        case 2:
           {
              Retrofit retrofit = (Retrofit) ((Provider) delegate).get();
              // Throws if the Retrofit instance is null, before the auth service is built.
              Intrinsics.checkNotNullParameter(retrofit, "retrofit");
              return new ImplAuthService(retrofit);
           }
        case 3:
           {
              // The tracker is assigned after construction and, unlike the contexts in other
              // cases, is not null-checked.
              ChatState chatState = new ChatState();
              chatState.analyticsTracker = (AnalyticsTracker2) ((Provider) delegate).get();
              return chatState;
           }
        case 4:
           {
              Context context = (Context) ((Provider) delegate).get();
              Intrinsics.checkNotNullParameter(context, "context");
              // The context is null-checked first; the two fixed strings are passed to the
              // preferences constructor as given.
              return new UserPreferences(context, "inhomeKey", "level_accounts");
           }
        case 5:
           {
              LockRepository repository = (LockRepository) ((Provider) delegate).get();
              // The repository is passed on without a null check.
              return new LockDeviceStore(repository);
           }
        // (The merged class's other binding, an event subject of the module the application
        // leaves empty, is not in this build.)
        default:
           // Reached for ids outside 0 to 5, so any new binding needs its own case above this.
           throw new AssertionError(id);
     }
  }
}
