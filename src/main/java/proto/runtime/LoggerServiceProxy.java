package proto.runtime;

import android.os.IBinder;

/**
 * The clearcut logger service of another process, reached through its binder.
 */
public final class LoggerServiceProxy implements LoggerService {
  private final IBinder remote;

  public LoggerServiceProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }
}
