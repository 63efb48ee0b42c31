// Stand-in for Firebase Remote Config's file storage client under its renamed package (Remote
// Config is not served): the app-private file one config container is kept in.
package config;

import android.content.Context;

public class ConfigFileStore {
    public final Context context;
    public final String fileName;

    public ConfigFileStore(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
