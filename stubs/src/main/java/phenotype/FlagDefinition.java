// Stand-in for the phenotype flag library's flag under the tree's renamed name (the Play services flag library's internal classes, not served by Maven Central):
// the flag's name; a debug switch is read from the system properties.
package phenotype;

public class FlagDefinition {
    public final String name;

    public FlagDefinition(String name) {
        this.name = name;
    }

    public static boolean isFlagEnabled(String switchName) {
        return Boolean.parseBoolean(System.getProperty(switchName));
    }
}
