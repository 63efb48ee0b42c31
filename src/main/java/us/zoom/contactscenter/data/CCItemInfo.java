/*
 * Mutable holder for one item's title, value, size, path and description. The constructor sets all
 * five fields and each has a plain getter and setter with no checks, so any string field may be
 * null and size may be any long, including negative.
 */
package us.zoom.contactscenter.data;

public class CCItemInfo {
    private String title;
    private String value;
    private long size;
    private String path;
    private String description;

    /**
     * Stores the arguments as given, in the order title, value, size, path, description, with no
     * validation.
     */
    public CCItemInfo(String title,
                   String value, long size, String path, String description) {
        this.title = title;
        this.value = value;
        this.size = size;
        this.path = path;
        this.description = description;
    }
    public String getValue() {
        return value;

    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
