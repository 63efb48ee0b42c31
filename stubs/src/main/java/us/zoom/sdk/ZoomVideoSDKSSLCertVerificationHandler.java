package us.zoom.sdk;

public interface ZoomVideoSDKSSLCertVerificationHandler extends ZoomVideoSDKSSLCertificateInfo {
}
