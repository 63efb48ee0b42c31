/*
 * Defines a single method through which implementers supply a ScanController.
 */
package app.camera4;

public interface ModelProvider {
	ScanController getModel();
}
