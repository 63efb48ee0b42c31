package app.components;

/**
 * Stand-in for ML Kit image labeling's labeler options component (the library is not served):
 * what ImageLabelerFactory looks up in MlKitContext by class.
 */
public final class LabelerOptions {
}
