// Stand-in for a registry set-up step under the tree's renamed name (a library's internal dependency registry, not served by Maven Central):
// registers one definition and hands the registry on.
package binding;

import registry.DefinitionRegistry;

public interface RegistryConfigurer {
    DefinitionRegistry configure(Definition definition);
}
