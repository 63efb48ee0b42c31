/*
 * Concrete reaction context menu that inflates a fixed layout into the base bottom-sheet dialog
 * and, in landscape, caps the content at half the screen width. Its nested Builder collects the
 * context, adapter, listener, extra view, divider and background settings. create copies them onto
 * a new dialog through the base setters, and Builder.show builds and shows it in one step.
 */
package us.zoom.contactscenter.im.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.DisplayUtil;

public class SimpleReactionContextMenuDialog extends BaseReactionContextMenuDialog {
    
    public static SimpleReactionContextMenuDialog create(Builder builder) {
        return buildDialog(builder);
    }
    
    /**
     * Every builder value is copied, including a backgroundRes of 0 when none was set, which
     * replaces the base class's default drawable; dialogs built here get the plain look unless
     * setBackgroundRes is called.
     */
    private static SimpleReactionContextMenuDialog buildDialog(Builder builder) {
        SimpleReactionContextMenuDialog dialog = new SimpleReactionContextMenuDialog();
        dialog.setShowDivider(Builder.getShowDivider(builder));
        dialog.setAdapter(Builder.getAdapter(builder));
        dialog.setListener(Builder.getListener(builder));
        dialog.setContext(Builder.getContext(builder));
        dialog.setExtraView(Builder.getExtraView(builder));
        dialog.setBackgroundRes(Builder.getBackgroundRes(builder));
        return dialog;
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain the ids that the base onViewCreated looks up, since that runs
        // right after this.
        return inflater
                .inflate(R.layout.zm_simple_reaction_context_menu_dialog, container, false);
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // cap the content layout at half the screen width
        ConstraintLayout containLayout = view.findViewById(R.id.content_layout);
        // Applies only in landscape; e.g. a 2400px-wide screen caps the content at 1200px, while
        // portrait keeps the layout's own width.
        if (DisplayUtil.isLandscape(context)) {
            containLayout.setMaxWidth(DisplayUtil.getScreenWidth(context) / 2);
        }
    }
    
    public static Builder builder(Context context) {
        return new Builder(context);
    }
    
    public static class Builder {
        
        private Context context;
        private BaseReactionContextMenuDialog.MenuItemClickListener
                listener;
        private ReactionContextMenuAdapter<? extends BaseReactionContextMenuItem> adapter;
        private View extraView;
        /**
         * Stays 0 unless set, which the dialog reads as no custom background.
         */
        private int backgroundRes;
        
        /**
         * Dividers are on unless turned off.
         */
        private boolean showDivider = true;
        
        public Builder(Context context) {
            this.context = context;
        }
        
        /**
         * Static accessors through which buildDialog reads the builder's private fields.
         */
        public static boolean getShowDivider(Builder builder) {
            return builder.showDivider;
        }
        
        public static BaseReactionContextMenuDialog.MenuItemClickListener getListener(Builder builder) {
            return builder.listener;
        }
        
        public static ReactionContextMenuAdapter<? extends BaseReactionContextMenuItem> getAdapter(Builder builder) {
            return builder.adapter;
        }
        
        public static Context getContext(Builder builder) {
            return builder.context;
        }
        
        public static View getExtraView(Builder builder) {
            return builder.extraView;
        }
        
        public static int getBackgroundRes(Builder builder) {
            return builder.backgroundRes;
        }
        
        /**
         * The adapter and listener are set together because the listener receives the positions
         * that adapter reports.
         */
        public Builder setAdapter(ReactionContextMenuAdapter<? extends BaseReactionContextMenuItem> menuAdapter,
                                  MenuItemClickListener listener) {
            this.adapter = menuAdapter;
            this.listener = listener;
            return this;
        }
        
        public Builder setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
            return this;
        }
        
        public Builder setExtraView(View extraView) {
            this.extraView = extraView;
            return this;
        }
        
        public Builder setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }
        
        public SimpleReactionContextMenuDialog build() {
            return SimpleReactionContextMenuDialog.create(this);
        }
        
        public SimpleReactionContextMenuDialog show(FragmentManager fragmentManager) {
            // Returns the dialog even when show declined, e.g. for a null manager or saved state,
            // so the caller cannot assume it is visible.
            SimpleReactionContextMenuDialog dialog = build();
            dialog.show(fragmentManager);
            return dialog;
        }
    }
}
