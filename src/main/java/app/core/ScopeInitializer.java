/*
 * Declares a single callback that sets up a given Koin scope.
 */
package app.core;

import org.koin.core.scope.Scope;

public interface ScopeInitializer {
    void initialize(Scope scope);
}
