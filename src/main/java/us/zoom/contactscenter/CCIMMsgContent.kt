package us.zoom.contactscenter

import java.io.Serializable
import us.zoom.contactscenter.data.ICCIMMsgContentType

/**
 * IM content
 */
open class CCIMMsgContent(open val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMSgContentTypeUnsupported): Serializable
