package app.di

/** The keypad admin command's answer: whether the keypad's own answer was a success. */
class KeypadAdminResponse(val success: Boolean)
