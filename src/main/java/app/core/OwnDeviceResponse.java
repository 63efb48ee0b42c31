/*
 * Has no fields; its text form always shows both fields as null.
 */
package app.core;

public final class OwnDeviceResponse {
  public OwnDeviceResponse() {
  }

  @Override
  public String toString() {
    return "OwnDeviceResponse(deviceUuid=null, deviceOwningCounter=null)";
  }
}
