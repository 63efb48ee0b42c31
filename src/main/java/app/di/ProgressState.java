package app.di;

/**
 * Two progress states, InProgress then Complete.
 */
public enum ProgressState {
	InProgress,
	Complete
}
