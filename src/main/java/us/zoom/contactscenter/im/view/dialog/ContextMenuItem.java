/*
 * Holds the display and state fields of one context menu entry: label text, an optional subtitle
 * and description, an icon given as a resource id or as a Drawable, checked, enabled and
 * highlighted flags, a dismissible flag, an int index, a category and an arbitrary data payload.
 * The overloaded constructors each fill a different subset of these fields and leave the rest at
 * their field defaults. The IMenuItem getters and the plain setters then read and change them.
 * Nothing is validated or derived except the two category checks, so callers decide how each field
 * is interpreted.
 */
package us.zoom.contactscenter.im.view.dialog;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import us.zoom.contactscenter.R;

public class ContextMenuItem implements IMenuItem {
    /**
     * Drawable resource ids meant for iconRes; ShareMenuItem maps its share types onto the five
     * ICON_SHARE_ values.
     */
    public static final int ICON_SHARE_DOC = R.drawable.zm_menu_icon_share_doc;
    public static final int ICON_SHARE_ONEDRIVE = R.drawable.zm_menu_icon_share_onedrive;
    public static final int ICON_SHARE_GOOGLE_DRIVE = R.drawable.zm_menu_icon_share_google_drive;
    public static final int ICON_SHARE_SHAREPOINT = R.drawable.zm_menu_icon_share_sharepoint;
    public static final int ICON_SHARE_BOX = R.drawable.zm_menu_icon_share_box;
    public static final int ICON_MUTE_CHAT = R.drawable.zm_menu_icon_mute_chat;
    public static final int ICON_UNMUTE_CHAT = R.drawable.zm_menu_icon_unmute_chat;
    public static final int ICON_END_CHAT = R.drawable.zm_menu_icon_end_chat;
    public static final int ICON_SAVE_IMAGE = R.drawable.zm_menu_icon_save_image;
    public static final int ICON_SHARE = R.drawable.zm_menu_icon_share;
    public static final int ICON_MIRROR_VIDEO = R.drawable.zm_menu_icon_mirror_video;
    public static final int ICON_DISABLE_MIRROR_VIDEO = R.drawable.zm_menu_icon_disable_mirror_video;
    public static final int ICON_MIRROR_IN_VIDEO = R.drawable.zm_menu_icon_mirror_in_video;
    public static final int ICON_DISABLE_MIRROR_IN_VIDEO = R.drawable.zm_menu_icon_disable_mirror_in_video;
    public static final int ICON_BLUR_BACKGROUND = R.drawable.zm_menu_icon_blur_background;
    public static final int ICON_UNBLUR_BACKGROUND = R.drawable.zm_menu_icon_unblur_background;
    public static final int ICON_BLUR_IN_BACKGROUND = R.drawable.zm_menu_icon_blur_in_background;
    public static final int ICON_UNBLUR_IN_BACKGROUND = R.drawable.zm_menu_icon_unblur_in_background;
    public static final int ICON_CHAT = R.drawable.zm_menu_icon_chat;
    public static final int ICON_MINIMIZE = R.drawable.ic_menu_minimize;
    public static final int ICON_CAPTIONS_FILL = R.drawable.zm_captions_fill_icon;
    public static final int ICON_NEXT_PAGE = R.drawable.zm_next_page_btn;
    /**
     * Holds the same id as ICON_NEXT_PAGE, so comparing iconRes cannot tell the two apart.
     */
    public static final int ICON_NEXT_PAGE_ALIAS = ICON_NEXT_PAGE;

    /**
     * Only compared by isCategoryOne and isCategoryThree; any other value, including the default
     * 0, makes both checks false.
     */
    public static final int CATEGORY_ONE = 1;
    public static final int CATEGORY_THREE = 3;
    public static final int CATEGORY_DEFAULT = 0;

    /**
     * Default for index in every constructor that does not set it.
     */
    public static final int INDEX_NONE = -1;

    private String name;
    private int index = INDEX_NONE;
    private int mode = 0;
    private String text;
    private String subtitle;
    private String description;
    private boolean checked = false;
    /**
     * Starts false, so an item stays disabled unless a constructor taking isEnabled, setEnabled or
     * setState turns it on; for example new ContextMenuItem(2, "Copy") ends up with enabled false.
     */
    private boolean enabled = false;
    private int iconRes = 0;
    private Object data;
    private ColorStateList colorStateList = null;
    private boolean highlighted = false;
    private Drawable drawable;
    private boolean selectable = false;
    private boolean pending = false;
    /**
     * Set only by the six-argument constructor that takes a category, and no setter exists, so
     * most items keep CATEGORY_DEFAULT.
     */
    private int category = CATEGORY_DEFAULT;
    /**
     * Forced true by the (mode, text, subtitle, index) and (mode, text, iconRes, mediaStatus)
     * constructors, and forced false by the ColorStateList one, whatever the caller passes.
     */
    private boolean dismissible = false;

    public ContextMenuItem() {
    }

    public ContextMenuItem(String text, Drawable drawable) {
        // Delegates with mode 0 and isEnabled false, so the item is disabled and unchecked.
        this(0, text, drawable, false);
    }

    public ContextMenuItem(int mode, String text) {
        // The null argument matches only the Drawable overload, so the item has no drawable and is
        // neither checked nor enabled.
        this(mode, text, null, false);
    }

    public ContextMenuItem(int mode, String text, boolean isDismiss) {
        // The literal 0 selects the (int, String, int, boolean) overload, so iconRes is 0 and only
        // dismissible comes from the caller.
        this(mode, text, 0, isDismiss);
    }

