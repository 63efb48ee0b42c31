/*
 * Declares a source of device-related streams plus one request call. Most methods return
 * Observables, and many wrap their values in OptionalValue because RxJava streams cannot emit
 * null. fetchItem is the only method that takes an argument and the only one that returns a
 * Single.
 */
package app.core;

import app.di.DeviceSettings;
import app.di.HardwareFamily;
import app.di.OperateBoltResponse;
import app.di.ClientOperationHistory;
import app.di.SidewalkInfo;
import app.di.TargetVersionInfo;
import app.di.FirmwareInfo2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.Date;

import kotlin.Pair;

public interface DataSource2 {
      Observable<Choice> observeProgress();

    Observable<FirmwareInfo2> observeUpdates();

    /**
     * Sends one bolt operation request and yields its response once, or an error.
     */
    Single<OperateBoltResponse> fetchItem(final BoltOperationRequest p0);

    Observable<OptionalValue<Pair<DeviceSettings, Date>>> observeDetails();

    Observable<OptionalValue<ClientOperationHistory>> observeResults();

    Observable<HardwareFamily> observeEvents();

    Observable<OptionalValue<SidewalkInfo>> observeStatuses();

    Observable<OptionalValue<String>> observeNames();

    Observable<OptionalValue<String>> observeLabels();

    Observable<OptionalValue<TargetVersionInfo>> observeRecords();

    Observable<Boolean> observeEnabled();

    Observable<OptionalValue<Boolean>> observeFlags();

    Observable<OptionalValue<TargetVersionInfo>> observeRecordList();
}
