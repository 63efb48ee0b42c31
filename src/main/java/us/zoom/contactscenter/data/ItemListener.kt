/*
 * Listener whose onDefault has an empty body, so implementers needn't override it.
 */
package us.zoom.contactscenter.data

interface ItemListener {
    fun onDefault() {}
}
