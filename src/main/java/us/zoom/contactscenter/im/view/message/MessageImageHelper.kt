/*
 * Holds helpers used by message views: building backgrounds, checking a MessageItem's text and
 * attached files, setting avatar visibility, and loading images with Glide. Every loader applies
 * the same center crop and 12 dp rounded corners, and uses the view's current drawable as the
 * placeholder with an error drawable as the fallback. The helpers keep no state, and each call
 * works only on its arguments.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView

import avatar.AvatarModel

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import java.io.File

import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.FileType
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.util.DisplayUtil

class MessageImageHelper {

    companion object {
        fun createBackground(context: Context, selected: Boolean): Drawable {
            return MessageBackgroundDrawable(context, 0, selected, false)
        }

        /**
         * Text counts only when the item has no file list at all. An item with a file list, even
         * an empty one, returns false whatever its text or formatted text holds.
         */
        fun hasTextContent(item: MessageItem): Boolean {
            if (item.fileList == null) {
                if (!item.text.isNullOrEmpty()) {
                    return true
                } else if (!item.formattedText.isNullOrEmpty()) {
                    return true
                }
            }
            return false
        }

        /**
         * Builds a new drawable on every call, so a change in selection is shown by calling this
         * again.
         */
        fun setBackground(layout: LinearLayout, context: Context, selected: Boolean) {
            layout.background = createBackground(context, selected)
        }

        /**
         * Does nothing when url is null. defaultColor is parsed as an Android color string. If
         * parsing throws, for example on a malformed value, the catch loads an AvatarModel that
         * passes url as its second argument and 0 as the color.
         */
        fun loadAvatar(url: String?, defaultColor: String?, imgAvatar: AppCompatImageView) {
            if (url != null) {
                try {
                    val defaultColorInt = Color.parseColor(defaultColor)
                    Glide.with(imgAvatar.context)
                        .load(
                            AvatarModel(url, null, defaultColorInt)
                        ).apply(
                            RequestOptions().transform(
                                CenterCrop(),
                                RoundedCorners(
                                    DisplayUtil.dpToPx(imgAvatar.context, 12f)
                                )
                            )
                        ).error(R.drawable.zm_no_avatar).placeholder(imgAvatar.drawable)
                        .into(imgAvatar)
                } catch (e: Exception) {
                    Glide.with(imgAvatar.context)
                        .load(
                            AvatarModel(url, url, 0)).apply(
                            RequestOptions().transform(
                                CenterCrop(), RoundedCorners(
                                    DisplayUtil.dpToPx(imgAvatar.context, 12f)
                                )
                            )
                        ).error(R.drawable.zm_no_avatar).placeholder(imgAvatar.drawable)
                        .into(imgAvatar)
                }
            }
        }

        /**
         * Loads the url as a bitmap directly, without wrapping it in an AvatarModel.
         */
        fun loadAvatar(url: String?, imgAvatar: AppCompatImageView) {
            Glide.with(imgAvatar.context).asBitmap().load(url).apply(RequestOptions().transform(CenterCrop(), RoundedCorners(
                DisplayUtil.dpToPx(imgAvatar.context, 12f))))
                .error(R.drawable.zm_no_avatar).placeholder(imgAvatar.drawable).into(imgAvatar)
        }

        fun loadAvatar(drawable: Drawable?, imgAvatar: AppCompatImageView) {
            Glide.with(imgAvatar.context)
                .load(drawable)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(DisplayUtil.dpToPx(imgAvatar.context, 12f))))
                .error(R.drawable.zm_no_avatar).placeholder(imgAvatar.drawable)
                .into(imgAvatar)
        }

        fun setAvatarAndInfoVisibility(
            isGroupChat: Boolean,
            isRemove: Boolean,
            imgAvatar: AppCompatImageView,
            layoutMsgInfo: View
        ) {
            // When isRemove is set, the info layout is removed. The avatar is GONE in group chats
            // but INVISIBLE otherwise, so one-to-one rows still reserve the avatar's space.
            if (isRemove) {
                imgAvatar.visibility = if (isGroupChat) View.GONE else View.INVISIBLE
                layoutMsgInfo.visibility = View.GONE
            } else {
                imgAvatar.visibility = if (isGroupChat) View.GONE else View.VISIBLE
                layoutMsgInfo.visibility = View.VISIBLE
            }
        }

        /**
         * Counts OTHER and IMAGE entries that have either an existing local file or a non-empty
         * fileKey, and requires that count to equal the list size. Entries of any other type are
         * never counted, so one such entry makes the result false. A null list gives false and an
         * empty list gives true. For example, an image whose path is missing but which has a key
         * is counted, while one with neither is skipped.
         */
        fun allFilesAvailable(item: MessageItem): Boolean {
            val fileList = item.fileList ?: return false
            var availableFileCount = 0
            for (fileInfo in fileList) {
                if (fileInfo.fileType == FileType.OTHER || fileInfo.fileType == FileType.IMAGE) {
                    if (fileInfo.filePath.isNullOrEmpty() || !File(fileInfo.filePath).exists()) {
                        if (fileInfo.fileKey.isNullOrEmpty()) {
                            continue  // jump this file, to check next file
                        }
                    }
                    availableFileCount++
                }
            }

            return availableFileCount == fileList.size
        }

        /**
         * Unlike the avatar loaders, binds Glide to the view itself and shows the download-error
         * drawable on failure. The context argument is used only to size the corner radius.
         */
        fun loadImageWithErrorFallback(
            url: String?,
            imgAvatar: AppCompatImageView,
            context: Context
        ) {
            if (url != null) {
                // Request manager bound to the lifecycle of the fragment or activity holding the view
                Glide.with(imgAvatar)
                    .load(
                        AvatarModel(
                            url, url, 0
                        )
                    )
                    .apply(
                        RequestOptions()
                            .transform(
                                CenterCrop(),
                                RoundedCorners(
                                    DisplayUtil.dpToPx(context, 12f)
                                )
                            )
                    )
                    .error(R.drawable.zm_image_download_error)
                    .placeholder(imgAvatar.drawable)
                    .into(imgAvatar)
            }
        }
    }

}
