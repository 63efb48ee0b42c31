// Stand-in for the video SDK's certificate check handler (API type, not in the tree).
package us.zoom.sdk;

public interface ZoomVideoSDKSSLCertVerificationHandler extends ZoomVideoSDKSSLCertificateInfo {
}
