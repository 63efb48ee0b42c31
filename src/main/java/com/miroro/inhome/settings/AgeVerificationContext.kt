/*
 * Lists the two outcomes of an age verification: success or failure.
 */
package com.miroro.inhome.settings

enum class AgeVerificationContext {
    SUCCESS,
    FAILED
}
