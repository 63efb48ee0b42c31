/*
 * A ViewModel that only exposes a UserService and a UserStore as public constructor properties and
 * declares no behaviour of its own.
 */
package app.ui

import app.inhome.UserService
import app.inhome.ui.BaseViewModel
import com.miroro.inhome.authentication.UserStore

class AuthViewModel(
    val authService: UserService,
    val userStore: UserStore,
) : BaseViewModel()
