package com.miroro.inhome.data.models.extensions

import com.miroro.inhome.data.models.UserProfile

/** The profile's first and last name, as the settings home shows them. */
fun UserProfile.getFullName() = "$first_name $last_name"
