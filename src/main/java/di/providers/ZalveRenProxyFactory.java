package di.providers;

import com.miroro.inhome.level.device.ZalveRenProxy;

import javax.inject.Provider;

/**
 * Builds a new ZalveRenProxy on every get() call and caches nothing.
 */
public final class ZalveRenProxyFactory implements Provider {
    @Override
    public Object get() {
        return new ZalveRenProxy();
    }

    /**
     * Holds the one shared factory, created when this holder class is first loaded.
     */
    public static final class SingletonHolder {
        public static final ZalveRenProxyFactory instance = new ZalveRenProxyFactory();
    }
}
