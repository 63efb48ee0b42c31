/*
 * Describes one image in a preview list, with its path, a selection flag, a delete-button flag and
 * list positions.
 */
package us.zoom.contactscenter.data

import java.io.Serializable

import us.zoom.contactscenter.util.AppUtil

data class PreviewImageItem(
    val id: String,
    val imagePath: String,
    var canSelected: Boolean,
    var showDeleteBtn: Boolean = true,
    var index: Int = 0,
    var currentSelectedIndex: Int = 0
) : Serializable {

    companion object {

        /**
         * 创建
         */
        fun create(path: String, canSelected: Boolean = true, showDeleteBtn: Boolean = true, index: Int): PreviewImageItem {
            // Gives each item a fresh AppUtil.getGUID() id; index has no default here, and
            // currentSelectedIndex stays at 0.
            return PreviewImageItem(AppUtil.getGUID(), path, canSelected, showDeleteBtn, index)
        }
    }
}
