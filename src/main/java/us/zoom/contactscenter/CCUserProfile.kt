package us.zoom.contactscenter

import java.io.Serializable
import us.zoom.contactscenter.data.ICCPictureSourceType
import us.zoom.contactscenter.data.ICCUserType

/*
 * CCAPI
 */
data class CCUserProfile(
    val userType: ICCUserType? = ICCUserType.ICCUserTypeUnknown,
    val displayName: String? = null,
    val name: String? = null,
    val userId: String? = null,
    val pictureSourceType: ICCPictureSourceType? = ICCPictureSourceType.ICCPictureSourceTypeUnknown,
    val pictureUrl: FileContent? = null,
    val pictureAvatar: FileContent? = null,
    val pictureBackgroundColor: String? = null,
) : Serializable
