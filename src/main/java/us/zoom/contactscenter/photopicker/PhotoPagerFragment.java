/*
 * Pages through a list of photo paths full-screen while keeping a list of picked paths.
 * newInstance stores copies of the paths, picks and GIFs as arguments. onViewCreated reads them
 * back, builds the pager and a horizontal strip over the picked list, and turns to the start page.
 * Every page turn and every check toggle goes through updatePage, which redraws the title, check
 * box, strip and Send from the picked list. getSelectedPhotos and getSelectedGifs expose the lists
 * as they stand, and Send finishes the activity with the picks.
 */
package us.zoom.contactscenter.photopicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.app.ZMActivity;

/**
 * The picker's full-screen pages of photos: the one shown is checked or unchecked for sending
 * (within the count and size limits), and Send returns the checked ones to the caller.
 */
public class PhotoPagerFragment extends Fragment {

    /** Run once the pager is done, when the activity takes it off the screen. */
    public interface Callback {
        void onExit();
    }

    /**
     * These keys are written by newInstance and read in onViewCreated and toggleCurrent.
     */
    private static final String ARG_PATHS = "PATHS";
    private static final String ARG_CURRENT_ITEM = "ARG_CURRENT_ITEM";
    private static final String ARG_SELECTED = "SELECTED";
    private static final String ARG_GIFS = "GIFS";
    private static final String ARG_IS_PBX_MMS = "IS_PBX_MMS";
    private static final String ARG_MAX_COUNT = "MAX_COUNT";
    private static final String ARG_MAX_IMAGE_SIZE = "MAX_IMAGE_SIZE";
    private static final String ARG_ONLY_SELECTED = "ONLY_SHOW_SELECTED";
    private static final String ARG_SHOW_SEND = "SHOW_SEND";
    private static final String ARG_SESSION_ID = "from_session_id";

    private List<String> paths = new ArrayList<>();
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private ArrayList<String> selectedGifs = new ArrayList<>();
    private ViewPager viewPager;
    private CheckBox chkSelect;
    private Button btnSend;
    private TextView txtTitle;
    private RecyclerView rvSelected;
    private HorizontalPhotoAdapter selectedAdapter;

