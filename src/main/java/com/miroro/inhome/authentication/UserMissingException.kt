package com.miroro.inhome.authentication

/**
 * Exception that is thrown when a user is not present.
 */
class UserMissingException(
    message: String = "User ID missing"
) : IllegalStateException(message)
