/*
 * Type reference: an annotated element with its classifier, its nullability mark and its type
 * argument projections.
 */
package reflect

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClassifier
import kotlin.reflect.KTypeProjection

interface KType: KAnnotatedElement {
    val classifier:KClassifier?
    val isMarkedNullable:Boolean
    val arguments:List<KTypeProjection>
}