    public ContextMenuItem(int mode, String text, int iconRes) {
        this.mode = mode;
        this.text = text;
        this.iconRes = iconRes;
    }

    public ContextMenuItem(int mode, String text, int iconRes, boolean isDismiss) {
        this.mode = mode;
        this.text = text;
        this.iconRes = iconRes;
        this.dismissible = isDismiss;
    }

    /**
     * The third argument is stored as subtitle; description stays null.
     */
    public ContextMenuItem(int mode, String text, String description) {
        this.mode = mode;
        this.text = text;
        this.subtitle = description;
    }

    public ContextMenuItem(int mode, String text, Drawable drawable, boolean isEnabled) {
        this(mode, text, drawable, isEnabled, false);
    }

    public ContextMenuItem(int mode, String text, Drawable drawable, boolean isEnabled, boolean isChecked) {
        this.mode = mode;
        this.text = text;
        this.drawable = drawable;
        this.checked = isChecked;
        this.enabled = isEnabled;
    }

    /**
     * mediaStatus is kept in index and read back through getIndex.
     */
    public ContextMenuItem(int mode, String text, boolean dismissible, int mediaStatus) {
        this.mode = mode;
        this.text = text;
        this.dismissible = dismissible;
        this.index = mediaStatus;
    }

    public ContextMenuItem(int mode, String text, String subtitle, int index) {
        this.mode = mode;
        this.text = text;
        this.subtitle = subtitle;
        // Always dismissible, regardless of what the caller intends.
        this.dismissible = true;
        this.index = index;
    }

    public ContextMenuItem(int mode, String text, boolean dismissible, int mediaStatus,
            Object data) {
        this.mode = mode;
        this.text = text;
        this.dismissible = dismissible;
        this.index = mediaStatus;
        this.data = data;
    }

    public ContextMenuItem(int mode, String text, boolean dismissible, int mediaStatus,
            Object data, int iconRes) {
        this.mode = mode;
        this.text = text;
        this.dismissible = dismissible;
        this.index = mediaStatus;
        this.data = data;
        this.iconRes = iconRes;
    }

    public ContextMenuItem(int mode, String text, boolean dismissible,
            Drawable drawable, Object data) {
        this.mode = mode;
        this.text = text;
        this.dismissible = dismissible;
        this.drawable = drawable;
        this.data = data;
    }

    public ContextMenuItem(int mode, String text, boolean dismissible,
            Drawable drawable, Object data, int iconRes) {
        this.mode = mode;
        this.text = text;
        this.dismissible = dismissible;
        this.drawable = drawable;
        this.data = data;
        this.iconRes = iconRes;
    }

    public ContextMenuItem(int mode, String text, String subtitle, Drawable drawable, Object data, boolean highlighted) {
        this.mode = mode;
        this.text = text;
        this.subtitle = subtitle;
        this.drawable = drawable;
        this.data = data;
        this.highlighted = highlighted;
    }

    public ContextMenuItem(int mode, String text, String subtitle, String description, Object data, boolean highlighted) {
        this.mode = mode;
        this.text = text;
        this.subtitle = subtitle;
        this.description = description;
        this.data = data;
        this.highlighted = highlighted;
    }

    /**
     * Unlike the (int, String, int, boolean) overload, the fourth int goes to index rather than to
     * a flag, and dismissible is forced true.
     */
    public ContextMenuItem(int mode, String text, int iconRes, int mediaStatus) {
        this.mode = mode;
        this.text = text;
        this.iconRes = iconRes;
        this.index = mediaStatus;
        this.dismissible = true;
    }

    /**
     * selectable is a boxed Boolean that gets unboxed on assignment, so passing null throws
     * NullPointerException.
     */
    public ContextMenuItem(int mode, String text, ColorStateList colorStateList, int mediaStatus, Boolean selectable) {
        this.mode = mode;
        this.text = text;
        this.colorStateList = colorStateList;
        this.index = mediaStatus;
        this.dismissible = false;
        this.selectable = selectable;
    }

    /**
     * The only constructor that sets category, which is what makes isCategoryOne or
     * isCategoryThree return true.
     */
    public ContextMenuItem(int mode, String text, int iconRes, int mediaStatus, int category, boolean dismissible) {
        this.mode = mode;
        this.text = text;
        this.iconRes = iconRes;
        this.index = mediaStatus;
        this.dismissible = dismissible;
        this.category = category;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    public boolean isCategoryThree() {
        return category == CATEGORY_THREE;
    }

    @Override
    public Object getData() {
        return data;
    }

    /**
     * Leaves drawable untouched, unlike the four-argument overload further down, which replaces
     * it.
     */
    public void setState(String text, boolean status, boolean isEnabled) {
        this.text = text;
        this.checked = status;
        this.enabled = isEnabled;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ColorStateList getColorStateList() {
        return colorStateList;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getMode() {
        return mode;
    }


    /**
     * name is not set by any constructor, so it is null until setName is called.
     */
    public String getName() {
        return name;
    }

    @Override
    public boolean isHighlighted() {
        return highlighted;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCategoryOne() {
        return category == CATEGORY_ONE;
    }

    @Override
    public String toString() {
        // Returns the raw text, which is null for an item built with the no-argument constructor.
        return text;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    /**
     * Passing a null drawable clears any drawable set earlier; iconRes is left as it was.
     */
    public void setState(String text, Drawable drawable, boolean status, boolean isEnabled) {
        this.text = text;
        this.drawable = drawable;
        this.checked = status;
        this.enabled = isEnabled;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setColorStateList(ColorStateList colorStateList) {
        this.colorStateList = colorStateList;
    }


    public void setName(String name) {
        this.name = name;
    }
}
