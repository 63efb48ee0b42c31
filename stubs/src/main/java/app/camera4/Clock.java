// Stand-in for Firebase Performance's clock under the tree's renamed name (not served by Maven
// Central): app start tracing is built with one.
package app.camera4;

public class Clock {
}
