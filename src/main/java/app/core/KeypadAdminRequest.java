/*
 * Carries an ownership flag and key bytes; toString shows only the flag, so the key bytes never
 * appear in its string form.
 */
package app.core;

public final class KeypadAdminRequest {

    public final boolean isOwned;
    public final byte[] key;

    public KeypadAdminRequest(boolean z, int i, byte[] bArr) {
        isOwned = z;
        key = bArr;
    }

    @Override
    public String toString() {
        return SettingsHelper.startBuilder("KeypadAdminRequest(isOwned=").append(this.isOwned).append(')').toString();
    }
}
