/*
 * Every field is nullable with a default, so UserInfo() is valid; type and picture source default
 * to their Unknown constants, not null.
 */
package us.zoom.contactscenter.data

import java.io.Serializable

data class UserInfo(
    val userId: String? = null,
    val userType: ICCUserType? = ICCUserType.ICCUserTypeUnknown,
    val displayName: String? = null,
    val fullName: String? = null,
    val avatarUrl: String? = null,
    val pictureSourceType: ICCPictureSourceType? = ICCPictureSourceType.ICCPictureSourceTypeUnknown,
    val pictureBackgroundColor: String? = null
) : Serializable
