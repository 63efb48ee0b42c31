/*
 * Three singleton run states, compared by identity rather than by fields.
 */
package app.viewstate

sealed class Progress {
    object Stopped : Progress()
    object Paused : Progress()
    object Running : Progress()
}
