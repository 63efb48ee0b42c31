package app.core;

import app.di.AccountRecoveryApi;
import app.di.AccountSession;
import app.di.ErrorResultMapper3;
import app.di.LoginResult;

import oblanex.internal.CommonUtils;

import co.evmeto.network.server.data.LoginRequest;
import co.evmeto.network.server.data.RecoverAccountRequest;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Supplier;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * Tries login with the signed access token first. Without one, it tries account recovery with the
 * refresh token. If neither is possible, it emits an ERROR_UNEXPECTED result.
 */
public final class LoginOrRecoverSupplier
  implements Supplier
{
  public final AccountSession dependencies;
  
  public LoginOrRecoverSupplier(AccountSession paramAccountSession)
  {
    dependencies = paramAccountSession;
  }
  
  /**
   * Exceptions from encoding or signing are thrown directly from get, not delivered through the
   * Single.
   */
  @Override
  public final Object get()
    throws BadPaddingException, IllegalBlockSizeException
  {
    String localAccessToken = dependencies.accessTokenStore.read();
    int j;
    // An empty stored token counts as no token.
    if (localAccessToken.length() > 0) {
      j = 1;
    } else {
      j = 0;
    }
    if (j == 0) {
      localAccessToken = null;
    }
    String str3;
    if (localAccessToken == null) {
      str3 = null;
    } else {
      str3 = dependencies.encoder.encode(localAccessToken);
    }
    byte[] arrayOfByte;
    Single localSingle;
    // Falls through to recovery when there is no access token, and also when signing returns null.
    if ((str3 != null) && ((arrayOfByte = dependencies.config.sign(str3)) != null))
    {
      AccountRecoveryApi localAccountRecoveryApi = dependencies.pager;
      LoginRequest localLoginRequest = new LoginRequest(dependencies.encoder.encode(dependencies.secretStore.read()), arrayOfByte);
      localSingle = localAccountRecoveryApi.applyTimeoutAndFallback(CommonUtils.flatMapSingle(localAccountRecoveryApi.gateway.login(localLoginRequest)), ErrorResultMapper3.instance, "login");
    }
    else
    {
      localSingle = null;
    }
    if (localSingle == null)
    {
      String str5 = dependencies.refreshTokenStore.read();
      if (str5.length() > 0) {
        j = 1;
      } else {
        j = 0;
      }
      if (j == 0) {
        str5 = null;
      }
      // An empty or missing refresh token leaves localSingle null, which leads to the error result
      // below.
      if (str5 == null)
      {
        localSingle = null;
      }
      else
      {
        dependencies.encoder.encode(str5);
        AccountRecoveryApi localAccountRecoveryApi = dependencies.pager;
        String str4 = dependencies.encoder.encode(dependencies.secretStore.read());
        String str6 = dependencies.refreshTokenStore.read();
        String str2 = dependencies.encoder.encode(str6);
        byte[] arrayOfByte1 = dependencies.config.sign(str2);
        localSingle = localAccountRecoveryApi.recoverAccount(new RecoverAccountRequest(str4, arrayOfByte1, false)).map(ResultMapper3.instance);
      }
      if (localSingle == null) {
        // get never returns null. Every path ends in a Single.
        localSingle = Single.just(new LoginResult(null, LoginResult.LoginErrorType.ERROR_UNEXPECTED, 1));
      }
    }
    return localSingle;
  }
}
