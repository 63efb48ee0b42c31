/*
 * Forwards the fragment lifecycle to abstract hooks: the create, view-created, start and resume
 * hooks run after the platform's step, while the pause, stop and destroy-view hooks run before it.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/** A chat page whose lifecycle comes to it as hooks, each after the platform's own step. */
abstract class ChatBaseFragment : Fragment() {
    /**
     * A no-argument overload, separate from the platform's onCreate.
     */
    abstract fun onCreate()
    abstract fun onViewCreated()
    abstract fun onFragmentStart()
    abstract fun onFragmentResume()
    abstract fun onFragmentPause()
    abstract fun onFragmentStop()
    abstract fun onFragmentDestroyView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated()
    }

    override fun onStart() {
        super.onStart()
        onFragmentStart()
    }

    override fun onResume() {
        super.onResume()
        onFragmentResume()
    }

    override fun onPause() {
        onFragmentPause()
        super.onPause()
    }

    override fun onStop() {
        onFragmentStop()
        super.onStop()
    }

    /**
     * Runs while the view still exists, so subclasses can release view references here.
     */
    override fun onDestroyView() {
        onFragmentDestroyView()
        super.onDestroyView()
    }
}
