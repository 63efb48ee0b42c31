// Stand-in for Firebase Remote Config's cache client under a renamed package (Remote Config is not
// served): the file store that it writes each config container to.
package storage;

import config.ConfigFileStore;

public class FileWriteTask {
    public final ConfigFileStore store;

    public FileWriteTask(ConfigFileStore store) {
        this.store = store;
    }
}
