/*
 * Sets a fixed order of abstract hooks around a fragment's view for subclasses to fill in. After
 * the view is created, five setup steps run in sequence. Two teardown steps run around the base
 * onDestroyView.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class ViewLifecycleFragment : BaseChatHostFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    abstract fun initViews()

    abstract fun initListeners()

    abstract fun observeData()

    abstract fun setupToolbar()

    abstract fun setupBackPressed()

    abstract fun releaseResources()

    abstract fun clearReferences()

    override fun onDestroyView() {
        // releaseResources runs while the view still exists, before the base teardown;
        // clearReferences runs only after that teardown returns.
        releaseResources()
        super.onDestroyView()
        clearReferences()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base call runs first, then the setup hooks in this order: views, listeners, data
        // observers, toolbar, back handling.
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
        observeData()
        setupToolbar()
        setupBackPressed()
    }

}
