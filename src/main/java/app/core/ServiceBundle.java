package app.core;

import io.reactivex.rxjava3.core.Scheduler;

public final class ServiceBundle
{
  public final KeyDerivation api;
  public final Scheduler ioScheduler;
  /**
   * listener and session are not final. They are set after construction.
   */
  public EncryptedRequest.DualIdRequest listener;
  public final Scheduler mainScheduler;
  public KeyExchangeSession session;
  public final KeyExchangeProtocol storage;
  
  /**
   * The first scheduler is stored as the io scheduler and the second as the main one. Swapping
   * them still compiles.
   */
  public ServiceBundle(KeyDerivation paramScanControllerFactory, Scheduler paramScheduler1, Scheduler paramScheduler2, KeyExchangeProtocol paramKeyExchangeProtocol)
  {
    api = paramScanControllerFactory;
    ioScheduler = paramScheduler1;
    mainScheduler = paramScheduler2;
    storage = paramKeyExchangeProtocol;
  }
}
