/*
 * Base class for full-screen dialog fragments that pair a view binding with a lazily built
 * ViewModel. onCreate injects the factory, applies a full-screen no-title theme and creates
 * disposeBag. onCreateView inflates the binding, and onViewCreated hands the root view to
 * onViewReady. onDestroyView drops the binding and then calls clearViews, and onDestroy forces the
 * ViewModel into existence and clears disposeBag.
 */
package com.miroro.inhome.core.models.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.android.support.AndroidSupportInjection
import app.ui2.ViewModelFactory
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Objects
import javax.inject.Inject
import kotlin.reflect.KClass
import app.inhome.ui.BaseViewModel

abstract class BaseViewModelFullScreenDialogFragment<TViewModel : BaseViewModel, B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
) : DialogFragment() {
    /**
     * Public and nullable: null before onCreateView and after onDestroyView, so callers must check
     * it.
     */
    var binding: B? = null

    abstract val viewModelClass: KClass<TViewModel>

    open fun clearViews() {}

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var disposeBag: CompositeDisposable

    private val viewModelProvider by lazy {
        ViewModelProvider(this, viewModelFactory)
    }

    private val viewModelLazy: TViewModel by lazy {
        viewModelProvider.get(viewModelClass.java)
    }

    val viewModel: TViewModel
        get() {
            return viewModelLazy
        }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, and onCreate runs before that.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        disposeBag = CompositeDisposable()
    }

    open fun onViewReady(view: View) {}

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // dialog is null when the fragment is embedded rather than shown as a dialog, and the
        // title request is skipped then.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val b = inflate(inflater, container, false)
        binding = b
        return b.root
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        Objects.requireNonNull(viewModel)
        disposeBag.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // binding is already null here, so overrides can only reset their own view references.
        clearViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady(view)
    }
}
