/*
 * Java reflection WildcardType built from at most one upper bound and one lower bound. A missing
 * upper bound is reported as Object. Equality and hash compare the bound arrays, so it equals any
 * WildcardType with the same bounds.
 */
package reflect

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

internal class WildcardTypeImpl(val upperBound: Type?, val lowerBound: Type?) : WildcardType, Type {
    companion object {
        /**
         * Unbounded wildcard: its upper bounds are [Object], it has no lower bounds, and it prints
         * as "?".
         */
        val STAR = WildcardTypeImpl(null, null)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            other is WildcardType -> {
                if (other.upperBounds.contentEquals(upperBounds) && other.lowerBounds.contentEquals(lowerBounds)) {
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    override fun getLowerBounds(): Array<Type> = if (lowerBound == null) arrayOf() else arrayOf(lowerBound)

    override fun getTypeName(): String {
        return when {
            // The lower bound is checked first, so "? super" is printed whenever a lower bound is
            // set.
            lowerBound != null -> "? super ${lowerBound.typeName}"
            // An Object upper bound prints as plain "?", so WildcardTypeImpl(Any::class.java,
            // null) and STAR have the same name.
            upperBound != null && upperBound != Any::class.java -> "? extends ${upperBound.typeName}"
            else -> "?"
        }
    }

    override fun getUpperBounds(): Array<Type> = arrayOf(upperBound ?: Any::class.java)

    override fun hashCode(): Int = upperBounds.contentHashCode() xor lowerBounds.contentHashCode()

    override fun toString(): String = getTypeName()
}
