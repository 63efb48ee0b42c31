package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Base of the module's menu dialogs: once the view exists its views, listeners and live data are
 * set up in that order; the binding is released with the view. The menu callbacks are hooks for
 * dialogs that list menu items.
 */
abstract class BaseDialogFragment : AppCompatDialogFragment() {
    abstract fun setupViews()
    abstract fun setupListeners()
    abstract fun initLiveData()
    abstract fun releaseBinding()

    open fun onMenuShown() {}
    open fun onMenuHidden() {}
    open fun onMenuCleared() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        initLiveData()
        onMenuShown()
    }

    override fun onDestroyView() {
        onMenuHidden()
        super.onDestroyView()
        releaseBinding()
    }

    /** A dialog whose host has already saved its state (it is leaving) is dismissed all the same. */
    override fun dismiss() {
        if (isStateSaved) dismissAllowingStateLoss() else super.dismiss()
    }

    fun show(manager: FragmentManager?) {
        manager?.let { show(it, javaClass.name) }
    }
}
