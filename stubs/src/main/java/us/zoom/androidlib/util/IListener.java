// Stand-in for the video SDK's IListener (listener marker), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.androidlib.util;

public interface IListener {
}
