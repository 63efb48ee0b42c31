/*
 * Adds attach/detach, collapse/expand and visibility state to the drag contract.
 */
package us.zoom.contactscenter.app.widget;

public interface DraggableWidget extends DragPolicy {

    void attach();

    void detach();

    boolean isAttached();

    void collapse();

    boolean isCollapsed();

    boolean isExpanded();

    boolean isVisible();

    void expand();
}
