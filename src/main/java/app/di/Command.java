/*
 * Maps each protocol command to the one-byte code that identifies it on the wire, and decodes
 * incoming commands back from that byte. The static block runs after all constants exist and fills
 * byCode from values(). The shared CommandReader pulls one byte from a ByteBuffer and resolves it
 * through byCode.
 */
package app.di;


import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

public enum Command {
    SystemStatusHello((byte) 0),
    BoltControllerOperateV1((byte) 1),
    FileSystemFactoryReset((byte) 2),
    UserManagementAddV1((byte) 3),
    UserManagementRemove((byte) 4),
    UserManagementUpdateRoleV1((byte) 5),
    StartDFU((byte) 6),
    DeviceSettingsSet((byte) 8),
    DeviceSettingsGet((byte) 9),
    BoltControllerCalibrate((byte) 10),
    SoundPlayTone((byte) 11),
    SessionEnd((byte) 12),
    TelemetryGetEvents((byte) 13),
    Admin((byte) 14),
    UserManagementAddOutOfNetworkV1((byte) 15),
    CalendarSyncTimeV2((byte) 17),
    CalendarSyncTime((byte) 18),
    GetVersionInfo((byte) 19),
    OperationHistoryGetLatest((byte) 20),
    CalendarSetTimezone((byte) 21),
    BoltControllerOperateV2((byte) 22),
    UserManagementAddV2((byte) 23),
    UserManagementUpdateRoleV2((byte) 24),
    UserManagementAddOutOfNetworkV2((byte) 25),
    UserManagementRemoveExpiredUser((byte) 32),
    BroadcastKeySet((byte) 33),
    BroadcastKeyGet((byte) 34),
    ConfigureBLEForDFU((byte) 35),
    BackupCurrentFlash((byte) 36),
    NFCAddTag((byte) 37),
    NFCRemoveTag((byte) 38),
    CalendarSetTimezoneV2((byte) 39),
    SetPartnerServicePublicKey((byte) 40),
    GetDeviceInfo((byte) 41),
    StartDFUV2((byte) 42),
    TouchArmForUnlock((byte) 43),
    DeviceSettingsSetV2((byte) 44),
    DeviceSettingsGetV2((byte) 45),
    DeviceSettingsSetV3((byte) 46),
    NFCAddMasterTag((byte) 47),
    NFCAddFactoryResetTag((byte) 48),
    SidewalkEnable((byte) 49),
    SidewalkFactoryReset((byte) 50),
    SidewalkSetCredentials((byte) 51),
    HomeKitFactoryReset((byte) 52),
    SystemStatusGet((byte) 53),
    BoltControllerOperateV3((byte) 54),
    SidewalkRemoteProvisioningStart((byte) 55),
    SidewalkRemoteProvisioningFinish((byte) 56),
    KeypadManagementAdd((byte) 62),
    KeypadManagementRemove((byte) 63),
    KeypadManagementAddKeyCode((byte) 64),
    KeypadManagementUpdateCode((byte) 65),
    KeypadManagementRemoveKeyCode((byte) 66),
    GetNonce((byte) 70),
    GetLockRange((byte) 71),
    /**
     * Codes above 127 are held as negative signed bytes, and byCode keys on that same signed
     * value.
     */
    MotionStartDataStream((byte) -48),
    MotionGetData((byte) -47),
    RTMGetState((byte) -16),
    RTMStartCycling((byte) -15),
    RTMStopCycling((byte) -14),
    RTMResetTelemetry((byte) -13),
    RTMGetTelemetryItems((byte) -12),
    RTMStartComponentTest((byte) -11),
    RTMStopComponentTest((byte) -10);

    public static final CommandReader reader;
    public static final Map<Byte, Command> byCode;
    public final byte code;

    static {
        int i = 0;
        reader = new CommandReader();
        Command[] commands = values();
        // Sizes the map for 65 entries, with a floor of 16, so filling it needs no rehash.
        int expectedCapacity = kotlin.collections.MapsKt.mapCapacity(65);
        int capacity = expectedCapacity >= 16 ? expectedCapacity : 16;
        // Lookup of each command by its code
        Map<Byte, Command> map = new LinkedHashMap<>(capacity);
        // The bound 65 must stay equal to the number of constants declared above. Each has a
        // distinct code, so every constant gets exactly one entry.
        for (; i < 65; i++) {
            Command command = commands[i];
            byte code = command.code;
            map.put(code, command);
        }
        byCode = map;
    }

    Command(final byte code) {
        this.code = code;
    }

    public static final class CommandReader {

        public final Command read(final ByteBuffer buffer) {
            Map<Byte, Command> byCode = Command.byCode;
            // Consumes one byte and advances the buffer position. An empty buffer throws
            // BufferUnderflowException.
            byte code = buffer.get();
            // getValue throws NoSuchElementException for a code with no constant. Byte 22 yields
            // BoltControllerOperateV2, while byte 7 has no constant and fails.
            return kotlin.collections.MapsKt.getValue(byCode, code);
        }
    }
}
