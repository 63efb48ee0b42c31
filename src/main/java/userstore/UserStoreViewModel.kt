/*
 * Gives a screen access to the user store through the base view model.
 */
package userstore

import app.inhome.ui.BaseViewModel
import com.miroro.inhome.authentication.UserStore

class UserStoreViewModel(val userStore: UserStore) : BaseViewModel()
