/*
 * Hosts the photo picker screen: onCreate reads its limits and modes from intent extras, then
 * either shows a pager of only the given photos or a list fragment kept under the tag "tag". The
 * list fragment opens the pager through showPagerFragment, which pushes it onto the back stack
 * over the list. Back presses while the pager is visible copy its photo and GIF selections into
 * the list fragment and leave the pop to the pager's callback. finishWithSelectedPhotos returns
 * the final selection to the caller as the activity result.
 */
package us.zoom.contactscenter.photopicker;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.app.ZMActivity;
import us.zoom.contactscenter.util.DeviceUtils;

import model.PhotoDirectory;

public class PhotoPickerActivity extends ZMActivity {

    /**
     * Set from the SHOW_GIF extra in onCreate through setShowGif.
     */
    private boolean showGif = false;
    /**
     * Only written and read through its setter and getter here, so it holds whatever directory a
     * caller last stored.
     */
    private PhotoDirectory currentDirectory;
    /**
     * Stays null in ONLY_SHOW_SELECTED mode, and onBackPressed relies on that null to finish
     * instead of popping.
     */
    private PhotoListFragment photoListFragment;
    private PhotoPagerFragment pagerFragment;
    /**
     * Default of 9, replaced in onCreate by the MAX_COUNT extra, which also defaults to 9.
     */
    private int maxCount = 9;
    /**
     * 50 * 1024 * 1024 is 52,428,800, computed in int and widened to long; onCreate replaces it
     * with the MAX_IMAGE_SIZE extra.
     */
    private long maxImageSize = 50 * 1024 * 1024;
    private String sessionId = null;

    @SuppressWarnings("unused")
    public static void clearBackStackOf(PhotoPickerActivity activity) {
        activity.clearBackStack();
    }

    /**
     * Pops at most the top entry, synchronously; with an empty back stack it does nothing.
     */
    private void clearBackStack() {
        final int size = this.getSupportFragmentManager().getBackStackEntryCount();
        if (size > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Replaces the container content with the pager and adds the transaction to the back stack, so
     * popping it brings the list fragment back; commit is asynchronous.
     */
    public void showPagerFragment(PhotoPagerFragment pagerFragment) {
        this.pagerFragment = pagerFragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(
                R.id.container,
                this.pagerFragment,
                null
        );
        transaction.addToBackStack(null); //add to back stack;
        transaction.commit();
    }

    public void setShowGif(boolean showGif) {
        this.showGif = showGif;
    }

    public PhotoDirectory getCurrentDirectory() {
        return currentDirectory;
    }

    public boolean isShowGif() {
        return showGif;
    }

    @Override
    public void onBackPressed() {
        // Both fragments must exist and the pager must be showing; super is not called here, so
        // the pager stays until it runs the callback, which pops one back stack entry.
        if (pagerFragment != null && photoListFragment != null && pagerFragment.isVisible()) {
            List<String> selectedPhotos = pagerFragment.getSelectedPhotos();
            photoListFragment.setSelectedPhotos(selectedPhotos);
            photoListFragment.setSelectedGifs(pagerFragment.getSelectedGifs());
            pagerFragment.setCallback(() -> {
                clearBackStack();
            });

        } else if (photoListFragment == null) {
            // In ONLY_SHOW_SELECTED mode there is no list underneath the pager, so back closes the
            // activity.
            finish(); //for show selected photo;
        } else {
            super.onBackPressed();
        }

    }

    /**
     * On tablets and foldables the orientation follows the sensor, otherwise it is locked to
     * portrait.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DeviceUtils.isTablet(this) || DeviceUtils.isFoldable(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setFullScreen(true);
        // Extras are read before setContentView; the local showGif shadows the field and is copied
        // into it by setShowGif.
        boolean showGif = getIntent().getBooleanExtra("SHOW_GIF", false);
        maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
        maxImageSize = getIntent().getLongExtra("MAX_IMAGE_SIZE", 50 * 1024 * 1024);
        boolean isPbxMms = getIntent().getBooleanExtra("IS_PBX_MMS", false);
        boolean showVideo = getIntent().getBooleanExtra("SHOW_VIDEO", true);
        sessionId = getIntent().getStringExtra("from_session_id");
        setShowGif(showGif);
        setContentView(R.layout.zm_picker_activity_photo_picker);
        int currentItem = getIntent().getIntExtra("ARG_CURRENT_ITEM", 0);
        // This mode shows the given photos in a pager instead of the list; if ORIGINAL_PHOTOS is
        // missing, nothing is placed in the container.
        if (getIntent().getBooleanExtra("ONLY_SHOW_SELECTED", false)) {
            ArrayList<String> photos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");
            ArrayList<String> gifImages = getIntent().getStringArrayListExtra("ORIGINAL_GIF");
            if (photos != null) {
                // The same photos list is passed both as the items to page and as a later list
                // argument.
                PhotoPagerFragment pagerFragment = PhotoPagerFragment.newInstance(photos, currentItem, photos, gifImages, isPbxMms, maxCount, maxImageSize, true, true, sessionId);
                showPagerFragment(pagerFragment);
            }
        } else {
            // After recreation the fragment manager restores the list fragment under the tag
            // "tag", so looking it up first avoids adding a second copy.
            photoListFragment = (PhotoListFragment) getSupportFragmentManager().findFragmentByTag("tag");
            if (photoListFragment == null) {
                // Defaults when extras are absent: no camera, preview enabled, 4 columns.
                photoListFragment = PhotoListFragment.newInstance(
                        getIntent().getBooleanExtra("SHOW_CAMERA", false),
                        showGif,
                        getIntent().getBooleanExtra("PREVIEW_ENABLED", true),
                        getIntent().getIntExtra("column", 4),
                        maxCount,
                        maxImageSize,
                        getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS"),
                        isPbxMms,
                        showVideo,
                        sessionId
                );
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Not added to the back stack, so back from the list falls through to the default
                // handling.
                transaction.replace(
                        R.id.container,
                        photoListFragment,
                        "tag"
                );
                transaction.commit();

                FragmentManager fm = getSupportFragmentManager();
                // Runs the commit immediately so the list fragment is attached before onCreate
                // returns.
                fm.executePendingTransactions();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Hands the selection back under SELECTED_PHOTOS with RESULT_OK and closes the picker.
     */
    public void finishWithSelectedPhotos(ArrayList<String> photos) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("SELECTED_PHOTOS", photos);
        setResult(RESULT_OK, intent);
        finish();
    }

    public PhotoPickerActivity self() {
        return this;
    }

    public void setCurrentDirectory(PhotoDirectory directory) {
        currentDirectory = directory;
    }
}
