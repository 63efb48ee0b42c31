package app.di;

import app.core.UnknownStateProvider;

@vp.e_2(with = UnknownStateProvider.class)
public enum LockModel {
    UNKNOWN,
    LEVEL,
    FRANKLIN;

    LockModel() {
    }
}
