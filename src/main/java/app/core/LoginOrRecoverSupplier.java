package app.core;

import app.di.AccountRecoveryApi;
import app.di.AccountSession;
import app.di.AccountRecoveryApiKt;
import app.di.ErrorResultMapper3;
import app.di.LoginResult;

import co.evmeto.network.server.data.LoginRequest;
import co.evmeto.network.server.data.RecoverAccountRequest;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Supplier;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * Tries login with the signed access token first. Without one, it tries account recovery with the
 * refresh token. If neither is possible, it emits an ERROR_UNEXPECTED result.
 */
public final class LoginOrRecoverSupplier
  implements Supplier<SingleSource<LoginResult>>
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
  public final SingleSource<LoginResult> get()
    throws BadPaddingException, IllegalBlockSizeException
  {
    String localAccessToken = dependencies.accessTokenStore.load();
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
      str3 = dependencies.encoder.decrypt(localAccessToken);
    }
    byte[] arrayOfByte;
    Single<LoginResult> localSingle;
    // Falls through to recovery when there is no access token, and also when signing returns null.
    if ((str3 != null) && ((arrayOfByte = dependencies.config.encrypt(str3)) != null))
    {
      AccountRecoveryApi localAccountRecoveryApi = dependencies.pager;
      LoginRequest localLoginRequest = new LoginRequest(dependencies.encoder.decrypt(dependencies.secretStore.load()), arrayOfByte);
      localSingle = localAccountRecoveryApi.applyTimeoutAndFallback(AccountRecoveryApiKt.toLoginResult(localAccountRecoveryApi.gateway.login(localLoginRequest)), ErrorResultMapper3.INSTANCE, "login");
    }
    else
    {
      localSingle = null;
    }
    if (localSingle == null)
    {
      String str5 = dependencies.refreshTokenStore.load();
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
        dependencies.encoder.decrypt(str5);
        AccountRecoveryApi localAccountRecoveryApi = dependencies.pager;
        String str4 = dependencies.encoder.decrypt(dependencies.secretStore.load());
        String str6 = dependencies.refreshTokenStore.load();
        String str2 = dependencies.encoder.decrypt(str6);
        byte[] arrayOfByte1 = dependencies.config.encrypt(str2);
        localSingle = localAccountRecoveryApi.recoverAccount(new RecoverAccountRequest(str4, arrayOfByte1, false));
      }
      if (localSingle == null) {
        // get never returns null. Every path ends in a Single.
        localSingle = Single.just(new LoginResult(null, LoginResult.LoginErrorType.ERROR_UNEXPECTED, 1));
      }
    }
    return localSingle;
  }
}
