package app.inhome;

import com.miroro.inhome.authentication.LoginLocalDataSource;
import com.miroro.inhome.authentication.RemoteUserProfileDataSource;
import com.miroro.inhome.authentication.UserProfileSessionManager;

import app.delivery.dao.DeliveryDao;
import app.provider.DependencyProvider;

/**
 * Builds a new SessionRepository on every get() from five typed providers. No value is cached, so
 * repeated calls give distinct repositories unless the providers return shared instances.
 */
public final class UserProfileRepositoryFactory implements DependencyProvider {
    public final DependencyProvider<LoginLocalDataSource> localDataSourceProvider;
    public final DependencyProvider<RemoteUserProfileDataSource> remoteUserProfileDataSourceProvider;
    public final DependencyProvider<SessionManager2> userLoginManagerProvider;
    public final DependencyProvider<DeliveryDao> deliveryDaoProvider;
    public final DependencyProvider<UserProfileSessionManager> userProfileSessionManagerProvider;

    public UserProfileRepositoryFactory(DependencyProvider<LoginLocalDataSource> localDataSourceProvider, DependencyProvider<RemoteUserProfileDataSource> remoteUserProfileDataSourceProvider, DependencyProvider<SessionManager2> userLoginManagerProvider, DependencyProvider<DeliveryDao> deliveryDaoProvider, DependencyProvider<UserProfileSessionManager> userProfileSessionManagerProvider) {
        this.localDataSourceProvider = localDataSourceProvider;
        this.remoteUserProfileDataSourceProvider = remoteUserProfileDataSourceProvider;
        this.userLoginManagerProvider = userLoginManagerProvider;
        this.deliveryDaoProvider = deliveryDaoProvider;
        this.userProfileSessionManagerProvider = userProfileSessionManagerProvider;
    }

    @Override
    public Object get() {
        // The providers are read left to right in constructor order. An exception from one stops
        // the later ones, and no repository is created.
        return new SessionRepository(this.localDataSourceProvider.get(), this.remoteUserProfileDataSourceProvider.get(), this.userLoginManagerProvider.get(), this.deliveryDaoProvider.get(), this.userProfileSessionManagerProvider.get());
    }
}
