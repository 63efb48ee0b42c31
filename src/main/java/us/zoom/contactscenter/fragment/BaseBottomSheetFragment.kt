package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base of the module's sheets that are added over the activity's content: the arguments are read
 * on create; once the view exists the sheet loads, observes its view model and is told the
 * activity is ready; it is told when it is shown and hidden, and dismiss removes it.
 */
abstract class BaseBottomSheetFragment : Fragment() {
    abstract fun parseArguments()
    abstract fun onLoad()
    abstract fun onReady()
    abstract fun onHide()
    abstract fun observeViewModel()
    abstract fun onActivityReady()
    abstract fun releaseBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onLoad()
        observeViewModel()
        onActivityReady()
    }

    override fun onResume() {
        super.onResume()
        onReady()
    }

    override fun onPause() {
        onHide()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseBinding()
    }

    open fun dismiss() {
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
