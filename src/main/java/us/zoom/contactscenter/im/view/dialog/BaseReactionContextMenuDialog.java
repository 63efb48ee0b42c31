/*
 * Bottom-sheet fragment that shows a reaction context menu: a RecyclerView fed by a
 * caller-supplied ReactionContextMenuAdapter, a cancel button, an optional extra-view slot and
 * optional dividers. Callers configure it through setters before show. onCreateDialog builds an
 * expanded, non-draggable sheet, and onViewCreated wires the layout and routes adapter clicks back
 * to onItemClick, which passes them to the MenuItemClickListener and closes the menu. Subclasses
 * supply the layout through onCreateView and may override getTopOffset and onSlide. The dialog
 * also closes itself on pause and on taps on the dialog_view or cancel button.
 */
package us.zoom.contactscenter.im.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.app.widget.ZMAlertDialog;
import us.zoom.contactscenter.emoji.EmojiBaseAdapter;
import us.zoom.contactscenter.other.ZMRecyclerView;
import us.zoom.contactscenter.util.DisplayUtil;
import us.zoom.contactscenter.util.ThemeUtil;

public abstract class BaseReactionContextMenuDialog extends BottomSheetDialogFragment implements EmojiBaseAdapter.OnItemClickListener,View.OnClickListener {
    
    private static final String TAG = "BaseReactionContextMenuDialog";
    /**
     * 0 for light and 1 for dark; the initializer picks it from the current dark mode, and
     * setTheme can replace it.
     */
    public int theme = 0;
    /**
     * Set only through setContext and never written to a Bundle, so an instance the framework
     * recreates has it null, which onCreateDialog treats as a reason to close at once.
     */
    public Context context;
    public boolean showDivider;
    /**
     * Set by createDefaultDialog so that onStart dismisses the placeholder dialog as soon as it
     * starts.
     */
    private boolean dismissOnStart = false;
    public ZMRecyclerView menuList;
    public ReactionContextMenuAdapter<? extends BaseReactionContextMenuItem> adapter;
    public MenuItemClickListener listener;
    public View dialogView;
    public ConstraintLayout contentLayout;
    public AppCompatButton cancelButton;
    public FrameLayout extraInfoSlot;
    public View extraView;
    /**
     * Nonzero means a custom content background, white cancel text and the video-more divider
     * drawable; 0 keeps the layout's own look and the standard divider.
     */
    private int backgroundRes = R.drawable.zm_bottom_sheet_round_rect_bg;
    
    {
        theme = ThemeUtil.INSTANCE.isDarkMode() ? 1 : 0;
    }
    
    /**
     * Fallback used when no context was supplied: it returns an empty alert dialog and flags it,
     * so the blank menu is closed in onStart.
     */
    public Dialog createDefaultDialog() {
        dismissOnStart = true;
        return new ZMAlertDialog.Builder(getActivity()).create();
    }
    
    public void setTheme(int theme) {
        this.theme = theme;
    }
    
    @Override
    public void dismiss() {
        // Skips dismissal when detached or after onSaveInstanceState, and uses
        // dismissAllowingStateLoss with exceptions swallowed, so repeated calls (e.g. an item
        // click followed by onPause) are tolerated.
        if (isAdded() && !isStateSaved()) {
            try {
                super.dismissAllowingStateLoss();
            } catch (Exception e) {
                //ignore
            }
        }
    }
    
