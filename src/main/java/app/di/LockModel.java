package app.di;

import app.core.UnknownStateProvider;

@kotlinx.serialization.Serializable(with = UnknownStateProvider.class)
public enum LockModel {
    UNKNOWN,
    LEVEL,
    FRANKLIN;

    LockModel() {
    }
}
