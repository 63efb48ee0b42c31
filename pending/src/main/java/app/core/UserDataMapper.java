package app.core;

import app.di.FirmwareSession;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

/**
 * Maps a Long to a Single. Kind 0 waits for state, info, history and settings together. Any other
 * kind loads only info.
 */
public final class UserDataMapper
  implements Function
{
  public final int kind;
  public final FirmwareSession owner;
  
  public UserDataMapper(FirmwareSession paramFirmwareSession, int paramInt)
  {
    kind = paramInt;
    owner = paramFirmwareSession;
  }
  
  @Override
  public final Object apply(Object paramObject)
  {
    switch (kind)
    {
    case 0: 
      {
        Long localLong = (Long)paramObject;
        // zip emits only after all four loads succeed, and the first error fails the whole Single.
        return Single.zip(owner.transport.getOwnerId(), owner.transport.getVersionInfo(), owner.transport.getDeviceId(), owner.transport.getChallenge(), Combine4Function.KIND_1).doOnSubscribe(new TimestampConsumer(owner, localLong, 0)).flatMap(new UploadStepMapper(owner, localLong, 0));
      }
    default: 
      {
        Long localLong = (Long)paramObject;
        return owner.transport.getVersionInfo().doOnSubscribe(new DispatchConsumer4(owner, localLong, 1)).flatMap((Function) new ChainedFunction2(owner, localLong, 0));
      }
    }
  }
}
