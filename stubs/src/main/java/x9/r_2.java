// Stand-in for ML Kit's event logger type under the tree's renamed name (ML Kit common's obfuscated internals: the served com.google.mlkit:common 18.9.0 has this logger in another shape, its options with three members against the tree's five-field LogEventOptions, so the tree's version is not served):
// the type of the logger that app.util.ClipboardCache's (Context, LogEventOptions) form builds; the tree calls no member of it.
package x9;

public interface r_2 {}
