/*
 * Builds FragmentLockBinding by hand: it inflates fragment_lock, attaches it to the container only
 * when asked, looks up each required child view, and fails with the missing view's resource name
 * when any lookup returns null. The root must be a SwipeRefreshLayout, because the binding uses it
 * both as its root and as its refresh layout.
 */
package com.miroro.inhome.lock

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.miroro.inhome.R
import com.miroro.inhome.lock.databinding.FragmentLockBinding

internal object LockFragmentInflater :
  (LayoutInflater, ViewGroup?, Boolean) -> FragmentLockBinding {
  override fun invoke(
    inflater: LayoutInflater,
    container: ViewGroup?,
    attached: Boolean,
  ): FragmentLockBinding {
    val resourceId = R.layout.fragment_lock
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned view as
    // the layout root; when attached is true, a null container throws at the non-null assertion.
    val view = inflater.inflate(resourceId, container, false)
    if (attached) {
      container!!.addView(view)
    }
    val lock_container = view.findViewById<FrameLayout>(com.miroro.inhome.R.id.lock_container)
    if (lock_container == null) {
      // getResourceName gives the id in package:type/name form, so the exception names the missing
      // view.
      val missingId = view.resources.getResourceName(com.miroro.inhome.R.id.lock_container)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
    val parent_container =
      view.findViewById<ConstraintLayout>(com.miroro.inhome.R.id.parent_container)
    if (parent_container == null) {
      val missingId = view.resources.getResourceName(com.miroro.inhome.R.id.parent_container)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
    // A root that is not a SwipeRefreshLayout throws ClassCastException here, after the earlier
    // lookups have already run.
    val refreshLayout = view as SwipeRefreshLayout
    val settings = view.findViewById<AppCompatImageView>(com.miroro.inhome.R.id.settings)
    if (settings == null) {
      val missingId = view.resources.getResourceName(com.miroro.inhome.R.id.settings)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
    val spark = view.findViewById<AppCompatImageView>(com.miroro.inhome.R.id.spark)
    if (spark == null) {
      val missingId = view.resources.getResourceName(com.miroro.inhome.R.id.spark)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
    val top_bar_container =
      view.findViewById<RelativeLayout>(com.miroro.inhome.R.id.top_bar_container)
    if (top_bar_container == null) {
      val missingId = view.resources.getResourceName(com.miroro.inhome.R.id.top_bar_container)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
    // The root view is passed both as the binding root and as the refresh layout.
    return FragmentLockBinding(
      refreshLayout,
      lock_container,
      parent_container,
      refreshLayout,
      settings,
      spark,
      top_bar_container,
    )
  }
}
