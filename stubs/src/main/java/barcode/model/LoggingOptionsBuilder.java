// Stand-in for ML Kit's log-format options builder under the tree's renamed name (ML Kit's bundled copy of the Firebase encoders and its logging, internal and not served by Maven Central).
package barcode.model;

public class LoggingOptionsBuilder {
    public boolean isJson;
    public boolean metadata;
}
