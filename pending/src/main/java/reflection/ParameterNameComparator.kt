package reflection

import app.core.AccessEntryMapper
import kotlin.reflect.KParameter

class ParameterNameComparator<T> : Comparator<KParameter> {
    /**
     * Orders parameters by name; KParameter.name may be null, so compareNames receives nullable
     * strings.
     */
    override fun compare(a: KParameter, b: KParameter): Int = AccessEntryMapper.compareNames(a.name, b.name)
}
