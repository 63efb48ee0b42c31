/*
 * Holds the participant list shown as tiles and keeps it in step with the SDK's user events.
 * addUsers and removeUsers change the list, updateVideoStatus redraws the matching tiles, and
 * updateActiveAudio marks the speaker. The listener hears tile taps and is told when a removal
 * leaves the list empty.
 */
package us.zoom.contactscenter.video.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import us.zoom.contactscenter.R
import us.zoom.sdk.ZoomVideoSDKUser

/**
 * The call's participants as tiles: each shows the user's name, with their state (muted, video
 * off, speaking) after it. The user who is speaking is the active one.
 */
class VideoParticipantsAdapter(
    private val context: Context?,
    private val listener: Listener,
    private var participantCount: Int
) : RecyclerView.Adapter<VideoParticipantsAdapter.TileHolder>() {
    interface Listener {
        fun onAdapterEmpty()

        fun onUserClicked(user: ZoomVideoSDKUser)
    }

    private val users = ArrayList<ZoomVideoSDKUser>()
    private var activeUser: ZoomVideoSDKUser? = null

    class TileHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.participantName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileHolder =
        TileHolder(LayoutInflater.from(parent.context).inflate(R.layout.zm_video_participant_item, parent, false))

    override fun getItemCount(): Int = users.size

    override fun onBindViewHolder(holder: TileHolder, position: Int) {
        val user = users[position]
        // The labels come from context; with a null context the state list is empty and only the
        // name shows. For example, a muted user named Ann with video off reads "Ann · " plus both
        // labels joined by " · ".
        val state = listOfNotNull(
            if (user.audioStatus.isMuted) context?.getString(R.string.zm_btn_unmute_61381) else null,
            if (!user.videoStatus.isOn) context?.getString(R.string.zm_btn_start_video_274734) else null,
        )
        holder.name.text = (listOf(user.userName) + state).joinToString(" · ")
        holder.itemView.isSelected = user == activeUser
        holder.itemView.setOnClickListener { listener.onUserClicked(user) }
    }

    fun addUsers(list: List<ZoomVideoSDKUser>?) {
        // Users already listed are skipped, so a repeated event adds no duplicate tiles; an empty
        // result still refreshes everything.
        list?.filter { it !in users }?.let {
            users.addAll(it)
            notifyDataSetChanged()
        }
    }

    fun removeUsers(list: List<ZoomVideoSDKUser>?) {
        if (list.isNullOrEmpty()) return
        users.removeAll(list.toSet())
        notifyDataSetChanged()
        // Fires after any non-empty removal that leaves no users, even if the list was already
        // empty before.
        if (users.isEmpty()) listener.onAdapterEmpty()
    }

    fun updateVideoStatus(list: List<ZoomVideoSDKUser>?) {
        // Users not in the list give index -1 and are ignored.
        list?.forEach { user -> users.indexOf(user).takeIf { it >= 0 }?.let { notifyItemChanged(it) } }
    }

    fun updateActiveAudio(list: List<ZoomVideoSDKUser>?, recyclerView: RecyclerView) {
        // The first user reported counts as the speaker, and a null or empty list clears the mark;
        // the refresh is posted to the view's queue rather than run at once.
        setActiveUser(list?.firstOrNull())
        recyclerView.post { notifyDataSetChanged() }
    }

    fun setActiveUser(user: ZoomVideoSDKUser?) {
        activeUser = user
    }

    fun refreshVideos(all: Boolean) {
        notifyDataSetChanged()
    }

    fun unsubscribeVideos(all: Boolean, recyclerView: RecyclerView) {
        recyclerView.adapter = null
    }

    fun release() {
        users.clear()
    }
}
