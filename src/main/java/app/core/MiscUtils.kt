package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import android.graphics.Point
import android.graphics.Rect
import co.evmeto.bluetooth.BluetoothRequestException
import io.reactivex.rxjava3.core.Completable
import no.nordicsemi.android.ble.Request
import app.text.TextResult
import app.di.DeviceInfo
import app.di.FirmwareInfo2
import app.di.Weekday2
import app.di.Version
import co.evmeto.database.data.Location
import co.evmeto.database.data.SemanticVersion
import com.google.android.gms.internal.mlkit_vision_text.zzlo
import com.google.android.gms.internal.mlkit_vision_text.zzr
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.function.Function
import java.util.zip.ZipInputStream

/** Small collection helpers the app calls from Kotlin and Java. */
object MiscUtils {
    /** The conversion TextResult.Block applies to each of ML Kit's parcelled text lines. */
    @JvmField
    val NO_OP_CALLBACK: Function<zzlo, TextResult.Line> = Function { TextResult.Line(it) }

    /** The box's four corners, clockwise from its top-left, turned by its angle about that corner. */
    @JvmStatic
    fun computeRotatedCorners(box: zzr.Box): List<Point> {
        val radians = Math.toRadians(box.angle.toDouble())
        val cos = Math.cos(radians)
        val sin = Math.sin(radians)
        return listOf(0 to 0, box.width to 0, box.width to box.height, 0 to box.height).map { (x, y) ->
            Point(box.left + Math.round(x * cos - y * sin).toInt(), box.top + Math.round(x * sin + y * cos).toInt())
        }
    }

    /** The smallest upright rectangle that holds every point. */
    @JvmStatic
    fun boundingRect(points: List<Point>): Rect {
        return Rect(points.minOf { it.x }, points.minOf { it.y }, points.maxOf { it.x }, points.maxOf { it.y })
    }

    /** A BLE request as a Completable: enqueued on subscribe, its failure a [BluetoothRequestException]. */
    @JvmStatic
    fun completableFromRequest(request: Request): Completable = Completable.create { emitter ->
        request.done { emitter.onComplete() }
            .fail { _, status -> emitter.tryOnError(BluetoothRequestException(request, status, null, 4)) }
            .enqueue()
    }

    /** The given elements, in order, as a read-only list. */
    @JvmStatic
    fun <T> listOfElements(vararg elements: T): List<T> = elements.toList()

    /** The latest values of both sources, combined each time either changes once both have one. */
    fun <A, B, R> combineLiveData(first: LiveData<A>, second: LiveData<B>, combine: (A, B) -> R): LiveData<R> {
        val result = MediatorLiveData<R>()
        val update = { _: Any? ->
            val a = first.value
            val b = second.value
            if (a != null && b != null) result.value = combine(a, b)
        }
        result.addSource(first, update)
        result.addSource(second, update)
        return result
    }

    /** Writes the archive's entries under the directory (the keypad package's unpack, DispatchFunction 15). */
    @JvmStatic
    fun unzip(archive: File, into: File) {
        ZipInputStream(archive.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.forEach { entry ->
                val target = File(into, entry.name)
                if (!target.canonicalPath.startsWith(into.canonicalPath + File.separator)) return@forEach
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    target.outputStream().use { zip.copyTo(it) }
                }
            }
        }
    }

    /** A stored firmware version as the client's (the enums by their constants' names). */
    @JvmStatic
    fun toVersionInfo(info: Location.Device.VersionInfo) = FirmwareInfo2(
        FirmwareInfo2.BuildConfigType.valueOf(info.buildConfig.name),
        FirmwareInfo2.BuildPhaseType.valueOf(info.buildPhase.name),
        FirmwareInfo2.BuildTypeKind.valueOf(info.buildType.name),
        info.updatedAt,
        Version(info.version.major, info.version.minor, info.version.patch, info.version.build ?: 0),
    )

    /** The server account's firmware version (an UpdateDeviceVersionRequest's) as the client's. */
    @JvmStatic
    fun toVersionInfoFromAccount(info: co.evmeto.network.server.data.Account.Location.Device.VersionInfo) = FirmwareInfo2(
        FirmwareInfo2.BuildConfigType.valueOf(info.buildConfig.name),
        FirmwareInfo2.BuildPhaseType.valueOf(info.phase.name),
        FirmwareInfo2.BuildTypeKind.valueOf(info.buildType.name),
        info.updated,
        Version(info.version.major, info.version.minor, info.version.patch, info.version.revision),
    )

    /** The client's firmware version as stored: `toVersionInfo`'s inverse. */
    @JvmStatic
    fun toAccountVersionInfo(info: FirmwareInfo2) = Location.Device.VersionInfo(
        Location.Device.BuildConfiguration.valueOf(info.buildConfig.name),
        Location.Device.BuildPhase.valueOf(info.buildPhase.name),
        Location.Device.BuildType.valueOf(info.buildType.name),
        info.updatedAt,
        SemanticVersion(info.version.major, info.version.minor, info.version.patch, info.version.build),
    )

    /** Bundle key of a pack's field: "field:pack". */
    @JvmStatic
    fun joinWithColon(first: String, second: String): String = "$first:$second"

    /** Bundle key of a slice's field: "field:pack:slice". */
    @JvmStatic
    fun joinWithColonThree(first: String, second: String, third: String): String = "$first:$second:$third"

    /** Whether an asset-pack session in [status] has ended: 4 completed, 5 failed, 6 cancelled. */
    @JvmStatic
    fun isIdleStatus(status: Int): Boolean = status == 4 || status == 5 || status == 6

    /** True when a session in [current] no longer takes an update to [next] (it has ended, or the update goes back among 1 pending, 2 downloading, 3 transferring): WrapperTask then logs the update as stale. */
    @JvmStatic
    fun transitionAllowed(current: Int, next: Int): Boolean = isIdleStatus(current) || current in 1..3 && next in 1..3 && next < current

    /**
     * Whether the user's access to the lock holds now (ResponseMapper 10 asks before the role):
     * the user's registration on the device, its start (inclusive) and end (exclusive) and, for a
     * recurring access, today's weekday and the minutes since midnight in the location's time
     * zone. False when the user has no registration there (passes are checked next).
     */
    @JvmStatic
    fun isDateInSchedule(device: DeviceInfo, userUuid: UUID, timeZoneId: String): Boolean {
        val access = device.registrations.firstOrNull { it.ownerUuid == userUuid }?.settings ?: return false
        val now = Date()
        if (access.startAt?.after(now) == true || access.endAt?.after(now) == false) return false
        val recurring = access.recurring ?: return true
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId)).apply { time = now }
        val minutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        // Calendar counts Sunday as 1, Weekday2 starts at SUNDAY.
        return Weekday2.values()[calendar.get(Calendar.DAY_OF_WEEK) - 1] in recurring.weekdays &&
            minutes >= recurring.startAtMinutesSinceMidnight && minutes < recurring.endAtMinutesSinceMidnight
    }
}
