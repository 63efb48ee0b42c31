/*
 * Declares callbacks for drag start and stop, plus queries for enabled and in-progress dragging.
 */
package us.zoom.contactscenter.app.widget;

public interface DragPolicy {
    void onDragStart();

    void onDragStop();

    boolean isDragEnabled();

    boolean isDragging();
}
