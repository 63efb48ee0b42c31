/*
 * Sends raw share frames through the conference's share helper using a native sender handle, which
 * release clears.
 */
package us.zoom.internal;

import java.nio.ByteBuffer;

import us.zoom.sdk.ZoomVideoSDKShareSender;

public class ZoomVideoSDKShareSenderImpl implements ZoomVideoSDKShareSender {

    private long mNativeHandle;


    public ZoomVideoSDKShareSenderImpl(long sender) {
        this.mNativeHandle = sender;
    }

    public void release() {
        mNativeHandle = 0;
    }

    /**
     * A code of 0 stays 0. Any other code is offset by 6000, so 2 becomes 6002 and -1 becomes
     * 5999.
     */
    private int mappingRawDataError(int originError)
    {
        if(originError == 0)
            return 0;
        else
            return originError+6000;
    }

    @Override
    public int sendShareFrame(ByteBuffer buffer, int width, int height, int size)
    {
        // After release, or if constructed with 0, the method returns 1 without reaching the share
        // helper.
        if (mNativeHandle == 0){
            return 1;
        }
        return mappingRawDataError(RTCConference.getInstance().getConfShareHelper().sendRawData(mNativeHandle, buffer, width, height, size));
    }

}
