// Stand-in for an unidentified library's key entry under the tree's name (the library is not named
// anywhere in the tree): an id and its name, as AppHelpers.putKeyEntry stores them by key.
package entries;

public class KeyEntry {
    public final int id;
    public final String name;

    public KeyEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
