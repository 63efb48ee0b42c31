/*
 * Shows session participants in a RecyclerView, one row per user with avatar, name, audio icon and
 * video icon. The session is read from the SDK once, when the adapter is built, and is later used
 * to mark the local user's row. updateDataList swaps in the list that getItemCount and
 * onBindViewHolder read. ParticipantViewHolder.bind then fills each row from that user's current
 * audio and video status.
 */
package us.zoom.contactscenter.video.plist

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import us.zoom.contactscenter.R
import us.zoom.contactscenter.app.widget.ZMEllipsisTextView
import us.zoom.contactscenter.im.view.avatar.AvatarView
import us.zoom.contactscenter.util.StringUtil as StringUtils
import us.zoom.contactscenter.video.util.AudioIcons as AudioIconUtils
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKAudioStatus
import us.zoom.sdk.ZoomVideoSDKSession
import us.zoom.sdk.ZoomVideoSDKUser

class PListAdapter :
    RecyclerView.Adapter<PListAdapter.ParticipantViewHolder>() {
    companion object {
        private const val TAG: String = "PListAdapter"
    }

    /**
     * Read once at construction, not on each bind. bind dereferences it with !!, so it must be
     * non-null by the time any row is bound.
     */
    private val session: ZoomVideoSDKSession?
    private var dataList: List<ZoomVideoSDKUser?> = emptyList()

    init {
        this.session = ZoomVideoSDK.getInstance().session
    }

    override fun getItemCount(): Int {
        return this.dataList.size
    }

    /**
     * Replaces the list reference as a whole. A null argument keeps the current list rather than
     * clearing it.
     */
    fun updateDataList(data: List<ZoomVideoSDKUser?>?) {
        if (data == null) {
            return
        }

        dataList = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.video_plist_item, parent, false)
        return ParticipantViewHolder(view)
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        // An out-of-range position or a null entry skips bind, so the holder's views keep whatever
        // they showed when last bound.
        val itemData =
            if (position >= 0 && position < dataList.size) dataList[position] else null

        if (itemData != null) {
            holder.bind(itemData)
        }
    }

    /**
     * Inner so that bind can read the adapter's session. Each view is looked up once per inflated
     * row and is nullable, which is why every use below goes through a safe call.
     */
    inner class ParticipantViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val avatar: AvatarView?
        val nameText: ZMEllipsisTextView?
        val audioIcon: ImageView?
        val videoIcon: ImageView?

        init {
            this.avatar = itemView.findViewById<AvatarView?>(R.id.avatar)
            this.nameText = itemView.findViewById<ZMEllipsisTextView?>(R.id.txtName)
            this.audioIcon = itemView.findViewById<ImageView?>(R.id.imgAudio)
            this.videoIcon = itemView.findViewById<ImageView?>(R.id.imgVideo)
        }

        fun bind(item: ZoomVideoSDKUser) {
            val avatarInfo = AvatarView.Params()
                .setNameAndId(item.userName, item!!.userID)
            avatar?.setAvatar(avatarInfo)

            // audio item view
            val audioType = item!!.audioStatus.audioType
            // A null or None audio type hides the icon completely. Any other type shows an icon
            // chosen from the mute state and the audio type.
            if (audioType != null
                && audioType != ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None
            ) {
                audioIcon?.visibility = View.VISIBLE
                audioIcon?.setImageResource(
                    AudioIconUtils.getAudioIconResource(
                        itemView.isInEditMode, !item!!.audioStatus.isMuted,
                        item!!.audioStatus.audioType, item
                    )
                )
                val icon = audioIcon?.drawable
                // The icon is started here because setting an AnimationDrawable as the image does
                // not start its animation.
                if (icon is AnimationDrawable) {
                    icon.start()
                }
            } else {
                audioIcon?.visibility = View.GONE
            }

            // video item view
            if (item!!.videoStatus.isHasVideoDevice) {
                videoIcon?.visibility = View.VISIBLE
                val resId: Int
                if (item!!.videoStatus.isOn()) {
                    resId = R.drawable.zm_video_on
                } else {
                    resId = R.drawable.zm_video_off
                }
                videoIcon?.setImageResource(resId)
            } else {
                videoIcon?.visibility = View.GONE
            }

            // Every row except the local user's keeps this pre-assigned postfix.
            var namePostfix = R.string.zm_mm_pre_assigned

            // the local user gets the "you" postfix
            if (StringUtils.equalsNullable(item.userID, session!!.mySelf.userID)) {
                namePostfix = R.string.zm_mm_pre_you
            }

            nameText?.setTextWithResource(item.userName, namePostfix)
        }
    }
}
