package auth

import app.inhome.ProfileCallback

/** The sign-in screens' name for the callback that opens the next screen once a user is signed in. */
typealias AuthNavigator = ProfileCallback
