package us.zoom.contactscenter.app

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * Base of the module's full-screen pages hosted by SimpleActivity: finishing the page finishes
 * its host, with RESULT_OK when asked.
 */
abstract class BaseFragment : Fragment() {
    /** Hooks of the navigation pages (BaseNavFragment): set up when the view exists, torn down with it, and leaving. */
    open fun initViews() {}
    open fun initListeners() {}
    open fun initData() {}
    open fun observeData() {}
    open fun onBeforeDestroyView() {}
    open fun onAfterDestroyView() {}
    open fun onExit() {}

    fun finishFragment(ok: Boolean) {
        activity?.let {
            if (ok) it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }
}
