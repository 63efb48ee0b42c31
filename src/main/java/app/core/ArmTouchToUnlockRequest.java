/*
 * Immutable holder of a seconds count; toString appends it and a closing parenthesis after the
 * class-name prefix.
 */
package app.core;

public final class ArmTouchToUnlockRequest {
    public final int seconds;

    public ArmTouchToUnlockRequest(int seconds) {
        this.seconds = seconds;
    }

    @Override
    public String toString() {
        return SettingsHelper.startBuilder("ArmTouchToUnlockRequest(seconds=").append(this.seconds).append(')').toString();
    }
}
