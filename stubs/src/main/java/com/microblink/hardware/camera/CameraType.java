// Stand-in for the ID-scanner SDK's camera choice (com.microblink, not served by Maven Central).
package com.microblink.hardware.camera;

public enum CameraType {
  CAMERA_DEFAULT,
  CAMERA_FRONTFACE
}
