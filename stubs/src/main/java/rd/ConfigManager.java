// Stand-in for Firebase Performance's config resolver (ConfigResolver, under the tree's obfuscated
// name; not served by Maven Central).
package rd;

public class ConfigManager {
}
