package reflection

import kotlin.reflect.KParameter

class ParameterNameComparator<T> : Comparator<KParameter> {
    /**
     * Orders parameters by name; KParameter.name may be null, so compareValues (which R8 had
     * outlined into a merged helper) receives nullable strings.
     */
    override fun compare(a: KParameter, b: KParameter): Int = compareValues(a.name, b.name)
}
