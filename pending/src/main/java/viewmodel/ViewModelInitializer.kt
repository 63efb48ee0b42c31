package viewmodel

import androidx.lifecycle.l0_2

/**
 * Pairs a class with the function that builds it from given Extras.
 */
public class ViewModelInitializer<T : l0_2>(public val viewModelClass: Class<T>, public val initializer: (extras: Extras) -> T)
