/*
 * Callbacks a preview image row raises when it is tapped or deleted.
 */
package us.zoom.contactscenter.photopicker

import us.zoom.contactscenter.data.PreviewImageItem

interface PreviewImageListener {

    fun onItemClick(item: PreviewImageItem)

    fun onItemDelete(item: PreviewImageItem)
}
