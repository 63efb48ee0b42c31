package us.zoom.sdk;

import us.zoom.internal.VideoCapabilityItem;

public class ZoomVideoSDKVideoCapability {

    private int width;
    private int height;
    /**
     * Frame has no setter, so only width, height and data mode are ever written back to the item.
     */
    private int frame;
    private ZoomVideoSDKVideoSourceDataMode dataMode = ZoomVideoSDKVideoSourceDataMode.videoSourceDataMode_None;

    /**
     * Kept so setters write through to the item; getters read only the local copies.
     */
    private VideoCapabilityItem capabilityItem;

    /**
     * capabilityItem is dereferenced here, so it must not be null, and the null checks in the
     * setters never fail for objects built this way.
     */
    public ZoomVideoSDKVideoCapability(VideoCapabilityItem capabilityItem) {
        this.width = capabilityItem.width;
        this.height = capabilityItem.height;
        this.frame = capabilityItem.frame;
        this.dataMode = capabilityItem.getConvertMode();
        this.capabilityItem = capabilityItem;
    }

    /**
     * Get video source data mode.
     * @return Return ZoomVideoSDKVideoSourceDataMode value.
     */
    public ZoomVideoSDKVideoSourceDataMode getDataMode(){
        return this.dataMode;
    }

    /**
     * Get the frame.
     * @return The frame integer value.
     */
    public int getFrame() {
        return this.frame;
    }

    /**
     * Get the height.
     * @return The height integer value.
     */
    public int getHeight(){
        return this.height;
    }

    /**
     * Get the width.
     * @return The width integer value.
     */
    public int getWidth(){
        return this.width;
    }

    /**
     * Set data mode.
     * @param dataMode ZoomVideoSDKVideoSourceDataMode.
     */
    public void setDataMode(ZoomVideoSDKVideoSourceDataMode dataMode){
        this.dataMode = dataMode;
        if (capabilityItem != null) {
            // Mapping sent to the item: Horizontal gives 1, Vertical gives 2, and None or any
            // other mode gives 0.
            int mode = 0;
            if (dataMode == ZoomVideoSDKVideoSourceDataMode.videoSourceDataMode_Horizontal) {
                mode = 1;
            } else if (dataMode == ZoomVideoSDKVideoSourceDataMode.videoSourceDataMode_Vertical) {
                mode = 2;
            }
            capabilityItem.setDataMode(mode);
        }
    }

    /**
     * Set the video frame height.
     * @param height The height value.
     */
    public void setHeight(int height){
        this.height = height;
        if (capabilityItem != null) {
            capabilityItem.setHeight(height);
        }
    }

    /**
     * Set the video frame width.
     * @param width The width value.
     */
    public void setWidth(int width){
        this.width = width;
        if (capabilityItem != null) {
            capabilityItem.setWidth(width);
        }
    }

}
