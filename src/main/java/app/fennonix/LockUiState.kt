package app.fennonix

/**
 * Represents the state of the lock view
 */
sealed class LockUiState {
    /**
     * Each state is a singleton object, so a `when` over LockUiState can be exhaustive without an
     * else branch.
     */
    object Failed : LockUiState()
    object Updating : LockUiState()
    object Ready : LockUiState()
    object Loading : LockUiState()
    object Unknown : LockUiState()
}
