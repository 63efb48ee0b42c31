/*
 * Describes a Koin scope by qualifier and root flag and collects bean definitions in a mutable
 * set. Equality and hashing ignore that set.
 */
package app.scope

import org.koin.core.definition.BeanDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier

class ScopeDefinition(val qualifier: Qualifier, val isRoot: Boolean = false) {
    /**
     * Adding definitions never changes this instance's equality or hash.
     */
    val definitions: HashSet<BeanDefinition<*>> = HashSet()

    companion object {
        // The string qualifier used for the root scope.
        val ROOT: StringQualifier = StringQualifier("-Root-")
        val NONE: ScopeDefinition? = null
    }

    /**
     * Instances with the same qualifier and root flag are equal even when their definition sets
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScopeDefinition) return false
        if (qualifier != other.qualifier) return false
        if (isRoot != other.isRoot) return false
        return true
    }

    override fun hashCode(): Int {
        var result = qualifier.hashCode()
        // Mixes in the root flag after multiplying the qualifier hash by 31. Equal instances
        // therefore hash alike.
        result = 31 * result + if (isRoot) 1 else 0
        return result
    }

    override fun toString(): String = "ScopeDefinition(qualifier=$qualifier, isRoot=$isRoot)"
}
