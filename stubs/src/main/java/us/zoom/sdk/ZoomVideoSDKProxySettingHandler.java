// Stand-in for the video SDK's ZoomVideoSDKProxySettingHandler (API type), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.sdk;

public interface ZoomVideoSDKProxySettingHandler {
    String getProxyDescription();

    String getProxyHost();

    int getProxyPort();

    void cancel();

    void inputUsernamePassword(String username, String password);
}
