// Stand-in for the video SDK's share session (not in the tree): the share state of the stand-in
// engine (1 sharing, 4 stopped).
package us.zoom.internal.share;

import us.zoom.internal.SDKEngine;

public class ShareSessionMgr {
    public int getShareStatus() {
        return SDKEngine.sharing ? 1 : 4;
    }
}
