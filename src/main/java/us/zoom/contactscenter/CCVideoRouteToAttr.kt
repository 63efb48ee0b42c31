/*
 * Describes a route-to step of a video instruction: the inherited media type and interrupt flag,
 * where to route, and optional waiting-room details.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType
import us.zoom.contactscenter.data.ICCVideoInstructionRouteToType

data class CCVideoRouteToAttr(
    override val mediaType: ICCVideoInstructionAttrMediaType? = ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeUnknown,
    override val allowInterrupt: Boolean,
    val routeToType: ICCVideoInstructionRouteToType? = ICCVideoInstructionRouteToType.ICCVideoInstructionRouteToTypeUnkown,
    val waitingRoomInfo: WaitingRoomInfo? = null) : CCVideoInstructionAttr()
