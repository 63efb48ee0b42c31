// Stand-in for the ID-scanner SDK's overlay type that a scan overlay builds for its scanning view
// (SDK internal under its renamed name, not served by Maven Central).
package gg;

public class e_2 {}
