package keypad

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.RecyclerView
import app.home.access.ItemAdapter
import app.home.access.KeypadCodeViewModel
import com.miroro.inhome.lock.contracts.views.DoorKeypadView

/** Once the old code has faded out, shows the new digits and fades them back in. */
class KeypadAnimationEnd(
    private val keypadView: DoorKeypadView,
    private val keypadCodes: List<KeypadCodeViewModel>
) : ViewPropertyAnimatorListener {
    override fun onAnimationStart(view: View) {}

    override fun onAnimationEnd(view: View) {
        (view as RecyclerView).adapter = ItemAdapter(keypadCodes, 0)
        ViewCompat.animate(view).alpha(1f).setDuration(200L).setListener(null)
    }

    override fun onAnimationCancel(view: View) {}
}
