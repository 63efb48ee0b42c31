package app.core;

import app.di.DeviceSettings;
import app.di.HardwareFamily;
import app.di.OperateBoltResponse;
import app.di.OperationHistory2;
import app.di.SidewalkInfo;
import app.di.TargetVersionInfo;
import app.di.VersionInfo2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.Date;

import kotlin.Pair;

public interface DataSource2 {
      Observable<Choice> observeProgress();

    Observable<VersionInfo2> observeUpdates();

    Single<OperateBoltResponse> fetchItem(final BoltOperationRequest p0);

    Observable<MaybeValue<Pair<DeviceSettings, Date>>> observeDetails();

    Observable<MaybeValue<OperationHistory2>> observeResults();

    Observable<HardwareFamily> observeEvents();

    Observable<MaybeValue<SidewalkInfo>> observeStatuses();

    Observable<MaybeValue<String>> observeNames();

    Observable<MaybeValue<String>> observeLabels();

    Observable<MaybeValue<TargetVersionInfo>> observeRecords();

    Observable<Boolean> observeEnabled();

    Observable<MaybeValue<Boolean>> observeFlags();

    Observable<MaybeValue<TargetVersionInfo>> observeRecordList();
}
