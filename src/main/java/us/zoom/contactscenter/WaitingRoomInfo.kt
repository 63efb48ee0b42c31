/*
 * Serializable, immutable settings of a waiting room, including its text, limits, flags and lists
 * of media and audio files.
 */
package us.zoom.contactscenter

import java.io.Serializable

/**
 * No field is nullable or has a default, so every value must be given.
 */
data class WaitingRoomInfo(
    val type:Int,
    val title:String,
    val description:String,
    val joinTimeLimit:Int,
    val isAllowNotification:Boolean,
    val mediaList:List<FileContent>,
    val audioList:List<FileContent>,
    val isEnableWaitingRoom:Boolean,
    val estimateWaitingTime:Int
):Serializable
