/*
 * Names the user roles: Admin, Guest, or Any.
 */
package app.di;

public enum UserRole {
    Admin,
    Guest,
    Any
}
