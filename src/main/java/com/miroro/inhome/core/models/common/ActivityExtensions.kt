/*
 * Activity helpers for a two-stage delayed finish, back navigation, a bottom sheet listing
 * associate facts, and a help dialog. The bottom sheet ties a LiveData observer to the dialog's
 * life: the observer is registered forever when the sheet opens and removed when it is dismissed.
 */
package com.miroro.inhome.core.models.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.inhome.ui.AssociateInfoObserver
import app.inhome.ui.DismissClickListener
import app.inhome.ui.LoadingOverlayDialogFragment
import app.inhome.ui.SettingsCellAdapter
import callbacks.PermissionCallback
import com.miroro.inhome.R
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.ChatbotActivity
import com.miroro.inhome.core.models.adapters.BaseListAdapter
import com.miroro.inhome.core.models.views.HelpDialog
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.data.models.AssociateInfo
import com.miroro.inhome.easy_permissions.models.PermissionRequest
import data.state.Resource
import databinding.AssociateViewBinding
import permission.ActivityPermissionRequester
import permission.AppCompatPermissionRequester
import timber.log.Timber
import ui.widgets.ExpandedBottomSheetDialog

/**
 * Finishes the activity after two chained main-thread posts, first 100 ms and then millis, with
 * null counting as 0. For example, runDelayed(500) finishes the activity roughly 600 ms after the
 * call.
 */
fun FragmentActivity.runDelayed(millis: Long? = null) {
    Handler(this.mainLooper).postDelayed({
        Handler(this.mainLooper).postDelayed({
            this.finish()
        }, millis ?: 0L)
    }, 100)
}

infix fun FragmentActivity.runDelayedBy(millis: Long) = runDelayed(millis)

/** Steps back as the back button does: the activity's own back handling (onboarding's previous step). */
@Suppress("DEPRECATION")
fun FragmentActivity.navigateBack() = onBackPressed()

fun FragmentActivity.showAssociateInfo(
    associateDataSource: LiveData<Resource<AssociateInfo>>,
    orderID: String,
    callback: () -> Unit
) {

    // Inside this block, it is associateDataSource. This must be called on the main thread,
    // because observeForever requires it.
    associateDataSource.also {
        val ui = AssociateViewBinding
            .inflate(layoutInflater)
        val adapter = BaseListAdapter(
            listOf(SettingsCellAdapter(SettingsCellAdapter.VIEW_TYPE_ASSOCIATE_FACT)))
        ui.facts.adapter = adapter
        ui.facts.layoutManager = LinearLayoutManager(ui.root.context)
        val observer = AssociateInfoObserver(ui, adapter)
        // observeForever is not tied to any lifecycle, so the observer stays registered until the
        // dismiss listener below removes it.
        it.observeForever(observer)
        val bottomSheetDialog = ExpandedBottomSheetDialog(this)
        bottomSheetDialog.setOnDismissListener { associateDataSource.removeObserver(observer) }
        // The close button's listener receives the callback, the dialog, the data source and the
        // observer.
        ui.close.setOnClickListener(DismissClickListener(callback, bottomSheetDialog, it, observer))
        bottomSheetDialog.setContentView(ui.root)
        bottomSheetDialog.show()
    }
}

fun FragmentActivity.displayHelp(onDismiss: () -> Unit = {}) {
    val helpDialog = HelpDialog(onDismiss)
    helpDialog.show(supportFragmentManager, "help")
}

