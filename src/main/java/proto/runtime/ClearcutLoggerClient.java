/*
 * Binds to the clearcut logging service of Google Play services through the GmsClient base. It
 * supplies the start action, the service descriptor and the minimum services APK version, and
 * turns the returned binder into a service interface.
 */
package proto.runtime;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class ClearcutLoggerClient
  extends GmsClient
{
  public ClearcutLoggerClient(Context context, Looper looper, ClientSettings connectionCallbacks, GoogleApiClient.ConnectionCallbacks connectionListener, GoogleApiClient.OnConnectionFailedListener connectionFailedListener)
  {
    super(context, looper, 40, connectionCallbacks, connectionListener, connectionFailedListener);
  }
  
  @Override
  public final String getStartServiceAction() {
    return "com.google.android.gms.clearcut.service.START";
  }
  
  @Override
  public final String getServiceDescriptor() {
    return "com.google.android.gms.clearcut.internal.IClearcutLoggerService";
  }
  
  @Override
  public final IInterface createServiceInterface(IBinder binder) {
    // A null binder yields null rather than a proxy.
    if (binder == null) {
      return null;
    }
    // The same descriptor string as getServiceDescriptor is used. An in-process LoggerService is
    // returned directly; any other binder is wrapped in a LoggerServiceProxy.
    IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.clearcut.internal.IClearcutLoggerService");
    if (iInterface instanceof LoggerService) {
      return (LoggerService)iInterface;
    }
    return new LoggerServiceProxy(binder);
  }
  
  @Override
  public final int getMinApkVersion() {
    return 11925000;
  }
}
