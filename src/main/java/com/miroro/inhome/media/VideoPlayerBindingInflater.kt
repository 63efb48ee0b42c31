/*
 * Builds VideoPlayerLayoutBinding by inflating video_player_layout and looking up each child view
 * by id. Most views are required, and a missing one throws NullPointerException naming its
 * resource. associateAvatar, meetAssociate and meetAssociateView may be null, which is why the
 * activity uses safe calls on them. The object itself is the function value the activity assigns
 * to bindingInflater.
 */
package com.miroro.inhome.media

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.exoplayer2.ui.PlayerView
import com.miroro.inhome.R
import com.miroro.inhome.design.SpinnerLoaderView
import com.miroro.inhome.media.databinding.VideoPlayerLayoutBinding

object VideoPlayerBindingInflater : (LayoutInflater) -> VideoPlayerLayoutBinding {
    override fun invoke(inflater: LayoutInflater): VideoPlayerLayoutBinding {
        // Inflated without a parent and not attached, so the caller decides where the returned
        // root is placed.
        val view = inflater.inflate(R.layout.video_player_layout, null, false)
        val associateAvatar = ViewBindings.findChildViewById<ImageView>(view, R.id.associateAvatar)
        val bufferBox = ViewBindings.findChildViewById<LinearLayout>(view, R.id.buffer_box)
            ?: throw NullPointerException("Missing required view with ID: ${
                view.resources.getResourceName(R.id.buffer_box)
            }")
        val close = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
            ?: throw NullPointerException("Missing required view with ID: ${
                view.resources.getResourceName(R.id.close)
            }")
        val download = ViewBindings.findChildViewById<ImageButton>(view, R.id.download)
            ?: throw NullPointerException("Missing required view with ID: ${
                view.resources.getResourceName(R.id.download)
            }")
        val live = ViewBindings.findChildViewById<Button>(view, R.id.live)
            ?: throw NullPointerException("Missing required view with ID: ${
                view.resources.getResourceName(R.id.live)
            }")
        val loadingSpinner = ViewBindings.findChildViewById<SpinnerLoaderView>(view, R.id.loadingSpinner)
            ?: throw NullPointerException("Missing required view with ID: ${
                view.resources.getResourceName(R.id.loadingSpinner)
            }")
        val logo = ViewBindings.findChildViewById<ImageView>(view, R.id.logo)
            ?: throw NullPointerException("Missing required view with ID: ${
                view.resources.getResourceName(R.id.logo)
            }")
        // These two lookups have no null check, so the binding accepts layouts that omit them.
        val meetAssociate = ViewBindings.findChildViewById<TextView>(view, R.id.meetAssociate)
        val meetAssociateView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.meetAssociateView)
        val slowConnection = ViewBindings.findChildViewById<TextView>(view, R.id.slow_connection)
            ?: throw NullPointerException("Missing required view with ID: ${
                view.resources.getResourceName(R.id.slow_connection)
            }")
        val videoPlayer = ViewBindings.findChildViewById<PlayerView>(view, R.id.videoPlayer)
            ?: throw NullPointerException("Missing required view with ID: ${
                view.resources.getResourceName(R.id.videoPlayer)
            }")
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. The
        // same root is passed both first and last to the binding.
        val root = view as ConstraintLayout
        return VideoPlayerLayoutBinding(
            root,
            associateAvatar,
            bufferBox,
            close,
            download,
            live,
            loadingSpinner,
            logo,
            meetAssociate,
            meetAssociateView,
            slowConnection,
            videoPlayer,
            root
        )
    }
}
