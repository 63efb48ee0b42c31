/*
 * Java reflection GenericArrayType built from one element type. Equality and hash use only that
 * element type, so it equals any GenericArrayType with an equal component. Its name adds "[]", for
 * example java.util.List<java.lang.String>[].
 */
package reflect

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

internal class GenericArrayTypeImpl(val elementType: Type) : GenericArrayType, Type {
    override fun equals(other: Any?): Boolean {
        return other is GenericArrayType && elementType == other.genericComponentType
    }

    override fun getGenericComponentType() = elementType

    override fun getTypeName() = elementType.typeName + "[]"

    override fun hashCode() = elementType.hashCode()

    override fun toString() = getTypeName()
}
