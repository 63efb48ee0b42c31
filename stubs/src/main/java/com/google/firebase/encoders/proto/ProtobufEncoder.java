// Stand-in for the Firebase encoders' protobuf encoder (firebase-encoders-proto is not served here):
// writes a record's fields to a stream in protobuf form. The stand-in records it is given (firebase-
// messaging's MessagingClientEvent stand-in) carry no fields, so their encoded form is empty.
package com.google.firebase.encoders.proto;

import java.io.IOException;
import java.io.OutputStream;

public final class ProtobufEncoder {
  public void encode(Object value, OutputStream outputStream) throws IOException {
    if (value == null) throw new IOException("Null value cannot be encoded");
  }
}
