/*
 * The companion's show methods and onCreate work as a pair. show packs a fragment class name, its
 * arguments, a full-screen flag and an animation id into an intent and starts this activity for a
 * result. onCreate reads the name back, builds that fragment and adds it to the content view. The
 * result goes back, under its request code, to the fragment or activity that called show;
 * BaseFragment.finishFragment sets RESULT_OK on the way out.
 */
package us.zoom.contactscenter.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Hosts one of the module's fragments, named by its class, with its arguments; started for a
 * result under the caller's request code.
 */
class SimpleActivity : ZMActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is recreated, the fragment manager restores the fragment itself, so
        // adding it again here would put a second copy on screen.
        if (savedInstanceState == null) {
            // With no class name there is nothing to host, so the activity finishes at once.
            val name = intent.getStringExtra(ARG_FRAGMENT_CLASS) ?: run { finish(); return }
            // The factory loads the class by its name, so the name must be the full name of a
            // Fragment subclass.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            fragment.arguments = intent.getBundleExtra(ARG_FRAGMENT_ARGS)
            // The class name doubles as the tag, so findFragmentByTag with that name finds the
            // hosted fragment.
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, name).commit()
        }
    }

    companion object {
        private const val ARG_FRAGMENT_CLASS = "fragmentClass"
        private const val ARG_FRAGMENT_ARGS = "fragmentArgs"
        private const val ARG_FULL_SCREEN = "fullScreen"
        private const val ARG_ANIMATION = "animation"

        private fun intent(context: Context, className: String, args: Bundle?, fullScreen: Boolean, animation: Int) =
            Intent(context, SimpleActivity::class.java)
                .putExtra(ARG_FRAGMENT_CLASS, className)
                .putExtra(ARG_FRAGMENT_ARGS, args)
                .putExtra(ARG_FULL_SCREEN, fullScreen)
                .putExtra(ARG_ANIMATION, animation)

        @Suppress("DEPRECATION")
        fun show(fragment: Fragment, className: String, args: Bundle?, requestCode: Int, fullScreen: Boolean, animation: Int) {
            // A fragment that is not attached has no context; the call then does nothing and no
            // result comes back.
            val context = fragment.context ?: return
            fragment.startActivityForResult(intent(context, className, args, fullScreen, animation), requestCode)
        }

        fun show(activity: Activity, className: String, args: Bundle?, requestCode: Int, fullScreen: Boolean, animation: Int) {
            activity.startActivityForResult(intent(activity, className, args, fullScreen, animation), requestCode)
        }

    }
}
