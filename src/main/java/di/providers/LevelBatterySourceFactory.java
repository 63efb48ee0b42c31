/*
 * Provider that returns a new LevelBatterySource from each get() call and holds no state, while
 * SingletonHolder exposes one shared factory instance.
 */
package di.providers;

import com.miroro.inhome.level.LevelBatterySource;

import javax.inject.Provider;

public final class LevelBatterySourceFactory implements Provider {
    @Override
    public Object get() {
        return new LevelBatterySource();
    }

    public static final class SingletonHolder {
        public static final LevelBatterySourceFactory instance = new LevelBatterySourceFactory();
    }
}