    public static PhotoPagerFragment newInstance(List<String> paths, int currentItem, List<String> selected,
                                                 List<String> gifs, boolean isPbxMms, int maxCount,
                                                 long maxImageSize, boolean onlySelected, boolean showSend,
                                                 String sessionId) {
        Bundle args = new Bundle();
        // Copies are stored, so this pager's toggles never change the caller's lists. Null picks
        // or GIFs become empty lists.
        args.putStringArrayList(ARG_PATHS, new ArrayList<>(paths));
        args.putInt(ARG_CURRENT_ITEM, currentItem);
        args.putStringArrayList(ARG_SELECTED, selected == null ? new ArrayList<>() : new ArrayList<>(selected));
        args.putStringArrayList(ARG_GIFS, gifs == null ? new ArrayList<>() : new ArrayList<>(gifs));
        args.putBoolean(ARG_IS_PBX_MMS, isPbxMms);
        args.putInt(ARG_MAX_COUNT, maxCount);
        args.putLong(ARG_MAX_IMAGE_SIZE, maxImageSize);
        args.putBoolean(ARG_ONLY_SELECTED, onlySelected);
        args.putBoolean(ARG_SHOW_SEND, showSend);
        args.putString(ARG_SESSION_ID, sessionId);
        PhotoPagerFragment fragment = new PhotoPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Send, as the app's merged click host calls it: the picked photos go back to the caller. */
    public static void onSendClick(PhotoPagerFragment fragment, View v) {
        ((PhotoPickerActivity) fragment.requireActivity()).finishWithSelectedPhotos(fragment.selectedPhotos);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_picker_fragment_photo_pager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        paths = args.getStringArrayList(ARG_PATHS);
        selectedPhotos = args.getStringArrayList(ARG_SELECTED);
        selectedGifs = args.getStringArrayList(ARG_GIFS);
        txtTitle = view.findViewById(R.id.txtTitle);
        chkSelect = view.findViewById(R.id.chkSelect);
        btnSend = view.findViewById(R.id.btnSend);
        // Send is shown unless the caller passed showSend false.
        btnSend.setVisibility(args.getBoolean(ARG_SHOW_SEND, true) ? View.VISIBLE : View.GONE);
        btnSend.setOnClickListener(v -> onSendClick(this, v));
        // Back is left to the activity, which decides how the pager leaves the screen.
        view.findViewById(R.id.btnBack).setOnClickListener(v -> requireActivity().onBackPressed());
        viewPager = view.findViewById(R.id.viewPager);
        viewPager.setAdapter(new PhotoPagerAdapter(Glide.with(this), paths, null));
        // Every page change redraws the title, check box, strip highlight and Send.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePage();
            }
        });
        chkSelect.setOnClickListener(v -> toggleCurrent());
        // The strip of the picked photos: a tap shows that photo's page.
        rvSelected = view.findViewById(R.id.rvSelected);
        rvSelected.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        // The strip is given the same selectedPhotos list that toggleCurrent edits, and
        // VIEW_TYPE_2 sets how its cells look.
        selectedAdapter = new HorizontalPhotoAdapter(ImageLoaderUtil.getRequestManager(this), selectedPhotos, false, new PhotoItemListener() {
            @Override
            public boolean isSelectable(String path, int position) {
                // A pick can be chosen only if it is among this pager's pages, because a tap turns
                // to paths.indexOf(path), which would be -1 otherwise.
                return paths.contains(path);
            }

            @Override
            public void onItemClick(View v, String path, int position) {
                // Turns without animation. The page-change listener then runs updatePage.
                viewPager.setCurrentItem(paths.indexOf(path), false);
            }

            @Override
            public void onItemDelete(int position) {
            }
        }, HorizontalPhotoAdapter.VIEW_TYPE_2);
        rvSelected.setAdapter(selectedAdapter);
        // Turning to the start page calls updatePage at once, so the strip is set up first.
        viewPager.setCurrentItem(args.getInt(ARG_CURRENT_ITEM, 0), false);
        // When the start page is already current (index 0), turning to it raises no page-change
        // event, so updatePage is also called directly.
        updatePage();
    }

    private void toggleCurrent() {
        // Removing a pick works at any count. Adding one is refused at the count limit or when the
        // file is too large, and the box is then unchecked again. For example, with a limit of 9
        // and 9 picks, a tenth page stays unchecked.
        String path = paths.get(viewPager.getCurrentItem());
        if (selectedPhotos.contains(path)) {
            selectedPhotos.remove(path);
        } else if (selectedPhotos.size() >= requireArguments().getInt(ARG_MAX_COUNT, PhotoPicker.DEFAULT_MAX_COUNT)) {
            chkSelect.setChecked(false);
        } else if (!PhotoPickerUtils.isFileSizeAllowed(requireArguments().getLong(ARG_MAX_IMAGE_SIZE), path)) {
            chkSelect.setChecked(false);
            PhotoPickerUtils.showFileSizeExceededDialog((ZMActivity) requireActivity(), requireArguments().getLong(ARG_MAX_IMAGE_SIZE));
        } else {
            selectedPhotos.add(path);
        }
        // Runs after every branch so the box, strip and Send match the list.
        updatePage();
    }

    private void updatePage() {
        int current = viewPager.getCurrentItem();
        // current + 1 gives a position that counts from 1. For example, page index 2 of 10 paths
        // formats 3 and 10.
        txtTitle.setText(getString(R.string.zm_picker_page_position, current + 1, paths.size()));
        // The guard keeps paths.get from running on an empty list.
        chkSelect.setChecked(!paths.isEmpty() && selectedPhotos.contains(paths.get(current)));
        btnSend.setEnabled(!selectedPhotos.isEmpty());
        rvSelected.setVisibility(selectedPhotos.isEmpty() ? View.GONE : View.VISIBLE);
        // The strip highlight is -1 when there are no pages or the shown page isn't picked.
        // Otherwise it is the page's place in the picks.
        selectedAdapter.setSelectedPosition(paths.isEmpty() ? -1 : selectedPhotos.indexOf(paths.get(current)));
        btnSend.setText(selectedPhotos.isEmpty() ? getString(R.string.zm_picker_send)
                : getString(R.string.zm_picker_send_count, selectedPhotos.size()));
    }

    /**
     * Returns the list itself, so the caller also sees any later toggles.
     */
    public List<String> getSelectedPhotos() {
        return selectedPhotos;
    }

    public List<String> getSelectedGifs() {
        return selectedGifs;
    }

    /** The pager has nothing left to show once back is pressed, so the callback runs at once. */
    public void setCallback(Callback callback) {
        callback.onExit();
    }
}
