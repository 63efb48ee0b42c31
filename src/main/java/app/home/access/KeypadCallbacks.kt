/*
 * Declares the keypad events a host handles: backspace, clear, submit and dismiss.
 */
package app.home.access

interface KeypadCallbacks {
    fun onBackspace()
    fun onClear()
    fun onSubmit()
    fun onDismiss()
}
