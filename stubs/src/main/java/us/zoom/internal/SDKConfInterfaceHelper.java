// Stand-in for the video SDK's parameter converter (not in the tree): the public init and session
// parameters as the engine takes them.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKInitParams;
import us.zoom.sdk.ZoomVideoSDKSessionContext;

public class SDKConfInterfaceHelper {
    public static RTCInitContext liteZoomSDKInitParamsToRTCInitContext(ZoomVideoSDKInitParams params) {
        RTCInitContext context = new RTCInitContext();
        context.domain = params.domain;
        context.enableLog = params.enableLog;
        return context;
    }

    public static JoinContext liteZoomSDKJoinConfParamsToJoinContext(ZoomVideoSDKSessionContext params) {
        JoinContext context = new JoinContext();
        context.sessionName = params.sessionName;
        context.userName = params.userName;
        context.token = params.token;
        context.sessionPassword = params.sessionPassword;
        context.audioConnect = params.audioOption != null && params.audioOption.connect;
        context.audioMute = params.audioOption != null && params.audioOption.mute;
        context.videoOn = params.videoOption != null && params.videoOption.localVideoOn;
        return context;
    }
}
