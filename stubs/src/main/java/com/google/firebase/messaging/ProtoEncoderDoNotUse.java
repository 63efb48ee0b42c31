// Stand-in for firebase-messaging's proto encoder holder (22.0.0, the release Maven Central serves, has
// none; later releases add it): the encoder its delivery-metrics events are written with.
package com.google.firebase.messaging;

import com.google.firebase.encoders.proto.ProtobufEncoder;

public abstract class ProtoEncoderDoNotUse {
  public static final ProtobufEncoder ENCODER = ProtobufEncoder.builder().build();

  private ProtoEncoderDoNotUse() {}
}
