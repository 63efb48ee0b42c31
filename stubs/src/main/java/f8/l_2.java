// Stand-in for an unidentified class of a served library that ships obfuscated (R8 package f8):
// app.camera3.CallbackRunnable's kind 6 posts its no-argument step A(). The host's kinds run in name
// order, so it stands between ExoPlayer's DashMediaSource and Firebase Installations (an ExoPlayer or
// Play services class), but nothing in the tree names it, and nothing in the build creates one: only
// the called member is declared.
package f8;

public interface l_2 {
  void A();
}
