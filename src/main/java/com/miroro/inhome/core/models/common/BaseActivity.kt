/*
 * Base for activities that take their dependencies from the application's injector, build a view
 * binding from bindingInflater and get a TViewModel from viewModelFactory, scoped to the
 * activity's view model store. onCreate injects, adds a session observer, creates disposeBag, sets
 * the binding root as content and then calls setupViews, so subclasses can use binding and
 * viewModel from setupViews on. disposeBag lasts until onDestroy, while foregroundDisposeBag is
 * recreated on every resume and cleared on every pause. showError turns a Throwable into at most
 * one dialog per case: offline, outdated app, or a generic error.
 */
package com.miroro.inhome.core.models.common

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import annotations.SessionExempt
import com.miroro.inhome.R
import com.miroro.inhome.core.models.views.ErrorDialog
import com.miroro.inhome.core.models.views.MessageDialog
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.provider.ActivityInjector
import errors.errorBody
import app.ui2.ViewModelFactory
import app.di2.HasAndroidInjector as InjectorOwner
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.reflect.KClass
import retrofit2.HttpException
import app.inhome.ui.BaseViewModel

abstract class BaseActivity<TViewModel : BaseViewModel, B : ViewBinding> : AppCompatActivity(), InjectorOwner {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private var _binding: B? = null
    /**
     * Only usable between onCreate and onDestroy; the backing field is null outside that window.
     */
    val binding: B get() = _binding as B

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var disposeBag: CompositeDisposable
    /**
     * Uninitialized before the first onResume; subscriptions added to it run only while the
     * activity is in the foreground.
     */
    lateinit var foregroundDisposeBag: CompositeDisposable

    val viewModelProvider by lazy { ViewModelProvider(viewModelStore, viewModelFactory) }

    abstract val viewModelClass: KClass<TViewModel>

    /**
     * First access must come after injection in onCreate, because viewModelProvider needs
     * viewModelFactory.
     */
    val viewModel: TViewModel by lazy { viewModelProvider.get(viewModelClass.java) }

    private val connectivityManager by lazy { getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }

    override fun androidInjector(): AndroidInjector<Any> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // the application has to provide the injector for this activity
        val application = application
        if (application !is InjectorOwner) {
            throw RuntimeException(String.format("%s does not implement %s", application.javaClass.canonicalName, InjectorOwner::class.java.canonicalName))
        }
        // Injection runs before super.onCreate so the injected fields are set before the
        // superclass restores any fragments, which may call androidInjector and read
        // fragmentInjector.
        ActivityInjector.inject(this, application)

        super.onCreate(savedInstanceState)

        // add session manager for user activity, add annotation @SessionExempt to opt out
        if (!this::class.java.annotations.any { this::class.java.isAnnotationPresent(SessionExempt::class.java) }) {
            // The observer is added unless the class carries SessionExempt; a class with no
            // annotations at all also gets it, since any over an empty list is false.
            lifecycle.addObserver(ActivitySessionManager(this))
        }

        disposeBag = CompositeDisposable()


        _binding = bindingInflater(layoutInflater)

        setContentView(requireNotNull(_binding).root)

        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeBag.clear()
        // Reading viewModel here creates it if the subclass never touched it.
        viewModel.nullifyListeners()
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

    abstract var bindingInflater: (LayoutInflater) -> B

    open fun setupViews() {}

    /**
     * True only when the active network reports a cellular, Wi-Fi or Ethernet transport; with no
     * active network the capabilities are null, which gives false.
     */
    fun isNetworkAvailable(): Boolean {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        return capabilities?.run {
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false
    }

    fun showError(error: Throwable, errorBody: String? = null) {
        val manager = supportFragmentManager
        val errorMessage = errorBody ?: error.errorBody
        // The tag is the message's hash, so a second identical error while the first dialog is
        // still attached shows nothing more; two identical failures in a row yield one dialog.
        val tag = errorMessage.hashCode().toString()
        if (manager.findFragmentByTag(tag) == null) {
            // The offline check comes first, so an HTTP 475 received while offline still shows the
            // no-internet dialog, which its own tag keeps to one copy.
            if (!isNetworkAvailable()) {
                if (manager.findFragmentByTag("no_internet") != null) return
                val body = getString(R.string.notConnectedToInternet)
                MessageDialog.Builder(body, "Close")
                    .build()
                    .show(manager, "no_internet")

            } else if (error is HttpException && error.code() == 475) {
                if (manager.findFragmentByTag("upgrade_required") != null) return
                // status 475 means this app version is outdated
                MessageDialog.Builder("Upgrade required", "Upgrade")
                    .apply {
                        message = "Your app is out of date! Please install the latest version by choosing 'Update' below and then tapping 'Update' in the Play Store."
                    }
                    .build()
                    .apply {
                        show(manager, "upgrade_required")
                        dismissListener = object : MessageDialog.DialogListener {
                            override fun onDismissed() {}
                            override fun onDismissAction() {}
                            // Only the primary button does anything: it opens the store listing.
                            override fun onPrimaryAction(dismissHandle: MessageDialog.DismissHandle) {
                                val playStoreIntent = Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse("https://play.google.com/store/apps/details?id=com.miroro.inhome")
                                }

                                this@BaseActivity.startActivity(playStoreIntent)

                            }

                        }
                    }
            } else {
                // Any other error gets a generic dialog that receives the message under
                // arg_error_body and is tagged with its hash, which the check above uses.
                ErrorDialog().apply {
                    val bundle = Bundle()
                    bundle.putString("arg_error_body", errorMessage)
                    arguments = bundle
                }.show(manager, tag)
            }
        }
    }
}
