// Stand-in for the video SDK's certificate check event (not in the tree); the stand-in engine
// raises none.
package us.zoom.internal;

public class VerifyCertEvent {
}
