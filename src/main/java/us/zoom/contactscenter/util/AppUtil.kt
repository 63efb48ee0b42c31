/*
 * Helpers around the host application's files: temp files, the share temp folder, data and log
 * paths, the file provider authority and random ids. Most of them read the application from
 * ZoomCCInterface and return an empty string when there is none, instead of failing. The file work
 * itself is left to ZmFileUtils.
 */
package us.zoom.contactscenter.util

import android.content.Context

import us.zoom.contactscenter.ZoomCCInterface

import java.io.File
import java.util.UUID

class AppUtil {

    companion object{


        /**
         * Replaces every character other than ASCII letters, digits, dots and hyphens with an
         * underscore, so "my photo#1.jpg" becomes "my_photo_1.jpg", then creates the file under
         * "cc_sdk_files"; a null name gives "".
         */
        fun createTempFile(fileName: String?, addRandom: Boolean = true): String {
            val context = ZoomCCInterface.getApplication() ?: return ""

            return if (fileName != null) {
                ZmFileUtils.createNamedTempFile(
                    context,
                    fileName.replace("[^a-zA-Z\\d\\.\\-]".toRegex(), "_"),
                    "cc_sdk_files",
                    addRandom
                )
            } else ""
        }

        fun createTempFile(subfix: String?, prefix: String?): String? {
            return createTempFile(subfix, prefix, null)
        }

        /**
         * Returns "" rather than null when no application is available.
         */
        fun createTempFile(subfix: String?, prefix: String?, parent: String?): String? {
            val context = ZoomCCInterface.getApplication() ?: return ""
            return ZmFileUtils.createTempFile(context,subfix,prefix,parent)
        }

        /**
         * Deletes a path only when it starts with getShareTmpPath(), so files outside the share
         * folder are not removed here; the check is on the string prefix alone.
         */
        fun delShareTmp(path: String) {
            if (!ContactCenterUtils.isEmptyOrNull(path)) {
                if (path.startsWith(getShareTmpPath())) {
                    ZmFileUtils.deleteFile(path)
                }
            }
        }
        /**
         * Uses the application's cache dir when there is one; otherwise it builds the cache path
         * from the package name, and either way it appends "/share".
         */
        fun getShareTmpPath(): String {
            var parentDir: File?
            val application: Context? = ZoomCCInterface.getApplication()
            parentDir = if (application != null) {
                application.getCacheDir()
            } else {
                null
            }
            val file: String
            if (parentDir == null || ContactCenterUtils.isEmptyOrNull(parentDir.absolutePath)) {
                file = "/data/data/" + getAppPackageName() + "/cache"
            } else {
                file = parentDir.absolutePath
            }
            return file + "/share"
        }
        fun getAppPackageName(): String {
            val application: Context = ZoomCCInterface.getApplication() ?: return ""
            return application.packageName
        }
        fun getDataPath(): String? {
            return getDataPath(false, false)
        }

        fun getDataPath(
            inExternalData: Boolean,
            deleteExisting: Boolean
        ): String? {
            return ZmFileUtils.getDataPath(
                ZoomCCInterface.getApplication(), deleteExisting, inExternalData
            )
        }

        fun getTempPath(): String? {
            val context = ZoomCCInterface.getApplication() ?: return  ""
            return ZmFileUtils.getTempPath(context)
        }

        /**
         * For package com.example.app this gives "com.example.app.cci.CCFileProvider".
         */
        fun getFileProviderAuthority(): String {
            val application = ZoomCCInterface.getApplication() ?: return ""
            return application.packageName + ".cci" + ".CCFileProvider"
        }

        @JvmStatic
        fun getGUID(): String {
            return UUID.randomUUID().toString()
        }

        /**
         * Falls back to /data/data/<package>/data, taken from the passed context, when
         * getDataPath() gives null or an empty string.
         */
        fun getLogParentPath(context: Context): String {

            var logParentPath = getDataPath()
            if (null == logParentPath || logParentPath.isEmpty()) {
                logParentPath = String.format("/data/data/%s/data", context.packageName)
            }
            return logParentPath
        }


    }
}
