// Stand-in for the Play services flag library's loader under the tree's renamed name (Play services' settings-provider flag reader, not served by Maven Central):
// reads one flag's value.
package phenotype;

public interface FlagLoader {
    Object get();
}
