package us.zoom.contactscenter.video.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.RandomUtils;
import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKAudioStatus;
import us.zoom.sdk.ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType;
import us.zoom.sdk.ZoomVideoSDKUser;

/**
 * Maps audio state to drawable ids. ZoomVideoSDKAudioType_None selects the phone variants.
 */
public class AudioIcons
{
    /**
     * Returns the correct audio status icon to use for the given params
     *
     * @param randomAudioStatusIcon pick the unmuted or muted icon at random
     * @param isMyself whether to use the user's talking status; otherwise the muted icon is used
     * @param audioType the user's audio type
     * @param user the user whose audio status is checked
     * @return the drawable resource id of the icon
     */
    public static int getAudioIconResource(boolean randomAudioStatusIcon, boolean isMyself, ZoomVideoSDKAudioType audioType, ZoomVideoSDKUser user) {
        int iconResource;
        if (randomAudioStatusIcon) {
            // Picks the unmuted or muted icon at random.
            boolean shouldInvert = RandomUtils.random() > 0.5;
            if (shouldInvert) {
                iconResource = getUnmutedIconResource(audioType);
            } else {
                iconResource = getMutedIconResource(audioType);
            }
        } else if (!isMyself) {
            iconResource = getMutedIconResource(audioType);
        } else if (user == null) {
            iconResource = getUnmutedIconResource(audioType);
        } else {
            ZoomVideoSDKAudioStatus audioStatus = user.getAudioStatus();
            if (audioStatus == null) {
                iconResource = getUnmutedIconResource(audioType);
            } else if (audioStatus.isTalking()) {
                iconResource = getTalkingIconResource(audioType);
            } else {
                iconResource = getUnmutedIconResource(audioType);
            }
        }

        return iconResource;
    }

    private static int getTalkingIconResource(ZoomVideoSDKAudioType audioType)
    {
        return audioType == ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None ? R.drawable.zm_talking_phone : R.drawable.zm_talking;
    }

    private static int getUnmutedIconResource(ZoomVideoSDKAudioType audioType)
    {
        return audioType == ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None ? R.drawable.zm_phone_unmuted : R.drawable.zm_audio_on;
    }

    private static int getMutedIconResource(ZoomVideoSDKAudioType audioType)
    {
        return audioType == ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None ? R.drawable.zm_phone_muted : R.drawable.zm_audio_off;
    }

    /**
     * Updates a speaker icon image view to display the correct icon and content description for the current
     * speaker status, or hides it if the speaker cannot be switched. If the given activity is null, this is a no-op.
     */
    public static void updateSpeakerIcon(Activity activity, ImageView iconView)
    {
        // Also a no-op when iconView is null.
        if (activity == null)
        {
            return;
        }

        if (iconView != null)
        {
            if (!ZoomVideoSDK.getInstance().getAudioHelper().canSwitchSpeaker())
            {
                // GONE frees the icon's layout space while switching is unavailable.
                iconView.setVisibility(View.GONE);
            } else
            {
                iconView.setVisibility(View.VISIBLE);

                // Defaults to the speaker-off icon. Only the drawable changes when the speaker is
                // on; the description comes from the same string id in both cases.
                int drawableResourceId = R.drawable.zm_ic_speaker_off;
                int contentDescriptionId = R.string.zm_description_btn_audio_source_speaker_phone;
                String contentDescription = activity.getString(contentDescriptionId);

                if (ZoomVideoSDK.getInstance().getAudioHelper().getSpeakerStatus())
                {
                    drawableResourceId = R.drawable.zm_ic_speaker_on;
                    contentDescription = activity.getString(contentDescriptionId);
                }

                iconView.setImageResource(drawableResourceId);
                iconView.setContentDescription(contentDescription);
            }
        }
    }
}
