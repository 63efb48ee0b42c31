// Stand-in for a registry of definitions by name under the tree's renamed name (a library's internal dependency registry, not served by Maven Central).
package registry;

import java.util.HashMap;
import java.util.Map;

import binding.Definition;

public class DefinitionRegistry {
    public final Map<String, Definition> definitions = new HashMap<>();

    public void register(String name, Definition definition) {
        definitions.put(name, definition);
    }
}
