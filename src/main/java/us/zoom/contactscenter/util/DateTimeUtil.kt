package us.zoom.contactscenter.util

import android.content.Context
import android.text.format.DateUtils

object DateTimeUtil {
    /** A message's time (milliseconds) as the device shows a date and time. */
    @JvmStatic
    fun formatTimeStamp(context: Context, timeStamp: Long): String =
        DateUtils.formatDateTime(context, timeStamp, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
}
