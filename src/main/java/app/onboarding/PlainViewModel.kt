package app.onboarding

import app.inhome.ui.BaseViewModel

class PlainViewModel : BaseViewModel() {
}
