// Stand-in for ML Kit's lazily made json transport under the tree's renamed name (ML Kit common's obfuscated internals: the served com.google.mlkit:common 18.9.0 has this logger in another shape, its options with three members against the tree's five-field LogEventOptions, so the tree's version is not served):
// gives the datatransport transport for byte[] events in the json encoding, made by the factory it is handed.
package x9;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

public final class u_2 implements Provider<Transport<byte[]>> {
  public final TransportFactory factory;
  public final int kind;

  public u_2(TransportFactory factory, int kind) {
    this.factory = factory;
    this.kind = kind;
  }

  @Override
  public Transport<byte[]> get() {
    return factory.getTransport("MLKIT", byte[].class, Encoding.of("json"), bytes -> bytes);
  }
}
