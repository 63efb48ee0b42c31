/*
 * Holds a video's stream state, read from snake_case JSON keys, and can be handed between Android
 * components as a Parcelable.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable, so a key absent from the JSON leaves it null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class VideoInfo(
    val status: VideoStatus?,
    val stream: String?,
    val images: Images?,
    @Json(name = "stream_id") val streamId: String?,
    @Json(name = "player_experiment_name") val experimentName: String?,
    @Json(name = "current_playlist_type") val playListType: String?,
    @Json(name = "archive_upload_progress_percent") val videoProgressPercent: Int?,
    @Json(name = "stream_type") val streamType: String?
) : Parcelable
