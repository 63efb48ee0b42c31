/*
 * Pairs a ViewModel class with a function that builds it from Extras.
 */
package viewmodel

import androidx.lifecycle.ViewModel

public class ViewModelInitializer<T : ViewModel>(public val viewModelClass: Class<T>, public val initializer: (extras: Extras) -> T)
