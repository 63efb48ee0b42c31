package app.provider2;

import androidx.lifecycle.MutableLiveData;

import javax.inject.Provider;

/**
 * Holds no state; every get() call returns a new MutableLiveData.
 */
public final class LiveDataProvider implements Provider {

    @Override
    public Object get() {
        return new MutableLiveData();
    }

    /**
     * Class holding the single shared instance.
     */
    public static final class InstanceHolder {
        public static final LiveDataProvider INSTANCE = new LiveDataProvider();
    }
}
