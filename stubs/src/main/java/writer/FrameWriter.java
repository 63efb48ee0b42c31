// Stand-in for an unidentified library interface under the tree's renamed name, one of those R8
// merged into AppUtils: AppUtils overrides none of its members and nothing calls it, so it
// declares none.
package writer;

public interface FrameWriter {
}
