// Stand-in for an unidentified library's index resolver under the tree's name (the library is not
// named anywhere in the tree): turns a size and a start into an index, as
// AppHelpers.computeIndexOffset calls it.
package indexing;

public interface IndexResolver {
    int resolve(int size, int start);
}
