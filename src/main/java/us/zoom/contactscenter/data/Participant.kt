package us.zoom.contactscenter.data

/** A user in the video session, with the state of their audio and video. */
data class Participant(val userId: String, val userName: String)
