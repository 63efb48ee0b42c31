// Stand-in for ML Kit's event logger type under the tree's renamed name (ML Kit's common library
// (com.google.mlkit:common) is not served by Maven Central): one of the loggers an event goes to.
package app.sources;

public interface Source {
}
