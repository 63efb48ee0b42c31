/*
 * Collects picker options into a Bundle through a fluent Builder and launches PhotoPickerActivity
 * with them after a read-permission check. Each setter writes one key into the same Bundle, so a
 * later call for the same option overwrites the earlier one, and options never set are absent from
 * the extras. The start overloads differ in whether an Activity or a Fragment receives the result
 * and which request code is used. createIntent attaches the bundle, reusing one Intent per
 * builder. When the permission check fails, nothing is launched.
 */
package us.zoom.contactscenter.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import us.zoom.contactscenter.util.ActivityStartHelper;

/**
 * 照片选择
 */
public class PhotoPicker {

    public static final int DEFAULT_MAX_COUNT = 9;
    /**
     * 50 MB in bytes, the same value as the download size cap.
     */
    public static final long DEFAULT_MAX_IMAGE_SIZE = 50 * 1024 * 1024L;
    public static final int DEFAULT_COLUMN_COUNT = 4;
    /**
     * Used by the start overloads that take no request code, so the caller must match it when the
     * result comes back.
     */
    public static final int REQUEST_CODE = 233;

    /**
     * Keys under which the Builder stores each option in the launch extras.
     */
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final String KEY_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";
    public static final String KEY_ORIGINAL_GIF = "ORIGINAL_GIF";
    public static final String KEY_MAX_COUNT = "MAX_COUNT";
    public static final String KEY_MAX_IMAGE_SIZE = "MAX_IMAGE_SIZE";
    public static final String KEY_COLUMN = "column";
    public static final String KEY_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String KEY_SHOW_GIF = "SHOW_GIF";
    public static final String KEY_SHOW_VIDEO = "SHOW_VIDEO";
    public static final String KEY_PREVIEW_ENABLED = "PREVIEW_ENABLED";
    public static final String KEY_ONLY_SHOW_SELECTED = "ONLY_SHOW_SELECTED";
    public static final String KEY_IS_PBX_MMS = "IS_PBX_MMS";
    public static final String KEY_FROM_SESSION_ID = "from_session_id";

    public static PhotoPicker.Builder newBuilder() {
        return new PhotoPicker.Builder();
    }

    public static class Builder {

        /**
         * Accumulates every option; its entries are copied into intent by createIntent.
         */
        private Bundle args;
        /**
         * One Intent per builder, reused by every createIntent call, so repeated calls return the
         * same object.
         */
        private Intent intent;

        public Builder() {
            args = new Bundle();
            intent = new Intent();
        }

        /**
         * 传入已经选择的图片
         */
        public PhotoPicker.Builder setOriginalPhotos(ArrayList<String> paths) {
            args.putStringArrayList(KEY_ORIGINAL_PHOTOS, paths);
            return this;
        }

        /**
         * 传入之前已经选择的gif
         */
        public PhotoPicker.Builder setOriginalGifs(ArrayList<String> paths) {
            args.putStringArrayList(KEY_ORIGINAL_GIF, paths);
            return this;
        }

        /**
         * 最大选择图片数量
         */
        public PhotoPicker.Builder setMaxCount(int count) {
            args.putInt(KEY_MAX_COUNT, count);
            return this;
        }

        /**
         * 图片列数
         */
        public PhotoPicker.Builder setColumnCount(int columnCount) {
            args.putInt(KEY_COLUMN, columnCount);
            return this;
        }

        /**
         * 显示相机
         */
        public PhotoPicker.Builder setShowCamera(boolean isShow) {
            args.putBoolean(KEY_SHOW_CAMERA, isShow);
            return this;
        }

        /**
         * 显示gif选项
         */
        public PhotoPicker.Builder setShowGif(boolean isShow) {
            args.putBoolean(KEY_SHOW_GIF, isShow);
            return this;
        }

        /**
         * 显示video选项
         */
        public PhotoPicker.Builder setShowVideo(boolean isShow) {
            args.putBoolean(KEY_SHOW_VIDEO, isShow);
            return this;
        }

        /**
         * 允许预览图片
         */
        public PhotoPicker.Builder setPreviewEnabled(boolean previewEnabled) {
            args.putBoolean(KEY_PREVIEW_ENABLED, previewEnabled);
            return this;
        }

        public PhotoPicker.Builder setOnlySelected(boolean onlySelected) {
            args.putBoolean(KEY_ONLY_SHOW_SELECTED, onlySelected);
            return this;
        }

        /**
         * 传入最大的可上传图片大小
         */
        public PhotoPicker.Builder setMaxImageSize(long maxImageSize) {
            args.putLong(KEY_MAX_IMAGE_SIZE, maxImageSize);
            return this;
        }

        /**
         * 传入要显示的图片的索引
         */
        public PhotoPicker.Builder setCurrentItem(int currentItem) {
            // Stored under a literal key that has no matching constant here.
            args.putInt("ARG_CURRENT_ITEM", currentItem);
            return this;
        }

        public PhotoPicker.Builder setPbxMms(boolean isPbxMms) {
            args.putBoolean(KEY_IS_PBX_MMS, isPbxMms);
            return this;
        }

        /**
         * 传入会话id
         */
        public PhotoPicker.Builder setFromSessionId(String fromSessionId) {
            args.putString(KEY_FROM_SESSION_ID, fromSessionId);
            return this;
        }

        public void start(Activity activity) {
            // Uses the default REQUEST_CODE.
            start(activity, REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment) {
            // The intent is built from the caller's context, not from the fragment's activity.
            if (PhotoPermissions.checkReadPermission(fragment.getActivity())) {
                ActivityStartHelper.startActivityForResult(fragment, createIntent(context), REQUEST_CODE);
            }
        }

        public void start(Fragment fragment, int requestCode) {
            FragmentActivity activity = fragment.getActivity();
            // Returns without launching when the fragment has no activity.
            if (activity == null) {
                return;
            }
            if (PhotoPermissions.checkReadPermission(activity)) {
                ActivityStartHelper.startActivityForResult(fragment, createIntent(activity), requestCode);
            }
        }

        public void start(Context context, Fragment fragment, int requestCode) {
            if (PhotoPermissions.checkReadPermission(fragment.getActivity())) {
                ActivityStartHelper.startActivityForResult(fragment, createIntent(context), requestCode);
            }
        }

        public void start(Activity activity, int requestCode) {
            if (PhotoPermissions.checkReadPermission(activity)) {
                ActivityStartHelper.startActivityForResult(activity, createIntent(activity), requestCode);
            }
        }

        /**
         * putExtras copies the bundle's current entries, so setters called afterwards reach the
         * intent only when createIntent runs again.
         */
        public Intent createIntent(Context context) {
            intent.setClass(context, PhotoPickerActivity.class);
            intent.putExtras(args);
            return intent;
        }

        public Bundle getArgs() {
            // Returns the live bundle, so changes made through it show up in later createIntent
            // calls.
            return args;
        }
    }

}
