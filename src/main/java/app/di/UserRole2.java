package app.di;

/**
 * Enumerates four user roles: NONE, USER, ADMIN and OWNING.
 */
public enum UserRole2 {
    NONE,
    USER,
    ADMIN,
    OWNING;

    UserRole2() {
    }
}
