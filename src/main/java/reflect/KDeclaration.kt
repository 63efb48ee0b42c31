/*
 * Class-like declaration that is also a declaration container, annotated element and classifier.
 * It offers modality checks, names, sealed subclasses, an instance test and an optional companion
 * typed T.
 */
package reflect

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClassifier
import kotlin.reflect.KDeclarationContainer

interface KDeclaration<T:Any>: KDeclarationContainer, KAnnotatedElement, KClassifier {
    fun isAbstract():Boolean
    override fun hashCode(): Int
    fun isFinal():Boolean
    fun isOpen():Boolean
    val simpleName:String?
    fun isSealed(): Boolean
    fun getSubclasses(): Collection<KDeclaration<*>>
    val qualifiedName:String?
    fun isInstance(value: Any?): Boolean
    val companionObject:T?
}
