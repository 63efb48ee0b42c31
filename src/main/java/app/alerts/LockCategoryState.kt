/*
 * Models lock-category filtering as one chosen category, none, or all.
 */
package app.alerts

import com.miroro.inhome.data.models.Lock

sealed class LockCategoryState {
  /**
   * This is not a data class, so two selections of the same category compare unequal.
   */
  class LockCategorySelected(val lockCategory: Lock.Category) :
    LockCategoryState()

  object LockCategoryNone : LockCategoryState()
  object LockCategoryAll : LockCategoryState()
}
