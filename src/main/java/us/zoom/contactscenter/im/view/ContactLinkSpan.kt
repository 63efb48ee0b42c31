package us.zoom.contactscenter.im.view

import android.text.style.URLSpan

/** A link in a chat text: type 0 is a web or mail link with its own text, 1 a contact. */
class ContactLinkSpan(private val text: String, private val type: Int = 0) : URLSpan(text) {
    fun linkType(): Int = type

    fun linkText(): String = text
}
