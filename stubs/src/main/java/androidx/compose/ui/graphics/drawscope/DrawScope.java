// Stand-in for Compose UI's drawing scope (Compose is not in this build; see README):
// app.support.AppSupport's unsupported draw branch takes one and reads nothing.
package androidx.compose.ui.graphics.drawscope;

public interface DrawScope {
}
