/*
 * Three singleton states a live-stream thumb rating can be in.
 */
package com.miroro.inhome.data.models

sealed class PostLiveStreamThumbState {
    object None : PostLiveStreamThumbState()

    object ThumbsUp : PostLiveStreamThumbState()

    object ThumbsDown : PostLiveStreamThumbState()
}
