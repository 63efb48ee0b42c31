package living.design.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Stand-in for the design system's alert banner (the library is not served): its text on a
 * background whose colour tells the alert's type.
 */
class Alert @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    enum class AlertType { ALERT_SUCCESS, ALERT_INFO, ALERT_WARNING, ALERT_ERROR }

    init {
        setTextColor(Color.parseColor("#2E2F32"))
        setPadding(32, 24, 32, 24)
        setAlertType(AlertType.ALERT_INFO)
    }

    fun setAlertType(type: AlertType) = setBackgroundColor(
        when (type) {
            AlertType.ALERT_SUCCESS -> Color.parseColor("#E3F4DC")
            AlertType.ALERT_INFO -> Color.parseColor("#E6F1FC")
            AlertType.ALERT_WARNING -> Color.parseColor("#FFE8A3")
            AlertType.ALERT_ERROR -> Color.parseColor("#FCE4E5")
        }
    )
}
