/*
 * Describes a typing event: the sender's id, the sender's user type (Unknown by default) and a
 * send time, which must be supplied.
 */
package us.zoom.contactscenter

import java.io.Serializable
import us.zoom.contactscenter.data.ICCUserType

data class CCTypingIndicatorInfo(val fromUserId: String? = null,
                                 val typingIndicatorInfoFromType: ICCUserType? = ICCUserType.ICCUserTypeUnknown,
                                 val sendTime: Long) : Serializable
