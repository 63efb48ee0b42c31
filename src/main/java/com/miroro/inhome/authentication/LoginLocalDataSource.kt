package com.miroro.inhome.authentication

import app.delivery.dao.UserProfileDao

/**
 * The signed-in user as stored on the device.
 */
class LoginLocalDataSource(val userDao: UserProfileDao)
