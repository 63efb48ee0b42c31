/*
 * Provider that builds a new OnboardingEvent on every get() call, with SingletonHolder keeping one
 * shared factory instance.
 */
package onboarding;

import javax.inject.Provider;

public final class OnBoardingFactory implements Provider {
    @Override
    public Object get() {
        return new OnboardingEvent();
    }

    public static final class SingletonHolder {
        public static final OnBoardingFactory instance = new OnBoardingFactory();
    }
}
