// Stand-in for the phenotype flag library's resolver under the tree's renamed name (the Play services flag library's internal classes, not served by Maven Central):
// reads one flag's string value.
package phenotype;

public interface FlagResolver {
    Object resolveStringFlag();
}
