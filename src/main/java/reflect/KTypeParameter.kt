/*
 * Type parameter with its name, its upper bounds as KType values and its variance.
 */
package reflect

import kotlin.reflect.KClassifier
import kotlin.reflect.KVariance

interface KTypeParameter: KClassifier {
    fun getName():String
    fun getUpperBounds(): List<KType>
    fun getVariance(): KVariance
}
