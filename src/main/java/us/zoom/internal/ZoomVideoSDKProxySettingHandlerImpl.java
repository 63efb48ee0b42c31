/*
 * Holds one proxy's host, port and description, and answers a proxy credential prompt through the
 * conference's network helper. Both cancel and inputUsernamePassword send the stored host and port
 * through the same call. They differ only in credentials and the final flag: cancel sends empty
 * strings with true, and inputUsernamePassword sends the user's values with false.
 */
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKProxySettingHandler;

public class ZoomVideoSDKProxySettingHandlerImpl implements ZoomVideoSDKProxySettingHandler {

    /**
     * These fields are public and mutable; whatever values they hold when cancel or
     * inputUsernamePassword runs are the ones sent.
     */
    public String proxyHost;
    public int port;
    public String description;

    public ZoomVideoSDKProxySettingHandlerImpl(String proxyHost, int port, String description) {
        this.proxyHost = proxyHost;
        this.port = port;
        this.description = description;
    }

    @Override
    public void cancel() {
        RTCConference.getInstance().getNetworkHelper().userInputUsernamePasswordForProxy(proxyHost, port, "", "", true);
    }

    @Override
    public String getProxyDescription() {
        return description;
    }

    @Override
    public String getProxyHost() {
        return proxyHost;
    }

    @Override
    public int getProxyPort() {
        return port;
    }

    @Override
    public void inputUsernamePassword(String username, String password) {
        RTCConference.getInstance().getNetworkHelper().userInputUsernamePasswordForProxy(proxyHost, port, username, password, false);
    }
}
