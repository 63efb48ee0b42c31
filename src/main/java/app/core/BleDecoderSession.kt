package app.core

/**
 * In no file: the device module's single SessionFactory2 builds from the session's signer and
 * verifier (DEVICE_EVENT_UUID's and DEVICE_SERVICE_UUID's bindings); neither is kept, and no
 * caller reads a member, so it holds none.
 */
class BleDecoderSession
