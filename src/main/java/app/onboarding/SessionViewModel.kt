/*
 * Extends BaseViewModel, takes SessionPrefs and Environment2, and declares no members.
 */
package app.onboarding

import app.config3.Environment2
import app.inhome.SessionPrefs
import app.inhome.ui.BaseViewModel

class SessionViewModel(authPrefManager: SessionPrefs, env: Environment2) : BaseViewModel() {
}
