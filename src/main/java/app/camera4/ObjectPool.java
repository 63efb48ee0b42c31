/*
 * Keeps a bounded stack of ScanController objects: acquire pops the top one, or asks the
 * ModelProvider when empty, and calls finish on either; release resets a non-null object and
 * pushes it only while room remains, otherwise dropping it. Both methods are synchronized, so
 * topIndex and items change together.
 */
package app.camera4;

public class ObjectPool {
    public ScanController[] items;
    public ModelProvider factory;
    public final int maxSize;
    public int topIndex = -1;

    public ObjectPool(ModelProvider modelProvider, int i) {
        this.factory = modelProvider;
        this.items = new ScanController[i];
        // Capacity 3 gives maxSize 2, so indices 0 to 2 hold objects; capacity 0 stores nothing.
        this.maxSize = i - 1;
    }

    public synchronized ScanController acquire() {
        ScanController scanController;
        int top = this.topIndex;
        if (top == -1) {
            scanController = this.factory.getModel();
        } else {
            ScanController[] pooledItems = this.items;
            this.topIndex -= 1;
            ScanController pooled = pooledItems[top];
            scanController = pooled;
        }
        scanController.finish();
        return scanController;
    }

    public synchronized void release(ScanController scanController) {
        if (scanController != null) {
            scanController.reset();
            int top = this.topIndex;
            if (top < this.maxSize) {
                this.topIndex = top + 1;
                this.items[this.topIndex] = scanController;
            }
        }
    }
}
