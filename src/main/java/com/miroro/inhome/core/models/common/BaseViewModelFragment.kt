/*
 * Base class for fragments that pair a view binding with a ViewModel and show failures as dialogs.
 * Dagger injects the factory in onCreate, the ViewModel is built lazily from it on first access,
 * and the binding is held from onCreateView until onDestroy. Subclasses hook in through
 * onViewReady and then postCreate once the view exists, and through onBeforeDestroy during
 * onDestroy. Subscriptions go into disposeBag, which spans onCreate to onDestroy, or into
 * foregroundDisposeBag, which is rebuilt on each resume and cleared on each pause.
 */
package com.miroro.inhome.core.models.common

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.miroro.inhome.R
import com.miroro.inhome.core.models.views.ErrorDialog
import com.miroro.inhome.core.models.views.MessageDialog
import dagger.android.support.AndroidSupportInjection
import app.ui2.ViewModelFactory
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Objects
import javax.inject.Inject
import kotlin.reflect.KClass
import retrofit2.HttpException
import util.ApiErrors
import app.inhome.ui.BaseViewModel

/**
 * inflate is always called with attachToParent false, so the fragment framework attaches the
 * returned root itself.
 */
abstract class BaseViewModelFragment<TViewModel : BaseViewModel, B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
) : Fragment() {

    /**
     * The binding getter reads this through !!, so reading binding outside the documented window
     * throws a NullPointerException.
     */
    private var _binding: B? = null
    /**
     * Usable between onCreateView and onDestroy.
     */
    val binding: B get() = _binding!!

    /**
     * Set by AndroidSupportInjection.inject in onCreate, so reading viewModel before onCreate
     * throws because this lateinit is still unset.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var disposeBag: CompositeDisposable
    /**
     * Only assigned in onResume, so using it before the first resume throws; each pause clears it,
     * which stops foreground subscriptions while the fragment is off screen.
     */
    lateinit var foregroundDisposeBag: CompositeDisposable


    abstract val viewModelClass: KClass<TViewModel>

    private val viewModelProvider by lazy {
        ViewModelProvider(this, viewModelFactory)
    }

    /**
     * The provider is scoped to this fragment, so repeated calls return the same ViewModel
     * instance for as long as its store is kept.
     */
    private val viewModelLazy: TViewModel by lazy {
        viewModelProvider.get(viewModelClass.java)
    }

    val viewModel: TViewModel
        get() {
            return viewModelLazy
        }

    /**
     * Chooses one of three dialogs: a no-internet message when no active network is connected, an
     * upgrade prompt for HTTP 475, otherwise an ErrorDialog with the message text. Each dialog has
     * a tag and is skipped while one with that tag is showing, so two failures with the same text
     * show only one dialog.
     */
    fun showError(error: Throwable, message: String? = null) {
        // Committing a dialog after onSaveInstanceState would throw, so the error is dropped in
        // that state.
        if (isStateSaved) return

        // Nothing is shown when the fragment has no activity; dialogs go on the activity's
        // fragment manager, not this fragment's child manager.
        activity?.supportFragmentManager?.apply manager@{
            // An explicit message takes precedence over the text that ApiErrors derives from the
            // throwable.
            val errorMsg = message ?: ApiErrors.errorMessage(error)
            val tag = errorMsg.hashCode().toString()

            if (findFragmentByTag(tag) == null) {
                var isConnected = false
                val connectivityManager =
                    activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                // A null activeNetworkInfo means no network is active and counts as disconnected.
                if (connectivityManager.activeNetworkInfo != null) {
                    val activNetInfo = connectivityManager.activeNetworkInfo!!

                    if (activNetInfo.isConnected) isConnected = true
                }

                // The connectivity check comes first, so a 475 or any other error while offline
                // shows only the no-internet message.
                if (!isConnected) {
                    if (findFragmentByTag("no_internet") != null) return@manager
                    val message = getString(R.string.notConnectedToInternet)
                    MessageDialog.Builder(message, "Close")
                        .build().show(this, "no_internet")
                } else if (error is HttpException && error.code() == 475) {
                    if (findFragmentByTag("upgrade_required") != null) return@manager
                    MessageDialog.Builder("Upgrade required", "Upgrade").apply {
                        this.message =
                            "Your app is out of date! Please install the latest version by choosing 'Update' below and then tapping 'Update' in the Play Store."
                    }.run {
                        // The listener is attached after show; its primary action opens the app's
                        // store listing through an ACTION_VIEW intent.
                        build().apply { show(this@manager, "upgrade_required") }.apply {
                            dismissListener = object : MessageDialog.DialogListener {
                                override fun onDismissAction() {
                                }

                                override fun onDismissed() {

                                }

                                override fun onPrimaryAction(dismissHandle: MessageDialog.DismissHandle) {
                                    this@BaseViewModelFragment.startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=com.miroro.inhome")
                                        )
                                    )
                                }
                            }
                        }
                    }


                } else {
                    val error = ErrorDialog()
                    var args = Bundle()
                    // Passing the text through arguments lets ErrorDialog rebuild it after
                    // recreation.
                    args.putString("arg_error_body", errorMsg)
                    error.arguments = args
                    error.show(this, tag)
                }
            }
        }
    }


    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the factory is set before anything during
        // creation can touch viewModel.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        disposeBag = CompositeDisposable()
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val b = inflate(inflater, container, false)
        _binding = b
        return b.root
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        onBeforeDestroy()
        // Forces the lazy ViewModel into existence if it was never read, before the bag is cleared
        // and the binding released.
        Objects.requireNonNull(viewModel)
        disposeBag.clear()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        foregroundDisposeBag.clear()
    }

    override fun onResume() {
        super.onResume()
        foregroundDisposeBag = CompositeDisposable()
    }


    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
        postCreate()
    }

    open fun onViewReady() {}

    /** The name most screens give onViewReady. */
    open fun postCreate() {}

    open fun onBeforeDestroy() {}

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