    @Override
    public void onClick(View view) {
        // The dialog_view container and the cancel button share this handler; clicks on any other
        // view do nothing.
        if (view.getId() == R.id.dialog_view ||
                view.getId() == R.id.btnCancel) {
            dismiss();
        }
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (context == null) {
            return createDefaultDialog();
        }
        // getTopOffset is handed to the sheet dialog; the base value is 0.
        BaseBottomSheetDialog bottomSheetDialog = new BaseBottomSheetDialog(context, R.style.ZMDialog_Material_Transparent, getTopOffset());
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                try {
                    BaseBottomSheetDialog bottomSheetDialog = (BaseBottomSheetDialog) dialogInterface;
                    BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
                    // With collapse skipped and dragging off, the sheet stays fully expanded until
                    // it is closed in code or hidden.
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior.setSkipCollapsed(true);
                    behavior.setDraggable(false);
                    behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            // Reaching STATE_HIDDEN closes the dialog, so no empty window is left
                            // behind.
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                bottomSheetDialog.dismiss();
                            }
                        }
                        
                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                            BaseReactionContextMenuDialog.this.onSlide(bottomSheet, slideOffset);
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
        return bottomSheetDialog;
    }
    
    @Override
    public void onPause() {
        // The menu never outlives the host leaving the foreground; dismiss does nothing if state
        // is already saved.
        dismiss();
        super.onPause();
    }
    
    @Override
    public void onStart() {
        super.onStart();
        if (dismissOnStart) {
            dismiss();
        }
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this dialog as the adapter's click listener so row taps reach onItemClick;
        // with a null adapter the list stays empty and unwired.
        if (adapter != null) {
            adapter.setOnRecyclerViewListener(this);
        }
        // The layout must provide dialog_view, content_layout, btnCancel, extra_info_slot and
        // menu_list, because each is dereferenced here.
        dialogView = view.findViewById(R.id.dialog_view);
        dialogView.setOnClickListener(this);
        contentLayout = view.findViewById(R.id.content_layout);
        cancelButton = view.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);
        extraInfoSlot = view.findViewById(R.id.extra_info_slot);
        if (backgroundRes != 0) {
            cancelButton.setTextColor(getResources().getColor(R.color.zm_v1_white));
            contentLayout.setBackgroundResource(backgroundRes);
        }
        menuList = view.findViewById(R.id.menu_list);
        menuList.setLayoutManager(new LinearLayoutManager(getContext()));
        menuList.setAdapter(adapter);
        if (menuList != null) {
            // Rounds the list's corners with a 16dp radius converted to pixels.
            DisplayUtil.clipRoundCorners(menuList, DisplayUtil.dpToPx(getContext(), 16.0f));
        }
        if (showDivider) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                        RecyclerView.State state) {
                    // Every row gets a 2px bottom gap for the divider except the last, so no line
                    // trails the final item; e.g. with 4 items, positions 0 to 2 get the gap and
                    // position 3 gets none.
                    if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                        outRect.set(0, 0, 0, 0);
                    } else {
                        outRect.set(0, 0, 0, 2);
                    }
                }
            };
            // The divider drawable follows the same backgroundRes switch as the content
            // background.
            if (backgroundRes != 0) {
                dividerItemDecoration
                        .setDrawable(getResources().getDrawable(R.drawable.zm_video_more_option_divider_line_decoration));
            } else {
                dividerItemDecoration
                        .setDrawable(getResources().getDrawable(R.drawable.zm_divider_line_decoration));
            }

            menuList.addItemDecoration(dividerItemDecoration);
        }
        if (extraView != null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            extraInfoSlot.setVisibility(View.VISIBLE);
            // A View can have only one parent, so an extra view reused from an earlier dialog is
            // detached first; otherwise addView would throw.
            if (extraView.getParent() != null) {
                ((ViewGroup)extraView.getParent()).removeView(extraView);
            }
            extraInfoSlot.addView(extraView, layoutParams);
        } else {
            // GONE removes the slot's space when no extra view is given.
            extraInfoSlot.setVisibility(View.GONE);
        }
    }

    /**
     * Subclass hook called for every slide event of the sheet; empty by default.
     */
    public void onSlide(@NonNull View view, float slideOffset) {}

    public int getTopOffset() {
        return 0;
    }
    
    public void setListener(MenuItemClickListener containItemClickListener) {
        this.listener = containItemClickListener;
    }
    
    @Override
    public boolean onItemLongClick(View view, int position) {
        // Long presses are not consumed, so the menu has no long-press action.
        return false;
    }
    
    @Override
    public void onItemClick(View view, int position) {
        // The listener runs first and the menu then closes; with no listener a tap only closes the
        // menu.
        if (listener != null) {
            listener.onMenuItemClick(view, position);
        }
        dismiss();
    }
    
    public void show(FragmentManager fragmentManager) {
        // Returns silently when there is no manager, when either side has saved state, or when the
        // fragment is already added, which stops a double show from adding it twice.
        if (fragmentManager == null || isStateSaved() || fragmentManager.isStateSaved() || isAdded()) {
            return;
        }
        try {
            // showNow commits synchronously, so the fragment is added when this returns; failures
            // are swallowed and the menu just does not appear.
            showNow(fragmentManager, TAG);
        } catch (Exception e) {
        }
    }
    
    public void setContext(Context context) {
        this.context = context;
    }
    
    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }
    
    public void setAdapter(ReactionContextMenuAdapter<? extends BaseReactionContextMenuItem> adapter) {
        this.adapter = adapter;
    }
    
    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }
    
    public void setExtraView(View extraView) {
        this.extraView = extraView;
    }
    
    /**
     * Receives the tapped row's view and its adapter position.
     */
    public interface MenuItemClickListener {
        /**
         * call when item click.
         */
        void onMenuItemClick(View view, int position);
    }
}
