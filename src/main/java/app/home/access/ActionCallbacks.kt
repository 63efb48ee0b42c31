/*
 * Declares two parameterless callbacks that a host implements to receive action events.
 */
package app.home.access

interface ActionCallbacks {
    fun onFirstAction()
    fun onSecondAction()
}
