package app.provider2;

import androidx.lifecycle.x_2;

import inject.Provider;

/**
 * Holds no state; every get() call returns a new x_2.
 */
public final class LiveDataProvider implements Provider {

    @Override
    public Object get() {
        return new x_2();
    }

    /**
     * Class holding the single shared instance.
     */
    public static final class InstanceHolder {
        public static final LiveDataProvider INSTANCE = new LiveDataProvider();
    }
}
