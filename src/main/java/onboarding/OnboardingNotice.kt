/*
 * A BaseViewModel subclass that adds no members of its own.
 */
package onboarding

import app.inhome.ui.BaseViewModel

class OnboardingNotice : BaseViewModel()
