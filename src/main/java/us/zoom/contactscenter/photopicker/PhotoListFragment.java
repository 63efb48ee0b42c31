/*
 * Shows the gallery's media as a grid inside the picker activity. The arguments from newInstance
 * set up a PhotoGridAdapter, which is built once and kept for the fragment's life. The loader
 * fills the shared directories list through onLoadSuccess, which also picks the folder to show. A
 * tap on the title opens a folder popup. A tap on a photo hands the current folder's paths and the
 * current picks to a PhotoPagerFragment, which the activity shows. The pager's picks come back
 * through setSelectedPhotos and setSelectedGifs, and Send hands the adapter's selected paths to
 * the activity.
 */
package us.zoom.contactscenter.photopicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import media.MediaItem;
import model.PhotoDirectory;
import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.PhotoPickerLoader;

/**
 * The picker's grid of the gallery's pictures (and videos): the photos are checked for sending,
 * a tap on one previews it in the pager, and Send returns the checked ones to the caller.
 */
public class PhotoListFragment extends Fragment implements PhotoPickerLoader.MediaPickerCallback {

    /**
     * These Bundle keys are written by newInstance and read back by onViewCreated and showPreview,
     * so each key must stay the same on both sides.
     */
    private static final String ARG_SHOW_CAMERA = "SHOW_CAMERA";
    private static final String ARG_SHOW_GIF = "SHOW_GIF";
    private static final String ARG_SHOW_VIDEO = "SHOW_VIDEO";
    private static final String ARG_PREVIEW_ENABLED = "PREVIEW_ENABLED";
    private static final String ARG_COLUMN = "column";
    private static final String ARG_MAX_COUNT = "MAX_COUNT";
    private static final String ARG_MAX_IMAGE_SIZE = "MAX_IMAGE_SIZE";
    private static final String ARG_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";
    private static final String ARG_IS_PBX_MMS = "IS_PBX_MMS";
    private static final String ARG_SESSION_ID = "from_session_id";

    private PhotoGridAdapter adapter;
    /**
     * The folders from the last load. The grid adapter and the folder popup are both given this
     * same list, so it is cleared and refilled in place, never replaced.
     */
    private final List<PhotoDirectory> directories = new ArrayList<>();
    /**
     * Given to the adapter. It is cleared in onDestroy, which disposes whatever the adapter has
     * added to it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The GIF picks as the pager last reported them, passed on to each new pager.
     */
    private List<String> selectedGifs = new ArrayList<>();
    private Button btnSend;
    private TextView txtTitle;

