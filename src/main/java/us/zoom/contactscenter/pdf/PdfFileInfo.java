/*
 * Mutable holder for a PDF file's path, name, size and load state. A new object starts with state
 * 0, which is STATE_NEW, size 0 and null strings.
 */
package us.zoom.contactscenter.pdf;

public class PdfFileInfo {
    public static final int STATE_NEW = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_READY = 2;
    private String path;
    private String name;
    private long size;
    private int state;

    /**
     * Accepts any int; it is not checked against the STATE_ constants.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
