/*
 * Holds whether video recording is enabled, plus optional automatic and ad hoc policies that
 * default to null.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class CCVideoRecordingPolicy(
        // Whether can record
        val isEnableVideoRecording: Boolean,
        val autoPolicy: CCVideoAutoRecordingPolicy? = null,
        val adhocPolicy: CCVideoAdhocRecordingPolicy? = null) : Serializable
