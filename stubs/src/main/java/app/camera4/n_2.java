// Stand-in for the ID-scanner SDK's camera frame type (SDK internal under its renamed name, not
// served by Maven Central).
package app.camera4;

public class n_2 {}
