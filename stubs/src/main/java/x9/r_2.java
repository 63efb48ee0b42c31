// Stand-in for ML Kit's event logger type under the tree's renamed name (ML Kit's common library (com.google.mlkit:common) is not served by Maven Central):
// the type of the logger that app.util.ClipboardCache's (Context, LogEventOptions) form builds; the tree calls no member of it.
package x9;

public interface r_2 {}
