/*
 * Read-only contract for one context-menu entry: its title, its icon as a drawable, URL or
 * resource, a description, tag and index, and its style, selection and disabled flags.
 */
package us.zoom.contactscenter.im.view.dialog;

import android.graphics.drawable.Drawable;

/**
 * ReactionContextMenuItem is read only.
 */
public interface ReactionContextMenuItem {
    
    String getTitle();
    
    Drawable getIconDrawable();
    
    String getIconUrl();
    
    String getDescription();
    
    int getIconRes();
    
    Object getTag();
    
    int getIndex();
    
    boolean isNewStyle();
    
    boolean isSelected();
    
    boolean isDisabled();
}
