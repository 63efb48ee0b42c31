package us.zoom.contactscenter.app

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * Base of the module's full-screen pages hosted by SimpleActivity: finishing the page finishes
 * its host, with RESULT_OK when asked.
 */
abstract class BaseFragment : Fragment() {
    fun finishFragment(ok: Boolean) {
        activity?.let {
            if (ok) it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }
}