    public static PhotoListFragment newInstance(boolean showCamera, boolean showGif, boolean previewEnabled,
                                                int column, int maxCount, long maxImageSize,
                                                ArrayList<String> originalPhotos, boolean isPbxMms,
                                                boolean showVideo, String sessionId) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_CAMERA, showCamera);
        args.putBoolean(ARG_SHOW_GIF, showGif);
        args.putBoolean(ARG_PREVIEW_ENABLED, previewEnabled);
        args.putInt(ARG_COLUMN, column);
        args.putInt(ARG_MAX_COUNT, maxCount);
        args.putLong(ARG_MAX_IMAGE_SIZE, maxImageSize);
        args.putStringArrayList(ARG_ORIGINAL_PHOTOS, originalPhotos);
        args.putBoolean(ARG_IS_PBX_MMS, isPbxMms);
        args.putBoolean(ARG_SHOW_VIDEO, showVideo);
        args.putString(ARG_SESSION_ID, sessionId);
        PhotoListFragment fragment = new PhotoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_picker_fragment_photo_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        // One column count sets both the adapter and the grid's span, so the two agree.
        int column = args.getInt(ARG_COLUMN, PhotoPicker.DEFAULT_COLUMN_COUNT);
        // The grid and its picks outlive the view, which the pager replaces while it shows.
        if (adapter == null) {
            adapter = new PhotoGridAdapter(requireContext(), Glide.with(this), directories,
                    args.getStringArrayList(ARG_ORIGINAL_PHOTOS), column,
                    args.getInt(ARG_MAX_COUNT, PhotoPicker.DEFAULT_MAX_COUNT),
                    args.getLong(ARG_MAX_IMAGE_SIZE, PhotoPicker.DEFAULT_MAX_IMAGE_SIZE));
            adapter.setCameraEnabled(args.getBoolean(ARG_SHOW_CAMERA, false));
            adapter.setMmsMode(args.getBoolean(ARG_IS_PBX_MMS, false));
            adapter.setDisposables(disposables);
            adapter.setOnItemCheckStateChangedListener((isCheck, position, item, count) -> onPhotoChecked(this, isCheck, position, item, count));
            // Preview is on by default. When it is off, no photo-click listener is set, so taps on
            // photos open no pager.
            if (args.getBoolean(ARG_PREVIEW_ENABLED, true)) {
                adapter.setOnPhotoClickListener((v, position, showCamera) -> e(this, v, position, showCamera));
            }
        }
        RecyclerView list = view.findViewById(R.id.photoList);
        list.setLayoutManager(new GridLayoutManager(requireContext(), column));
        list.setAdapter(adapter);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtTitle.setOnClickListener(v -> onTitleClick(this, v));
        btnSend = view.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(v -> onSendClick(this, v));
        view.findViewById(R.id.btnBack).setOnClickListener(v -> onBackClick(this, v));
        // Runs before any load result arrives, so a rebuilt view shows at once the picks the
        // adapter already holds.
        updateSendButton();
        // Starts reading the gallery with the same arguments. The result comes back through this
        // fragment's MediaPickerCallback methods.
        PhotoPickerLoader.initLoader(requireActivity(), args, this);
    }

    // The list's clicks, static as the app's merged click hosts call them (the title, Send, Back).
    public static void onTitleClick(PhotoListFragment fragment, View anchor) {
        fragment.showDirectories(anchor);
    }

    /**
     * The activity is cast to PhotoPickerActivity, so the cast throws when the fragment is hosted
     * by any other activity.
     */
    public static void onSendClick(PhotoListFragment fragment, View v) {
        ((PhotoPickerActivity) fragment.requireActivity()).finishWithSelectedPhotos(fragment.adapter.getSelectedPaths());
    }

    public static void onBackClick(PhotoListFragment fragment, View v) {
        fragment.requireActivity().finish();
    }

    /** A tap on a photo previews it (the camera cell, when shown, is not a photo). */
    public static void e(PhotoListFragment fragment, View v, int position, boolean showCamera) {
        // When the camera cell is shown, adapter position 3 is the third photo, so index 2 in the
        // current folder's paths.
        fragment.showPreview(showCamera ? position - 1 : position);
    }

    /** A photo checked or unchecked. */
    public static void onPhotoChecked(PhotoListFragment fragment, boolean isCheck, int position, MediaItem item, int count) {
        // Send's label and state are read again from the adapter after each check change.
        fragment.updateSendButton();
    }

    @Override
    public void onDestroy() {
        // Disposes the adapter's pending work along with the fragment.
        disposables.clear();
        super.onDestroy();
    }

    /** The gallery's folders ("All photos" first) under the title; the one tapped is shown. */
    private void showDirectories(View anchor) {
        ListPopupWindow popup = new ListPopupWindow(requireContext());
        popup.setAdapter(new PopupDirectoryListAdapter(Glide.with(this), directories));
        popup.setAnchorView(anchor);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, row, position, id) -> {
            // The popup's row position indexes directories for the adapter, the activity and the
            // title alike, so the popup must list the folders in the same order.
            adapter.setCurrentDirectory(position);
            ((PhotoPickerActivity) requireActivity()).setCurrentDirectory(directories.get(position));
            txtTitle.setText(directories.get(position).name);
            // Redraws the whole grid, since every cell may now show a different folder's item.
            adapter.notifyDataSetChanged();
            popup.dismiss();
        });
        popup.show();
    }

    private void showPreview(int index) {
        // Passes the current folder's paths, the tapped index and the current picks, with
        // onlySelected false and showSend true. The newInstance method copies the lists it is
        // given.
        PhotoPagerFragment pager = PhotoPagerFragment.newInstance(adapter.getCurrentItemPaths(), index,
                adapter.getSelectedPaths(), selectedGifs, requireArguments().getBoolean(ARG_IS_PBX_MMS),
                requireArguments().getInt(ARG_MAX_COUNT), requireArguments().getLong(ARG_MAX_IMAGE_SIZE),
                false, true, requireArguments().getString(ARG_SESSION_ID));
        ((PhotoPickerActivity) requireActivity()).showPagerFragment(pager);
    }

    private void updateSendButton() {
        int count = adapter.getSelectedCount();
        // With 0 picks Send is disabled and shows the plain label. With 3 picks it shows the count
        // form of the label, filled with 3.
        btnSend.setEnabled(count > 0);
        btnSend.setText(count > 0 ? getString(R.string.zm_picker_send_count, count) : getString(R.string.zm_picker_send));
    }

    /** Selections made in the pager, which the list shows once the pager is gone. */
    public void setSelectedPhotos(List<String> photos) {
        // The pager's list replaces the adapter's picks. refreshCanSelect then runs against the
        // new picks before Send is updated.
        adapter.setSelectedPaths(photos);
        adapter.refreshCanSelect();
        updateSendButton();
    }

    public void setSelectedGifs(List<String> gifs) {
        // Keeps the list it is given, without copying it, for the next preview.
        selectedGifs = gifs;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadError(String error) {
    }

    @Override
    public void onLoadSuccess(List<PhotoDirectory> photoDirectories) {
        // Refilled in place because the adapter and the popup hold this list.
        directories.clear();
        directories.addAll(photoDirectories);
        // The folder shown stays the one chosen (the gallery is read again when the list comes back).
        int index = 0;
        // With no folders, or with an activity other than the picker, the index stays 0 and the
        // title is left as it was.
        if (!directories.isEmpty() && getActivity() instanceof PhotoPickerActivity) {
            PhotoPickerActivity activity = (PhotoPickerActivity) getActivity();
            // indexOf gives -1 when the remembered folder isn't in the new list, and max turns
            // that into 0, the first folder.
            index = Math.max(0, directories.indexOf(activity.getCurrentDirectory()));
            activity.setCurrentDirectory(directories.get(index));
            txtTitle.setText(directories.get(index).name);
        }
        // The adapter is given index 0 even when the list is empty.
        adapter.setCurrentDirectory(index);
        adapter.notifyDataSetChanged();
    }
}
