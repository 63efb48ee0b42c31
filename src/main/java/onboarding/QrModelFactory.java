/*
 * Provider that builds a new OnboardingNotice on every get() call, with SingletonHolder keeping
 * one shared factory instance.
 */
package onboarding;

import javax.inject.Provider;

public final class QrModelFactory implements Provider {
    @Override
    public Object get() {
        return new OnboardingNotice();
    }

    public static final class SingletonHolder {
        public static final QrModelFactory instance = new QrModelFactory();
    }
}
