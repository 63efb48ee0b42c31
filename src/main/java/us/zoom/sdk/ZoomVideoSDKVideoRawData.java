/*
 * Holds one video frame as separate Y, U and V plane buffers, along with its size, rotation,
 * format code and a range flag. It also lets a caller keep or drop the frame's native reference
 * through the conference's video raw data helper. A refHandle of -1 marks a frame with no
 * reference. In that case addRef does nothing and canAddRef returns false without asking the
 * helper. Once releaseRef clears the handle, any later reference call returns early.
 */
package us.zoom.sdk;

import java.nio.ByteBuffer;

import us.zoom.internal.RTCConference;

public class ZoomVideoSDKVideoRawData {

    private ByteBuffer yBuffer;
    private ByteBuffer uBuffer;
    private ByteBuffer vBuffer;
    private int streamWidth;
    private int streamHeight;
    private boolean limited;
    private int rotation;

    private int format;
    //I420
    public static final int FORMAT_TYPE_I420 = 0;

    /**
     * The value -1 means no native reference is held, and the methods test for exactly this value
     * before they reach the helper.
     */
    private long refHandle = -1;

    public ZoomVideoSDKVideoRawData(ByteBuffer yBuffer,ByteBuffer uBuffer,ByteBuffer vBuffer,
                                       boolean isLimited,int streamWidth,int streamHeight,
                                       int rotation,int format,long refHandle){
        this.yBuffer = yBuffer;
        this.uBuffer = uBuffer;
        this.vBuffer = vBuffer;
        this.limited = isLimited;
        this.streamWidth = streamWidth;
        this.streamHeight = streamHeight;
        this.rotation = rotation;
        this.format = format;
        this.refHandle = refHandle;
    }

    /**
     * add ref
     */
    public void addRef(){

        if(refHandle == -1){
            return;
        }

        RTCConference.getInstance().getVideoRawDataHelper().addRef(refHandle);
    }

    /**
     * Whether a reference can be added
     * @return return true if can addRef else return false
     */
    public boolean canAddRef(){

        // Answers false locally for a frame without a reference, so the helper is only asked about
        // live handles.
        if(refHandle == -1){
            return  false;
        }

        return RTCConference.getInstance().getVideoRawDataHelper().canAddRef(refHandle);
    }

    /**
     * Get format
     */
    public int getFormat() {
        return format;
    }

    /**
     * Get rotation
     */
    public int getRotation() {
        return rotation;
    }

    /**
     * Get video height
     */
    public int getStreamHeight() {
        return streamHeight;
    }

    /**
     * Get video width
     */
    public int getStreamWidth() {
        return streamWidth;
    }

    /**
     * Get U
     */
    public ByteBuffer getuBuffer() {
        return uBuffer;
    }

    /**
     * Get V
     */
    public ByteBuffer getvBuffer() {
        return vBuffer;
    }

    /**
     * get Y
     */
    public ByteBuffer getyBuffer() {
        return yBuffer;
    }

    /**
     * whether limited
     */
    public boolean isLimited() {
        return limited;
    }

    /**
     * release ref
     */
    public void releaseRef(){

        if(refHandle == -1){
            return;
        }

        int result = RTCConference.getInstance().getVideoRawDataHelper().releaseRef(refHandle);
        // A result of zero or less clears the handle, so further releases are skipped. For
        // example, a result of 1 keeps the handle and a result of 0 sets it to -1.
        if(result <= 0){
            refHandle = -1;
        }
    }

}
