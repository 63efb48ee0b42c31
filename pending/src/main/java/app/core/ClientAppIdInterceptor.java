package app.core;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import http.Headers;
import http.HttpUrl;
import http.Interceptor;
import http.Request2;
import http.RequestBody;
import http.Response;
import httputil.HttpUtil;
import runtime.Intrinsics;

/**
 * Adds the latest app id to POST requests as the Client-App-ID header. Requests with any other
 * method go through unchanged.
 */
public final class ClientAppIdInterceptor
  extends DisposableController
  implements Interceptor
{
  public final io.reactivex.rxjava3.core.Observable<MaybeValue<String>> appIds;
  public final AtomicReference<String> appId;
  
  public ClientAppIdInterceptor(io.reactivex.rxjava3.core.Observable<MaybeValue<String>> paramObservable)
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
    addDisposable(appIds.subscribe(new DispatchConsumer5(this, 2)));
  }
  
  @Override
  public Response intercept(Interceptor.Chain paramChain)
  {
    Request2 localRequest2 = paramChain.request();
    if (Intrinsics.areEqual(paramChain.request().method, "POST"))
    {
      Request2 localOriginal = paramChain.request();
      new LinkedHashMap();
      HttpUrl localHttpUrl = localOriginal.url;
      String localMethod = localOriginal.method;
      RequestBody localRequestBody = localOriginal.body;
      Map localTags;
      if (localOriginal.tags.isEmpty()) {
        localTags = new LinkedHashMap();
      } else {
        localTags = kotlin.collections.b_2.Q0(localOriginal.tags);
      }
      Headers.Builder localBuilder = localOriginal.headers.newBuilder();
      String localAppId = appId.get();
      // Replace any existing header with the current app id, or drop it when none is known
      if (localAppId != null)
      {
        HeaderChecks.checkName("Client-App-ID");
        HeaderChecks.checkValue(localAppId, "Client-App-ID");
        // Removing first leaves the request with exactly one Client-App-ID value, even if the
        // caller had set its own.
        localBuilder.removeAll("Client-App-ID");
        HeaderChecks.addLenient(localBuilder, "Client-App-ID", localAppId);
      }
      else
      {
        localBuilder.removeAll("Client-App-ID");
      }
      // A rebuilt request needs a URL, so this throws rather than build one without.
      if (localHttpUrl == null) {
        throw new IllegalStateException("url == null".toString());
      }
      Headers localHeaders = localBuilder.build();
      Headers localEmptyHeaders = HttpUtil.EMPTY_HEADERS;
      Map localImmutableTags;
      // Empty tags map to the shared empty map. Otherwise they are copied and wrapped, so later
      // changes to localTags never reach the sent request.
      if (localTags.isEmpty()) {
        localImmutableTags = kotlin.collections.b_2.F0();
      } else {
        localImmutableTags = Collections.unmodifiableMap(new LinkedHashMap(localTags));
      }
      localRequest2 = new Request2(localHttpUrl, localMethod, localHeaders, localRequestBody, localImmutableTags);
    }
    return paramChain.proceed(localRequest2);
  }
}
