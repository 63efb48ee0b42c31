/*
 * Builds an ActivityLevelBinding by hand from the activity_level layout. It inflates the layout,
 * looks up each required child view by id, and passes them to the binding's constructor. Any
 * missing view stops the build with a NullPointerException naming the id, so the binding never
 * holds a null view. LevelUpgradeActivity uses this object as its bindingInflater.
 */
package com.miroro.inhome.level.upgrade

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.miroro.inhome.R
import com.miroro.inhome.level.databinding.ActivityLevelBinding

internal object LevelUpgradeBindingInflater : (LayoutInflater) -> ActivityLevelBinding {
    override fun invoke(inflater: LayoutInflater): ActivityLevelBinding {
        // Inflated with no parent and not attached, so the returned view is the layout's own root
        // element.
        val rootView = inflater.inflate(R.layout.activity_level, null, false)
        // findChildViewById searches below rootView. Because missingView returns Nothing, the
        // elvis leaves each lookup typed as non-null.
        val collapsingToolbar = ViewBindings.findChildViewById<CollapsingToolbarLayout>(rootView, R.id.collapsingToolbar)
            ?: missingView(rootView, R.id.collapsingToolbar)
        val fullTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.fullTitle)
            ?: missingView(rootView, R.id.fullTitle)
        val launchLevel = ViewBindings.findChildViewById<Button>(rootView, R.id.launchLevel)
            ?: missingView(rootView, R.id.launchLevel)
        val levelActivityList = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.levelActivityList)
            ?: missingView(rootView, R.id.levelActivityList)
        val levelAppbar = ViewBindings.findChildViewById<AppBarLayout>(rootView, R.id.levelAppbar)
            ?: missingView(rootView, R.id.levelAppbar)
        val levelLogo = ViewBindings.findChildViewById<ImageView>(rootView, R.id.level_logo)
            ?: missingView(rootView, R.id.level_logo)
        val levelPoster = ViewBindings.findChildViewById<ImageView>(rootView, R.id.level_poster)
            ?: missingView(rootView, R.id.level_poster)
        // Throws ClassCastException if the layout's root element is not a CoordinatorLayout.
        val root = rootView as CoordinatorLayout
        val moreFeatures = ViewBindings.findChildViewById<TextView>(rootView, R.id.more_features)
            ?: missingView(rootView, R.id.more_features)
        val settings = ViewBindings.findChildViewById<ImageView>(rootView, R.id.settings)
            ?: missingView(rootView, R.id.settings)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, R.id.toolbar)
            ?: missingView(rootView, R.id.toolbar)
        val walmartLogo = ViewBindings.findChildViewById<ImageView>(rootView, R.id.walmartLogo)
            ?: missingView(rootView, R.id.walmartLogo)
        // The root CoordinatorLayout is passed in two positions of the constructor, so it fills
        // both the binding root and a second view slot.
        return ActivityLevelBinding(
            root,
            collapsingToolbar,
            fullTitle,
            launchLevel,
            levelActivityList,
            levelAppbar,
            levelLogo,
            levelPoster,
            root,
            moreFeatures,
            settings,
            toolbar,
            walmartLogo
        )
    }

    private fun missingView(rootView: View, id: Int) : Nothing {
        // getResourceName yields the full package:type/entry name of the id, for example one
        // ending in id/toolbar, so the message points at the exact view.
        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
    }
}
