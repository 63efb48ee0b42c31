/*
 * Base for bottom-sheet dialog fragments that are injected in onCreate, inflate their binding
 * through the constructor's inflate function and get a TViewModel scoped to the fragment itself.
 * Subclasses do setup in postCreate, called from onViewCreated once binding is set, and release
 * view references in clearViews.
 */
package com.miroro.inhome.core.models.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.inhome.R
import app.ui2.ViewModelFactory
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.reflect.KClass
import dagger.android.support.AndroidSupportInjection
import app.inhome.ui.BaseViewModel

abstract class BaseViewModelDialogFragment<TViewModel : BaseViewModel, B : ViewBinding>(protected val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B) :
    BottomSheetDialogFragment() {

    protected var binding: B? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var disposeBag: CompositeDisposable

    private val viewModelProvider by lazy { ViewModelProvider(this, viewModelFactory) }

    abstract val viewModelClass: KClass<TViewModel>

    protected val viewModel: TViewModel by lazy { viewModelProvider.get(viewModelClass.java) }

    override fun getTheme(): Int = R.style.Theme_LivingDesign_BottomSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so viewModelFactory is set before anything reads
        // viewModel.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        disposeBag = CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment adds the returned root to the container
        // itself.
        binding = inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postCreate()
    }

    open fun postCreate() {}

    abstract fun clearViews()

    override fun onDestroy() {
        super.onDestroy()
        // disposeBag is cleared here, not in onDestroyView, so its subscriptions last for the
        // whole fragment lifetime.
        viewModel.nullifyListeners()
        disposeBag.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // binding is already null when clearViews runs, so subclasses cannot read it there.
        clearViews()
    }
}
