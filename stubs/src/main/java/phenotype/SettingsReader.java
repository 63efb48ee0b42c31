// Stand-in for the Play services settings reader under the tree's renamed name (Play services' settings-provider flag reader, not served by Maven Central):
// the context whose content resolver asks the settings provider.
package phenotype;

import android.content.Context;

public class SettingsReader {
    public final Context context;

    public SettingsReader(Context context) {
        this.context = context;
    }
}
