package us.zoom.contactscenter.im.view.avatar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A user's avatar: the first letter of the name on the view's background. */
class AvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    class Params {
        var name: String? = null
        var id: String? = null

        fun setNameAndId(name: String?, id: String?): Params = apply { this.name = name; this.id = id }
    }

    fun setAvatar(params: Params) {
        text = params.name?.trim()?.take(1)?.uppercase() ?: ""
    }
}
