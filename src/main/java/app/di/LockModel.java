/*
 * Lists three lock models, and kotlinx.serialization uses UnknownStateProviderDelegate for them.
 */
package app.di;

import app.core.UnknownStateProviderDelegate;

@kotlinx.serialization.Serializable(with = UnknownStateProviderDelegate.class)
public enum LockModel {
    UNKNOWN,
    LEVEL,
    FRANKLIN;

    LockModel() {
    }
}
