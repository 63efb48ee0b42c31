/*
 * Acts as an injection Provider that builds a new UserStore on each get. It combines session
 * prefs, a user-profile DAO and a user service with a SessionRepository, which
 * UserProfileRepositoryFactory can supply, and a UserProfileSessionManager, which
 * UserSessionManagerFactory can supply.
 */
package app.inhome;

import com.miroro.inhome.authentication.UserProfileSessionManager;
import com.miroro.inhome.authentication.UserStore;

import app.delivery.dao.UserProfileDao;
import javax.inject.Provider;

public final class UserStoreFactory implements Provider {
   public final Provider<SessionPrefs> authPrefManagerProvider;
   public final Provider<UserProfileDao> userProfileDaoProvider;
   public final Provider<UserService> authServiceProvider;
   public final Provider<SessionRepository> userProfileRepositoryProvider;
   public final Provider<UserProfileSessionManager> userProfileSessionManagerProvider;

   public UserStoreFactory(Provider<SessionPrefs> authPrefManagerProvider, Provider<UserProfileDao> userProfileDaoProvider, Provider<UserService> authServiceProvider, Provider<SessionRepository> userProfileRepositoryProvider, Provider<UserProfileSessionManager> userProfileSessionManagerProvider) {
      this.authPrefManagerProvider = authPrefManagerProvider;
      this.userProfileDaoProvider = userProfileDaoProvider;
      this.authServiceProvider = authServiceProvider;
      this.userProfileRepositoryProvider = userProfileRepositoryProvider;
      this.userProfileSessionManagerProvider = userProfileSessionManagerProvider;
   }

   @Override
   public Object get() {
      // Values are fetched in field order, and an exception from any provider aborts before the
      // UserStore is created.
      SessionPrefs authPrefManager = this.authPrefManagerProvider.get();
      UserProfileDao userProfileDao = this.userProfileDaoProvider.get();
      UserService authService = this.authServiceProvider.get();
      SessionRepository userProfileRepository = this.userProfileRepositoryProvider.get();
      UserProfileSessionManager userProfileSessionManager = this.userProfileSessionManagerProvider.get();
      // The user service, fetched third, is passed second, ahead of the DAO.
      return new UserStore(authPrefManager, authService, userProfileDao, userProfileRepository, userProfileSessionManager);
   }
}
