/*
 * Acts as an injection Provider that builds a new SessionRepository on each get, taking one value
 * from each of five typed providers. Java evaluates the arguments left to right, so the providers
 * are called in field order. An exception from any provider stops the construction.
 */
package app.inhome;

import com.miroro.inhome.authentication.LoginLocalDataSource;
import com.miroro.inhome.authentication.RemoteUserProfileDataSource;
import com.miroro.inhome.authentication.UserProfileSessionManager;

import app.delivery.dao.DeliveryDao;
import javax.inject.Provider;

public final class UserProfileRepositoryFactory implements Provider {
    /**
     * Typed providers mean no casts are needed in get.
     */
    public final Provider<LoginLocalDataSource> localDataSourceProvider;
    public final Provider<RemoteUserProfileDataSource> remoteUserProfileDataSourceProvider;
    public final Provider<SessionManager> userLoginManagerProvider;
    public final Provider<DeliveryDao> deliveryDaoProvider;
    public final Provider<UserProfileSessionManager> userProfileSessionManagerProvider;

    public UserProfileRepositoryFactory(Provider<LoginLocalDataSource> localDataSourceProvider, Provider<RemoteUserProfileDataSource> remoteUserProfileDataSourceProvider, Provider<SessionManager> userLoginManagerProvider, Provider<DeliveryDao> deliveryDaoProvider, Provider<UserProfileSessionManager> userProfileSessionManagerProvider) {
        this.localDataSourceProvider = localDataSourceProvider;
        this.remoteUserProfileDataSourceProvider = remoteUserProfileDataSourceProvider;
        this.userLoginManagerProvider = userLoginManagerProvider;
        this.deliveryDaoProvider = deliveryDaoProvider;
        this.userProfileSessionManagerProvider = userProfileSessionManagerProvider;
    }

    @Override
    public Object get() {
        // Argument order matches the field order: local source, remote source, session manager,
        // delivery DAO, profile session manager.
        return new SessionRepository(this.localDataSourceProvider.get(), this.remoteUserProfileDataSourceProvider.get(), this.userLoginManagerProvider.get(), this.deliveryDaoProvider.get(), this.userProfileSessionManagerProvider.get());
    }
}
