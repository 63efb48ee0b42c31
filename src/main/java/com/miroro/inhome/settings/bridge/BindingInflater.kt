/*
 * Inflates the wifi_update_activity layout with no parent and wraps it in a CoordinatorBinding,
 * which the activity uses as its binding inflater.
 */
package com.miroro.inhome.settings.bridge

import android.view.LayoutInflater
import com.miroro.inhome.R
import app.binding2.CoordinatorBinding

object BindingInflater : (LayoutInflater) -> CoordinatorBinding {
    override fun invoke(inflater: LayoutInflater): CoordinatorBinding {
        val view = inflater.inflate(
            R.layout.wifi_update_activity,
            null,
            false
        )
        return CoordinatorBinding.bind(view)
    }
}
