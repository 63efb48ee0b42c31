package us.zoom.contactscenter.util

import android.util.Patterns

/** The string checks the chat's text views make on links. */
object StringUtil {
    @JvmStatic
    fun isEmailAddress(text: String?): Boolean = !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()

    @JvmStatic
    fun isWebPath(text: String?): Boolean = !text.isNullOrEmpty() && Patterns.WEB_URL.matcher(text).matches()

    @JvmStatic
    fun isEmptyString(text: String?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun equalsNullable(a: String?, b: String?): Boolean = ContactCenterUtils.equalsNullable(a, b)

    /** Text shown in a view: null shows as empty. */
    object Text {
        @JvmStatic
        fun normalizeText(text: String?): String = text ?: ""
    }
}
