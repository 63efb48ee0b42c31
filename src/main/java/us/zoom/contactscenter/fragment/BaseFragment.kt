package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base of the module's page fragments: arguments are read on create; once the view exists the
 * views, listeners and data observers are set up and the data loaded; the data is refreshed on
 * each resume and the binding cleared with the view.
 */
abstract class BaseFragment : Fragment() {
    abstract fun initArgs()
    abstract fun initView()
    abstract fun setListener()
    abstract fun registerListener()
    abstract fun loadTypeFlagData()
    abstract fun initData()
    abstract fun refreshData()
    abstract fun clearBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setListener()
        registerListener()
        loadTypeFlagData()
        initData()
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearBinding()
    }
}
