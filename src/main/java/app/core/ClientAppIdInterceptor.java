package app.core;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the latest app id to POST requests as the Client-App-ID header. Requests with any other
 * method go through unchanged.
 */
public final class ClientAppIdInterceptor
  extends DisposableController
  implements Interceptor
{
  public final io.reactivex.rxjava3.core.Observable<OptionalValue<String>> appIds;
  public final AtomicReference<String> appId;
  
  public ClientAppIdInterceptor(io.reactivex.rxjava3.core.Observable<OptionalValue<String>> paramObservable)
  {
    appIds = paramObservable;
    appId = new AtomicReference();
  }
  
  @Override
  public void start()
  {
    super.start();
    // Ties the subscription to this controller's disposables. Until the first id arrives, appId
    // stays null and POST requests are sent without the header.
    addDisposable(appIds.subscribe(value -> appId.set(value.value)));
  }
  
  @Override
  public Response intercept(Interceptor.Chain paramChain) throws java.io.IOException
  {
    Request localRequest2 = paramChain.request();
    if (Intrinsics.areEqual(paramChain.request().method(), "POST"))
    {
      Request localOriginal = paramChain.request();
      Headers.Builder localBuilder = localOriginal.headers().newBuilder();
      String localAppId = appId.get();
      // Replace any existing header with the current app id, or drop it when none is known
      if (localAppId != null)
      {
        // Removing first leaves the request with exactly one Client-App-ID value, even if the
        // caller had set its own. add checks the name and value.
        localBuilder.removeAll("Client-App-ID");
        localBuilder.add("Client-App-ID", localAppId);
      }
      else
      {
        localBuilder.removeAll("Client-App-ID");
      }
      Headers localHeaders = localBuilder.build();
      // The rebuilt request keeps the original's URL, method, body and tags.
      localRequest2 = localOriginal.newBuilder().headers(localHeaders).build();
    }
    return paramChain.proceed(localRequest2);
  }
}
